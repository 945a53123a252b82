/*
 * Shows a dialog that collects a coupon code, passes it to a listener and then swaps the input for
 * a loading indicator until the host reports back. A tap on apply sends a trimmed, non-empty code
 * through sendCoupon. sendCoupon notifies the listener, blocks cancelling and reveals the loading
 * button. The host must then call dismissAfterCouponApplied or onCouponCodeError. The first
 * switches the loading button to its success look and dismisses after the delay. The second makes
 * the dialog cancelable again, shows an error and brings the input back after the same delay.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.audiencemedia.app501.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.audiencemedia.app501.R.id as ViewIds
import app.ui.common.setGone
import app.ui.common.setVisible

class CouponCodeDialogFragment : DialogFragment() {

  /**
   * The view references stay null until onCreateView assigns them, so the safe calls below do
   * nothing if a method runs earlier.
   */
  private var applyButton: Button? = null
  private var couponInputLayout: TextInputLayout? = null
  private var couponEditInput: TextInputEditText? = null
  private var loadingButton: CouponLoadingButton? = null
  /**
   * One delay in milliseconds serves two cases: the wait before dismissing after success and the
   * wait before restoring the input after an error.
   */
  private val BUTTON_HANDLER_DELAY = 500L
  /**
   * The host sets this through setCouponCodeActionsListener; while it is null, a submitted code
   * reaches no one, although the view still switches to loading.
   */
  private var couponCodeActionsListener: CouponCodeActionsListener? = null

  interface CouponCodeActionsListener {
    fun onCouponCodeSubmitted(code: String)
  }

  companion object {
    val TAG: String = CouponCodeDialogFragment::class.java.simpleName
    fun newInstance(): CouponCodeDialogFragment {
      return CouponCodeDialogFragment()
    }
  }

  private fun initCouponInputError() {
    couponInputLayout?.error = null
    couponInputLayout?.isErrorEnabled = false
  }

  /**
   * Sets the starting state: input and apply button visible, loading button hidden. The loading
   * button is preset to loading mode so that sendCoupon later reveals a spinner rather than the
   * success look.
   */
  private fun initializeViews() {
    initCouponInputError()
    applyButton?.setVisible()
    couponInputLayout?.setVisible()
    loadingButton?.setGone()
    loadingButton?.setLoadingMode()
  }

  /**
   * Runs from onActivityCreated, after onCreateDialog has built the dialog, so the window exists.
   * The attributes are read, edited and assigned back so the window applies the new width, height
   * and animation.
   */
  private fun initializingAnimationsAndDialogSize() {
    val params = dialog?.window?.attributes
    params?.width = resources.getDimensionPixelOffset(R.dimen.base_fragment_dialog_with)
    params?.height = WindowManager.LayoutParams.WRAP_CONTENT
    params?.windowAnimations = R.style.AddCouponCodeDialog
    dialog?.window?.attributes = params
  }

  /**
   * The listener is notified first. The dialog then becomes non-cancelable so it cannot be closed
   * while the result is pending, and the input is hidden behind the loading button.
   */
  private fun sendCoupon(code: String) {
    couponCodeActionsListener?.onCouponCodeSubmitted(code)
    isCancelable = false

    initCouponInputError()
    applyButton?.setGone()
    couponInputLayout?.setGone()
    loadingButton?.setVisible()
  }

  fun dismissAfterCouponApplied() {
    couponEditInput?.text?.clear()
    loadingButton?.setCouponAddedMode()
    Handler().postDelayed({ dismiss() }, BUTTON_HANDLER_DELAY)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    initializingAnimationsAndDialogSize()
  }

  /**
   * The error text appears at once, while the loading button stays visible for the delay before
   * the input and apply button return.
   */
  fun onCouponCodeError() {
    isCancelable = true
    couponInputLayout?.isErrorEnabled = true
    couponInputLayout?.error = getString(R.string.wrong_coupon_error)
    Handler().postDelayed({
      loadingButton?.setGone()
      couponInputLayout?.setVisible()
      applyButton?.setVisible()
    }, BUTTON_HANDLER_DELAY)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Call super class for display
    val dialog = super.onCreateDialog(savedInstanceState)
    // A window feature must be requested before the dialog's content is set, which has not
    // happened yet inside onCreateDialog.
    dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    // Make sure that dialog can be dismissed
    isCancelable = true
    return dialog
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.dialog_fragment_coupon_code, container, false)

    this.applyButton = view.findViewById(ViewIds.apply_coupon)
    this.loadingButton = view.findViewById(ViewIds.loading_button)
    this.couponInputLayout = view.findViewById(ViewIds.add_coupon_input)
    this.couponEditInput = view.findViewById(ViewIds.coupon_edit_input)

    // Surrounding whitespace is trimmed and blank input is ignored; for example, "  AB12 " is sent
    // as "AB12", and "   " sends nothing.
    applyButton?.setOnClickListener {
      val codeText = couponEditInput?.text.toString().trim()
      if (codeText.isNotEmpty()) {
        sendCoupon(codeText)
      }
    }

    // Must run after the four references above are assigned, or its calls reach null views.
    initializeViews()
    return view
  }

  fun setCouponCodeActionsListener(couponCodeActionsListener: CouponCodeActionsListener) {
    this.couponCodeActionsListener = couponCodeActionsListener
  }
}
