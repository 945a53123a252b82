/*
 * Holds the simple class name of MagazineProfileActivity for use as a tag.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

internal object MagazineProfileTag {
    val TAG: String = MagazineProfileActivity::class.java.simpleName
}
