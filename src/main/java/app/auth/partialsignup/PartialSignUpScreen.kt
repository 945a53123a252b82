package app.auth.partialsignup

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

/**
 * Marker type; it adds nothing to BaseView.
 */
interface PartialSignUpScreen : BaseView
