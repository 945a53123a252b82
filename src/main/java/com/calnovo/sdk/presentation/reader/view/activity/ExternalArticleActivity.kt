/*
 * Shows an external article in the reader's web view and can share it through the SDK's share
 * listener. The author name comes from the launching intent on a fresh start and from saved state
 * on recreation. It is saved again together with the title, the URL and the web view state. The
 * share item appears only when a listener is registered and both the author and the URL are
 * non-empty; tapping it hands a ShareArticleData to that listener.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.presentation.reader.model.ShareArticleData

class ExternalArticleActivity: ReaderWebViewActivity() {

  private var authorName: String = ""

  override fun checkRestoringState(savedInstanceState: Bundle?) {
    if (savedInstanceState == null) {
      intent.extras?.let { bundle ->
        if (bundle.containsKey(EXTRA_AUTHOR)) {
          authorName = bundle.getString(EXTRA_AUTHOR) ?: ""
        }
      }
    } else {
      // onSaveInstanceState always stores authorName, so the key is present on restore and the !!
      // holds.
      authorName = savedInstanceState.getString(EXTRA_AUTHOR)!!
    }
    super.checkRestoringState(savedInstanceState)
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    val inflater = menuInflater
    inflater.inflate(R.menu.zsdk_webview_reader, menu)
    menu?.apply {
      findItem(R.id.item_menu_share)?.setVisible(showMenuShare)
    }
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    return when (item?.itemId) {
      R.id.item_menu_share -> {
        onClickMenuShare()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  private val showMenuShare: Boolean
    get() {
      val shareActionListener = CalnovoPro.sdk().preferences.shareActionListener
      // Example: a listener is set and the author is filled but the URL is empty, which gives
      // false and hides the item.
      return shareActionListener != null && authorName.isNullOrEmpty()
          .not() && url.isNullOrEmpty().not()
    }

  private fun onClickMenuShare() {
    // Only the title, author and URL are filled; the other fields get empty strings and zeros.
    val data = ShareArticleData(title, "", "", 0, 0, 0, "", authorName, url)
    val shareActionListener = CalnovoPro.sdk().preferences.shareActionListener
    shareActionListener?.onShareArticleClick(this, data)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString("EXTRA_TITLE", title)
    outState.putString(EXTRA_AUTHOR, authorName)
    outState.putString("EXTRA_URL", url)
    findViewById<WebView>(R.id.webview).saveState(outState)
  }
}
