/*
 * Parameter names shared by the web calls; several match the braced placeholders in the Cydenex
 * paths.
 */
package com.calnovo.sdk.data.webservice

internal object ApiParams {
  const val STORY_ID = "story_id"
  const val APPLICATION_ID = "application_id"
  const val USER_ID = "user_id"
  const val ISSUE_ID = "issue_id"
  const val CYDENEX_ID = "cydenex_id"
  const val CSS_CONTENT = "css_content"
  const val PREVIEW = "preview"
}
