/*
 * Bookmarks route and query keys; the metadata route resolves to
 * bookmarks/bookmarks?query[metadata_fields][]=publication.name&query[metadata_fields][]=article.name.
 */
package com.calnovo.sdk.data.webservice

internal object Bookmarks {
  // Queries the route below names
  const val QUERY_PUBLICATION_NAME = "query[metadata_fields][]=publication.name"
  const val QUERY_ARTICLE_NAME = "query[metadata_fields][]=article.name"
  // Routes
  const val PATH_BOOKMARKS = "bookmarks/bookmarks"
  const val PATH_BOOKMARKS_WITH_METADATA_FIELDS = "$PATH_BOOKMARKS?$QUERY_PUBLICATION_NAME&$QUERY_ARTICLE_NAME"
  // Queries
  const val DEFAULT_SIZE = 9999
  const val QUERY_USER_IDS = "query[user_ids][]"
  const val QUERY_SIZE = "query[size]"
  const val QUERY_FROM = "query[from]"
}
