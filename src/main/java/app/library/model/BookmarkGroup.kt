/*
 * Holds bookmarks and reads the publication id and name from the first bookmark only.
 */
package app.library.model

class BookmarkGroup(var bookmarks: List<Bookmark>) {
  /**
   * An empty list gives -1 here and an empty name below; the covers list drops repeated entries.
   */
  val publicationId: Int
    get() {
      return if (bookmarks.isNotEmpty()) {
        bookmarks[0].publicationId
      } else -1
    }

  val publicationName: String
    get() {
      return if (bookmarks.isNotEmpty()) {
        bookmarks[0].publicationName
      } else ""
    }

  val issueCovers: List<String>
    get() {
      return bookmarks.map { it.issueCover }.distinct()
    }
}
