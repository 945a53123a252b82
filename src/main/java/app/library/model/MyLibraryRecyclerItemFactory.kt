/*
 * Builds MyLibraryRecyclerItem entries from issue views. Either each issue view becomes its own
 * item, or a whole list becomes one group item.
 */
package app.library.model

/**
 * Create only one MyLibraryRecyclerItem with one MyLibraryIssueView
 */
fun createMyLibraryItemRecyclerItemWith(myLibraryIssueView: MyLibraryIssueView): MyLibraryRecyclerItem {
    return MyLibraryRecyclerItem(Array(1) { myLibraryIssueView })
}

/**
 * Create MyLibraryRecyclerItems with MyLibraryIssueViews
 */
fun createMyLibraryItemRecyclerItemsWith(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryRecyclerItem> {
    // Each view becomes its own single-element item, so 3 views yield 3 items with count 1.
    return myLibraryIssueViews.map { myLibraryIssueView ->
        createMyLibraryItemRecyclerItemWith(myLibraryIssueView)
    }
}

/**
 * Create MyLibraryRecyclerItem with MyLibraryIssueViews
 */
fun createMyLibraryItemRecyclerItemWith(myLibraryIssueViews: List<MyLibraryIssueView>): MyLibraryRecyclerItem {
    // All views go into one item, so 3 views give count 3 and isGroup true, and an empty list
    // gives count 0.
    return MyLibraryRecyclerItem(myLibraryIssueViews.toTypedArray())
}
