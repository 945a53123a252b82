/*
 * Holds the log tag, the simple class name of MagazineProfilePresenter.
 */
package app.issue.presenter

/**
 * MagazineProfileTags, logger references.
 */
internal object MagazineProfileTags {
    val TAG: String = MagazineProfilePresenter::class.java.simpleName
}
