package com.calnovo.sdk.presentation.reader.view.custom

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerReaderWebViewComponent
import com.calnovo.sdk.presentation.dagger.module.ActivityModule
import com.calnovo.sdk.presentation.dagger.module.ReaderWebViewModule
import com.calnovo.sdk.presentation.reader.view.ReaderWebViewContract
import com.calnovo.sdk.wiki.domain.model.WikiDefinition
import java.util.Locale
import javax.inject.Inject

class ReaderWebView : WebView, ReaderWebViewContract.View {
  /**
   * Bounds of the text selection as last reported from the page, in page pixels truncated to whole
   * numbers; null while no selection menu is open.
   */
  internal var currentSelectionRect: Rect? = null

  /**
   * Bounds seen at the last menu refresh; onPrepareActionMode compares it with
   * currentSelectionRect to skip redundant refreshes.
   */
  internal var previousSelectionRect: Rect? = null
  /**
   * Multiplier written into the article body's font-size in em; holds the string form of
   * ReaderFontSize.value once setFontSize has run.
   */
  private var currentFontSize = ""

  @Inject
  lateinit var presenter: ReaderWebViewContract.Presenter

  private val webViewClient = object : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
      super.onPageFinished(view, url)
      applyJavascript()
      getHtmlContents()
    }
  }
  internal var readerWebViewListener: ReaderWebViewListener? = null
  /**
   * Latest definition sheet shown; getDefinitionBSIfExists drops it once the fragment is detached.
   */
  private var definitionBS: DefinitionBottomSheet? = null

  /**
   * Set while the custom selection menu is open, so scrolling can invalidate it and refresh its
   * position.
   */
  internal var actionMode: ActionMode? = null

  /**
   * Built once and attached to every definition sheet this view opens.
   */
  private val onDefinitionBottomSheetListener = ReaderWebViewOnDefinitionBottomSheetListenerClosure(this)

  /**
   * Created lazily and reused by both startActionMode overloads, so every selection menu shares
   * the same callbacks and state.
   */
  private val actionModeCallback: ActionMode.Callback by lazy {
    object : ActionMode.Callback {
      /**
       * A null item maps to id 0, which matches no branch in onTextMenuActionClicked and yields
       * false.
       */
      override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) =
        onTextMenuActionClicked(item?.itemId ?: 0, mode!!)

      override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        actionMode = mode
        // Both menus are inflated into the same menu, so their items appear together in one
        // selection toolbar.
        mode?.menuInflater?.inflate(R.menu.article_selection_menu, menu)
        mode?.menuInflater?.inflate(R.menu.reader_context_menu, menu)
        return true
      }

      override fun onDestroyActionMode(mode: ActionMode?) {
        actionMode = null
        // Only the current rect is cleared, so the next mode compares its first rect against the
        // last one seen before.
        currentSelectionRect = null
      }

      override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Only refresh the menu when the selection has actually moved
        when (currentSelectionRect) {
          // Rect equality compares coordinates, so a selection still at (10,20,110,40) skips the
          // refresh; two nulls also match.
          previousSelectionRect -> return false
          else -> previousSelectionRect = currentSelectionRect
        }

        return true
      }
    }
  }

  /**
   * The component is set up first because it injects the presenter, which later setup and
   * callbacks rely on.
   */
  constructor(context: Context) : super(context) {
    setupComponent()
    isSaveEnabled = true
    initWebViewSettings()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    setupComponent()
    isSaveEnabled = true
    initWebViewSettings()
  }

  fun setReaderWebViewListener(listener: ReaderWebViewListener) {
    readerWebViewListener = listener
  }

  // The parent starts the mode so that the custom selection menu replaces the default one
  override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode =
    when {
      // The selection bounds are requested before the mode starts so the menu can be placed near
      // the text once the page answers through JSInterface. The callback passed in is ignored here
      // in favour of actionModeCallback.
      parent != null -> {
        getSelectionPosition()
        parent.startActionModeForChild(this, actionModeCallback, type)
      }
      else -> super.startActionMode(callback, type)
    }

  override fun startActionMode(callback: ActionMode.Callback?): ActionMode = when {
    parent != null -> parent.startActionModeForChild(this, actionModeCallback)
    else -> super.startActionMode(callback)
  }

  override fun onHtmlContentsLoaded(contents: String) {
    presenter.getArticleLanguage(contents)
  }

  /**
   * Each known item queues a script that reads the current selection and passes it to the matching
   * JSInterface method, then clears focus, logs the option and closes the menu. Returning true
   * marks the click as handled; any other id returns false.
   */
  override fun onTextMenuActionClicked(itemId: Int, mode: ActionMode): Boolean {
    when (itemId) {
      R.id.item_copy -> {
        copyText()
        clearFocus()
        trackTextMenuClick(R.string.zsdk_an_value_text_menu_option_copy)
        mode.finish()
        return true
      }
      R.id.item_wiki -> {
        defineText()
        clearFocus()
        trackTextMenuClick(R.string.zsdk_an_value_text_menu_option_wiki)
        mode.finish()
        return true
      }
      R.id.item_search -> {
        searchText()
        clearFocus()
        trackTextMenuClick(R.string.zsdk_an_value_text_menu_option_search)
        mode.finish()
        return true
      }
      R.id.item_share -> {
        shareText()
        clearFocus()
        trackTextMenuClick(R.string.zsdk_an_value_text_menu_option_share)
        mode.finish()
        return true
      }
      R.id.item_translate -> {
        translateText()
        clearFocus()
        trackTextMenuClick(R.string.zsdk_an_value_text_menu_option_translate)
        mode.finish()
        return true
      }
    }

    return false
  }

  /**
   * The sheet is shown with the host's support fragment manager, so the view's context must be an
   * AppCompatActivity or the cast throws. The listener is notified after show() is called.
   */
  override fun openDefinitionBS(title: String) {
    definitionBS = DefinitionBottomSheet.newInstance(title, presenter.getViewMode())
    definitionBS?.listener = onDefinitionBottomSheetListener
    definitionBS?.id
    definitionBS?.show(
      (context as AppCompatActivity).supportFragmentManager,
      DefinitionBottomSheet.toString()
    )

    readerWebViewListener?.onDefinitionBSOpened()
  }

  override fun onSelectionPositionUpdated(left: Float, top: Float, right: Float, bottom: Float) {
    // toInt truncates toward zero, so 10.7 becomes 10; a move of less than one pixel leaves the
    // rect unchanged and skips a menu refresh.
    currentSelectionRect = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
  }

  override fun onViewModeChanged(theme: ReaderTheme, colorResource: Int, currentStyle: String) {
    // Only the colour resource is used here; the page's own style is applied separately by
    // applyJavascript.
    this.setBackgroundColor(ContextCompat.getColor(context, colorResource))
  }

  override fun onDefinitionSuccess(wikiDefinition: WikiDefinition) {
    // If the sheet is gone or detached, the result is dropped.
    getDefinitionBSIfExists()?.onDefinitionSuccess(wikiDefinition)
  }

  override fun onDefinitionNoResults(wikiDefinition: WikiDefinition) {
    // The returned definition is ignored; the open sheet shows a fixed no-results message instead.
    getDefinitionBSIfExists()?.onDefinitionError(
      context.getString(R.string.zsdk_wiki_no_results))
  }

  /**
   * Network errors get a connection message and all others a generic one; showError closes any
   * open sheet before showing a snackbar.
   */
  override fun onDefinitionError(error: Throwable) {
    when (error) {
      is CalnovoErrorType.NetworkError -> showError(
        context.getString(R.string.zsdk_connection_error_message))
      else -> showError(
        context.getString(R.string.zsdk_unexpected_error_message))
    }
  }

  override fun onTranslationRequested(searchText: String) {
    presenter.translateText(searchText)
  }

  override fun onShareRequested(searchText: String) {
    presenter.shareText(searchText)
  }

  override fun onSearchRequested(searchText: String) {
    presenter.searchText(searchText)
  }

  override fun onDefinitionRequested(searchText: String) {
    presenter.wikiText(searchText)
  }

  override fun onTextCopied(textCopied: String) {
    presenter.copyText(textCopied)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Dropping the listener stops scroll, click and sheet events from reaching the host after the
    // view leaves the window.
    readerWebViewListener = null
  }

  fun changeFontSize(newFontSize: ReaderFontSize) {
    setFontSize(newFontSize)
    // The new size is stored first, because applyJavascript reads currentFontSize when it builds
    // the script.
    applyJavascript()
  }

  fun changeViewMode(viewMode: ReaderTheme) {
    presenter.changeTheme(viewMode)
    applyJavascript()
  }

  fun getHtmlContents() {
    val jsInterfaceFun =
      "(function getHtmlContents() {JSInterface.getHtmlContents(document.body.outerHTML)})()"
    // The page's whole body markup is passed to JSInterface.getHtmlContents; no result callback is
    // used.
    evaluateJavascript("javascript:$jsInterfaceFun", null)
  }

  fun getViewMode(): String = presenter.getCurrentStyle()

  /**
   * Theme and font size are stored before loading, so they are in place before the page's styling
   * script runs.
   */
  fun loadArticle(url: String, viewMode: ReaderTheme, fontSize: ReaderFontSize) {
    presenter.changeTheme(viewMode)
    setFontSize(fontSize)
    loadUrl(url)
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun initWebViewSettings() {
    setWebViewClient(ReaderWebViewWebViewClientClosure(this))

    // The name "JSInterface" must match the object every injected script calls into.
    this.addJavascriptInterface(WebAppInterface(context, this), "JSInterface")

    // All styling, selection reading and content extraction run through injected scripts, so they
    // need JavaScript on.
    this.settings.javaScriptEnabled = true
    this.settings.allowFileAccess = true
    this.settings.setAppCacheEnabled(true)
    this.settings.allowFileAccessFromFileURLs = false
    this.settings.allowUniversalAccessFromFileURLs = false
    this.settings.cacheMode = WebSettings.LOAD_NO_CACHE

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // On API 23 and later, scrolling moves the selection on screen, so its bounds are requested
      // again and the menu is invalidated so onPrepareActionMode runs. Older versions never
      // re-measure on scroll.
      setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
        getSelectionPosition()
        actionMode?.invalidate()
      })
    }
  }

  private fun getSelectionPosition() {
    // Takes the first range of the page selection and sends its bounding client rect, in page
    // coordinates, to JSInterface.getSelectionPosition.
    val jsInterfaceFun =
      "(function getSelectionPosition() {var currentSelection;if (window.getSelection) {currentSelection = window.getSelection()" +
          ";} else if (window.document.getSelection) {currentSelection = window.document.getSelection();}" +
          "range = currentSelection.getRangeAt(0);rect = range.getBoundingClientRect();" +
          "JSInterface.getSelectionPosition(rect.left, rect.top, rect.right, rect.bottom);})()"
    evaluateJavascript("javascript:$jsInterfaceFun", null)
  }

  private fun getSelectionAndSendToInterface(interfaceName: String) {
    // interfaceName becomes the method called on JSInterface; for example "copyText" produces
    // JSInterface.copyText(selectedText). The text is sent as a string.
    val jsInterfaceFun =
      "(function getSelectionPosition() {var selectedText;if (window.getSelection) {selectedText = window.getSelection().toString();" +
          "} else if (window.document.getSelection) {selectedText = window.document.getSelection().toString();}JSInterface.$interfaceName(selectedText);})()"
    evaluateJavascript("javascript:$jsInterfaceFun", null)
  }

  override fun onScrollChanged(
    left: Int, top: Int,
    oldLeft: Int, oldTop: Int
  ) {
    // onScroll fires on every scroll change, but the end check only runs when moving down (top
    // greater than oldTop).
    this.readerWebViewListener?.onScroll()
    if (top > oldTop) handleScrollEnd()

    super.onScrollChanged(left, top, oldLeft, oldTop)
  }

  internal fun handleScrollEnd() {
    if (hasScrollEndReached()) this.readerWebViewListener?.onScrollEndReached()
  }

  private fun hasScrollEndReached(): Boolean {
    // Compares the bottom edge of the visible area with the full scroll range; with a range of
    // 3000, a height of 1000 and scrollY of 2000, 2000 + 1000 >= 3000, so the end counts as
    // reached.
    val contentHeight =
      Math.floor(this.computeVerticalScrollRange().toDouble()).toInt()
    val screenHeight = this.measuredHeight
    val scrollTotal = this.scrollY + screenHeight
    return scrollTotal >= contentHeight
  }

  internal fun applyJavascript() {
    // Each element's first inline style is saved once in data-own-style, and every run writes the
    // current theme style followed by that saved style. A theme change therefore replaces the
    // theme part instead of piling up: "color:red" becomes "<theme>;color:red", and later "<new
    // theme>;color:red". Because the element's own declarations come last, they win over the theme
    // where both set the same property. The article-body element also gets the font size, so 1.2
    // gives font-size:1.2em.
    val javascriptBase =
      """var allTags = document.body.getElementsByTagName("*");
                                        document.body.setAttribute('style','${presenter.getCurrentStyle()}');
                                        document.body.blur();
                                        for (i = 0; i < allTags.length; i++) {
                                            var ownStyle = allTags[i].getAttribute('data-own-style');
                                            if (ownStyle === null) {
                                                ownStyle = allTags[i].getAttribute('style') || '';
                                                allTags[i].setAttribute('data-own-style', ownStyle);
                                            }
                                            allTags[i].setAttribute('style','${presenter.getCurrentStyle()};' + ownStyle);
                                        }
                                        document.getElementById('article-body').setAttribute('style','${presenter.getCurrentStyle()};font-size:${currentFontSize}em')"""
    loadUrl("javascript:" + """$javascriptBase
                                        """.trimMargin())
  }

  private fun defineText() {
    getSelectionAndSendToInterface("defineText")
  }

  private fun translateText() {
    getSelectionAndSendToInterface("translateText")
  }

  private fun shareText() {
    getSelectionAndSendToInterface("shareText")
  }

  private fun copyText() {
    getSelectionAndSendToInterface("copyText")
  }

  private fun searchText() {
    getSelectionAndSendToInterface("searchText")
  }

  private fun setFontSize(newFontSize: ReaderFontSize) {
    // Stored as text because it is spliced straight into the CSS in applyJavascript.
    currentFontSize = newFontSize.value.toString()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    // The host is told about every finger lift, but the event still goes to the superclass so
    // selection, links and scrolling work as usual.
    if (event?.action == MotionEvent.ACTION_UP) {
      this.readerWebViewListener?.onWebViewClicked()
    }

    return super.onTouchEvent(event)
  }

  private fun setupComponent() {
    // The presenter is injected here, so this must run before any method uses it. The reader
    // module casts the context to AppCompatActivity; the activity module is only added when the
    // context is an Activity, and otherwise an error is logged and the build goes on without it.
    DaggerReaderWebViewComponent.builder()
      .applicationComponent(ApplicationComponentSingleton.applicationComponent)
      .readerWebViewModule(ReaderWebViewModule(this, context as AppCompatActivity))
      .also {
        if (context is Activity) {
          val activity = context as Activity
          it.activityModule(
            ActivityModule(
              activity
            )
          )
        } else {
          Log.e("ReaderWebView", "Non appropriate context to inject module")
        }
      }
      .build()
      .inject(this)
  }

  private fun trackTextMenuClick(param: Int) {
    // Logs the text-menu click event with the chosen option's resource string as its option
    // parameter.
    AnalyticsTracker.trackEvent(
      context.getString(R.string.zsdk_an_click_text_menu_option), mapOf(
        context.getString(R.string.zsdk_an_param_option) to context.getString(param)
      )
    )
  }

  private fun getDefinitionBSIfExists(): DefinitionBottomSheet? {
    definitionBS?.let {
      // A detached sheet is forgotten, so later results and errors skip it instead of updating a
      // fragment that is no longer shown.
      if (it.isDetached) definitionBS = null
    }

    return definitionBS
  }

  private fun showError(errorMessage: String) {
    this.getDefinitionBSIfExists()?.dismiss()
    Snackbar.make(this, errorMessage, Snackbar.LENGTH_LONG).show()
  }

  /**
   * Of these callbacks, this class itself calls onWebViewClicked, onScroll, onDefinitionBSOpened
   * and onScrollEndReached.
   */
  interface ReaderWebViewListener {
    fun onWebViewClicked()
    fun onHyperLinkMailToClickedEvent(email: String)
    fun onScroll()
    fun onDefinitionBSOpened()
    fun onDefinitionBSClosed()
    fun onScrollEndReached()
    fun onHyperLinkClickedEvent(url: String)
    fun onGalleryClicked(gallery: String)
    fun onLoadingError()
  }

  /**
   * Holds the article locale and an optional definition in the view's saved state. Fields are
   * written as a language tag and then a parcelable, and the Parcel constructor must read them in
   * that same order.
   */
  class SavedState : BaseSavedState {
    var articleLocale: Locale
    var wikiDefinition: WikiDefinition?

    constructor(superState: Parcelable?, articleLocale: Locale, definition: WikiDefinition?) : super(superState) {
      this.articleLocale = articleLocale
      wikiDefinition = definition
    }

    constructor(source: Parcel) : super(source) {
      // The tag written by toLanguageTag is turned back into a Locale here; a null string throws.
      articleLocale = Locale.forLanguageTag(source.readString()!!)
      wikiDefinition = source.readParcelable(WikiDefinition::class.java.classLoader)
    }

    override fun toString(): String {
      return "ReaderWebView.SavedState{" +
          Integer.toHexString(System.identityHashCode(this)) +
          " articleLocale=" + articleLocale.toLanguageTag() + " definition=" + wikiDefinition +
          "}"
    }

    override fun writeToParcel(out: Parcel?, flags: Int) {
      super.writeToParcel(out, flags)
      out!!.writeString(articleLocale.toLanguageTag())
      // Always written, also when null, since the reading side always reads it back
      out.writeParcelable(wikiDefinition, flags)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SavedState> =
        object : Parcelable.Creator<SavedState> {
          override fun createFromParcel(inState: Parcel): SavedState = SavedState(inState)
          override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
  }
}
