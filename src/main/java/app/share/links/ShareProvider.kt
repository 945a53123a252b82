/*
 * Shares a magazine link and supplies the SDK listener used for sharing articles.
 */
package app.share.links

import app.content.model.ShareMagazineEntity
import com.calnovo.sdk.CalnovoConfiguration

interface ShareProvider {
    fun shareMagazineLink(magazine: ShareMagazineEntity)
    fun getBranchShareArticleListener(): CalnovoConfiguration.ShareListener
}
