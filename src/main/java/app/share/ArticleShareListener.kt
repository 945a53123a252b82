/*
 * Connects the SDK's article share callback to ShareManager. It asks for a short Branch link, and
 * once the link arrives without error, it wraps the link in a plain-text send intent and opens the
 * system chooser.
 */
package app.share

import android.content.Context
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.presentation.reader.model.ShareArticleData
import io.branch.referral.Branch
import io.branch.referral.BranchError

class ArticleShareListener(private val shareManager: ShareManager) : CalnovoConfiguration.ShareListener {

    override fun onShareArticleClick(context: Context, data: ShareArticleData) {
        shareManager.createShareArticleDeepLinkUrl(context, data, object : Branch.BranchLinkCreateListener {
            override fun onLinkCreate(url: String?, error: BranchError?) {
                // On error the share does nothing, and no chooser appears.
                if (error == null) {
                    shareManager.createSendIntentChooser(context, shareManager.getShareArticleDeepLinkIntent(
                            context, url!!, data.articleName, data.issueName, data.publicationName))
                }
            }
        })
    }
}
