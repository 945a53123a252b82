/*
 * Shows a wiki definition for a looked-up word in a bottom sheet styled to the reader's theme.
 * newInstance packs the title and theme into the arguments, onCreate reads them back, and
 * onViewCreated applies the theme colours and click handlers. The host then calls
 * onDefinitionSuccess or onDefinitionError, which switch the sheet between the result layout and
 * the error layout. The definition is set only in onDefinitionSuccess, which also makes the wiki
 * button visible. Dismissal is passed on to listener.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.ui.common.setGone
import app.ui.common.setVisible
import app.ui.common.dpToPxInt
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calnovo.sdk.R
import com.calnovo.sdk.wiki.domain.interactor.WikiInteractorImpl.SourceType
import com.calnovo.sdk.wiki.domain.model.WikiDefinition
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class DefinitionBottomSheet : BottomSheetDialogFragment() {

    interface OnDefinitionBottomSheetListener {
        fun onDismiss()
    }

    /**
     * lateinit and assigned only in onDefinitionSuccess, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var definition: WikiDefinition
    /**
     * viewMode and title are assigned only inside the arguments block in onCreate; without
     * arguments they stay uninitialized and setStyle throws.
     */
    private lateinit var viewMode: ReaderTheme
    private lateinit var title: String
    /**
     * Inline CSS for the WebView body. setStyle picks it and onDefinitionSuccess uses it, so
     * setStyle has to run first.
     */
    private lateinit var currentStyle: String
    /**
     * Called from onDismiss, whether the close button, the wiki button or the dialog itself
     * dismissed the sheet.
     */
    var listener: OnDefinitionBottomSheetListener? = null

    companion object {
        const val PARAM_VIEWMODE = "viewMode"
        const val PARAM_TITLE = "title"

        /**
         * Text-length budgets used by onDefinitionSuccess; disambiguation pages get the larger
         * one.
         */
        const val MAX_DISAMBIGUATION_LENGTH = 400
        const val MAX_REGULAR_LENGTH = 200

        const val LIGHT_MODE_STYLE = ""
        /**
         * Each fragment is placed as-is into the style attribute of the body tag built in
         * onDefinitionSuccess.
         */
        const val SEPIA_MODE_STYLE = "background-color:#f7f1e5;color:#4c331f;"
        const val DARK_MODE_STYLE = "background-color:#3b3b3b;color:#ffffff;"
        const val GREY_MODE_STYLE = "background-color:#3b3b3b;color:#F7F7F7;"

        fun newInstance(title: String, viewMode: ReaderTheme): DefinitionBottomSheet {
            val definitionBottomSheet = DefinitionBottomSheet()
            val args = Bundle()
            // The theme is stored as its ordinal Int so it fits in the Bundle; onCreate turns it
            // back with getReaderTheme.
            args.putInt(PARAM_VIEWMODE, viewMode.ordinal)
            args.putString(PARAM_TITLE, title)
            definitionBottomSheet.arguments = args
            return definitionBottomSheet
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The !! throws if the title is absent; newInstance always puts it there.
            title = it.getString(PARAM_TITLE)!!
            viewMode = it.getInt(PARAM_VIEWMODE).getReaderTheme()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_definition, container, true).also { view ->
            view.post {
                // Runs after posting, once the view sits inside the sheet container; its
                // CoordinatorLayout params must carry a BottomSheetBehavior or these casts throw.
                val parent = view.parent as ViewGroup
                val layoutParams = (parent.layoutParams as CoordinatorLayout.LayoutParams)
                val behavior = layoutParams.behavior as BottomSheetBehavior<View>
                view.let {
                    // 300 dp is converted to pixels, so the sheet first opens at that height.
                    behavior.setPeekHeight(dpToPxInt(300, context!!))
                }
                // Colour 0 is fully transparent, so only the themed drawable from setStyle shows
                // behind the content.
                parent.setBackgroundColor(0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Besides colours, setStyle sets currentStyle, which onDefinitionSuccess needs later.
        setStyle()
        setListeners()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setListeners() {
        requireView().findViewById<ImageView>(R.id.closeBtn).also { btn ->
            btn.setOnClickListener {
                dismiss()
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.goToWikiBtn).also { btn ->
            btn.setOnClickListener {
                // Opens definition.url with any app that handles ACTION_VIEW, then closes the
                // sheet.
                Intent(Intent.ACTION_VIEW).also { intent ->
                    intent.data = Uri.parse(definition.url)
                    startActivity(intent)
                }
                dismiss()
            }
        }
    }

    private fun setStyle() {
        // Each of these when expressions must cover every ReaderTheme, so a new theme needs a
        // branch in all three.
        val drawableRes = when (viewMode) {
            ReaderTheme.LIGHT -> R.drawable.zsdk_bottom_sheet_light_bg
            ReaderTheme.DARK -> R.drawable.zsdk_bottom_sheet_dark_bg
            ReaderTheme.SEPIA -> R.drawable.zsdk_bottom_sheet_sepia_bg
            ReaderTheme.GREY -> R.drawable.zsdk_bottom_sheet_grey_bg
        }
        currentStyle = when (viewMode) {
            ReaderTheme.LIGHT -> LIGHT_MODE_STYLE
            ReaderTheme.DARK -> DARK_MODE_STYLE
            ReaderTheme.SEPIA -> SEPIA_MODE_STYLE
            ReaderTheme.GREY -> GREY_MODE_STYLE
        }
        val colorInt = when (viewMode) {
            ReaderTheme.LIGHT -> ContextCompat.getColor(context!!, R.color.zsdk_dialog_title_light_theme)
            ReaderTheme.DARK -> ContextCompat.getColor(context!!, R.color.zsdk_dialog_title_dark_theme)
            ReaderTheme.SEPIA -> ContextCompat.getColor(context!!, R.color.zsdk_dialog_title_sepia_theme)
            ReaderTheme.GREY -> ContextCompat.getColor(context!!, R.color.zsdk_dialog_title_grey_theme)
        }
        requireView().findViewById<CoordinatorLayout>(R.id.definitionWrapper).setBackgroundResource(drawableRes)
        requireView().findViewById<TextView>(R.id.wordTv).setTextColor(colorInt)
        requireView().findViewById<TextView>(R.id.goToWikiTv).setTextColor(colorInt)
        requireView().findViewById<ImageView>(R.id.goToWikiIv).setColorFilter(colorInt)
        requireView().findViewById<View>(R.id.titleLine).setBackgroundColor(colorInt)

        requireView().findViewById<TextView>(R.id.wordTv).also {
            // Shows the requested title until onDefinitionSuccess replaces it with
            // definition.title.
            it.text = title
        }
    }

    /**
     * Error state: only the message stays visible, while the content, the wiki button and the
     * spinner are hidden.
     */
    private fun showError() {
        requireView().findViewById<TextView>(R.id.errorTv).also { wordEditText ->
            wordEditText.setVisible()
        }

        requireView().findViewById<ConstraintLayout>(R.id.goToWikiBtn).also { wordEditText ->
            wordEditText.setGone()
        }

        requireView().findViewById<WebView>(R.id.definitionTv).also { wordEditText ->
            wordEditText.setGone()
        }

        requireView().findViewById<ProgressBar>(R.id.loadingPb).also { wordEditText ->
            wordEditText.setGone()
        }
    }

    /**
     * Result state, the opposite of showError: content and wiki button are shown, spinner and
     * error are hidden.
     */
    private fun showResults() {
        requireView().findViewById<WebView>(R.id.definitionTv).also { wordEditText ->
            wordEditText.setVisible()
        }

        requireView().findViewById<ConstraintLayout>(R.id.goToWikiBtn).also { wordEditText ->
            wordEditText.setVisible()
        }

        requireView().findViewById<ProgressBar>(R.id.loadingPb).also { wordEditText ->
            wordEditText.setGone()
        }
        requireView().findViewById<TextView>(R.id.errorTv).also { Tv ->
            Tv.setGone()
        }
    }

    fun onDefinitionSuccess(newDefinition: WikiDefinition) {
        showResults()
        definition = newDefinition
        // Counts characters of visible text, not HTML.
        val maxLength = if (definition.isDisambiguation) MAX_DISAMBIGUATION_LENGTH else MAX_REGULAR_LENGTH

        // Both counters are captured by the filter lambda below. Once broken is set, every later
        // element is rejected.
        var currentLength = 0
        var broken = false
        // Keeps non-blank elements until the accumulated text length exceeds maxLength
        val filteredElements = Jsoup
            .parse(definition.definition!!)
            .select("p, h2, h3, h4, ul, ol")
            .filter { element: Element ->
                if (broken) {
                    false
                } else {
                    // Removing all whitespace from the inner HTML finds blank elements such as <p>
                    // </p>. These are dropped and not counted.
                    val noEmptyLine = element
                        .html()
                        .replace("\\s".toRegex(), "")

                    noEmptyLine.isNotEmpty().also {
                        if (noEmptyLine.isNotEmpty()) {
                            // The element that crosses the limit is still kept. With a limit of
                            // 200 and texts of 150, 80 and 40 characters, the totals are 150 and
                            // then 230. The first two elements are kept and the third is dropped.
                            currentLength += element
                                .text()
                                .length
                            if (currentLength > maxLength) {
                                broken = true
                            }
                        }
                    }
                }
            }.map { element: Element ->
                element.tagName() to element
            }

        // Each element is rebuilt from its tag name and inner HTML, so attributes are lost: <p
        // class="x">a</p> becomes <p>a</p>.
        val html = filteredElements.fold("") { acc, pair ->
            "$acc<${pair.first}>${pair.second.html()}</${pair.first}>"
        }
        // The theme CSS goes on the body, so the WebView's background and text colour follow the
        // reader theme.
        val htmlWithStyle = """<body style="$currentStyle">$html</body>"""

        title = definition.title

        requireView().findViewById<TextView>(R.id.wordTv).also {
            it.text = title
        }

        requireView().findViewById<WebView>(R.id.definitionTv).apply {
            // The HTML is passed as a string with no base URL.
            loadDataWithBaseURL(null, htmlWithStyle, "text/html", "utf-8", null)
        }

        // When source is null, the wiki icon keeps its current image.
        definition.source?.let {
            val iconRes = when (it) {
                SourceType.WIKTIONARY -> R.drawable.wiktionary
                SourceType.WIKIPEDIA -> R.drawable.wikipedia
            }

            requireView().findViewById<ImageView>(R.id.goToWikiIv).setImageResource(iconRes)
        }
    }

    /**
     * The message is set before the error state is shown.
     */
    fun onDefinitionError(message: String) {
        requireView().findViewById<TextView>(R.id.errorTv).text = message
        showError()
    }
}
