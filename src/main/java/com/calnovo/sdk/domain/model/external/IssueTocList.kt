/*
 * Holds a replaceable list of article previews, which starts empty until assigned.
 */
package com.calnovo.sdk.domain.model.external

class IssueTocList {
    var items: List<PreviewArticleInformation> = ArrayList()
}
