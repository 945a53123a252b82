/*
 * Versioned issue, content and story paths whose braced segments are filled from the matching
 * ApiParams names.
 */
package com.calnovo.sdk.data.webservice

internal object Cydenex {
  private const val VERSION = "/cydenex/v2"
  // Paths
  const val PATH_ISSUE = "$VERSION/newsstands/{cydenex_id}/issues/{issue_id}"
  const val PATH_CONTENT = "$PATH_ISSUE/content"
  const val PATH_ARTICLE = "$VERSION/newsstands/{cydenex_id}/issues/{issue_id}/stories/{story_id}"
}
