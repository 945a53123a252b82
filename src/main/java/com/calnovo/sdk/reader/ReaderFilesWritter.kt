/*
 * Builds complete HTML page strings for the readers. It also rewrites downloaded style sheets in
 * place. isStyleFile and isFontsFile let a caller decide whether a sheet goes through
 * replaceFontsIn or replaceImagesIn, which differ only in the target dir.
 */
package com.calnovo.sdk.reader

import java.io.File

/**
 * The HTML files the readers open and the style sheets downloaded beside a story.
 *
 * A story's style sheets are saved in its story dir (publications/P/I/stories/S), fonts in the
 * shared fonts dir and template images in the shared templateImages dir, both under the base dir:
 * the style sheets' url(...) references are rewritten to those local copies.
 */
private const val PATH_TO_BASE_DIR_FROM_STORY_DIR = "../../../../../"
private const val FONTS_DIR = "fonts"
private const val TEMPLATE_IMAGES_DIR = "templateImages"
/**
 * Matches url( with optional spaces and an optional quote that must be closed by the same quote
 * (\1). Group 2 is the reference, which cannot contain a quote or ')'. For example, url(
 * "a/b.woff" ) gives a/b.woff.
 */
private val CSS_URL = Regex("""url\(\s*(['"]?)([^'")]+)\1\s*\)""")

/**
 * Shared wrapper for both pages: a UTF-8 charset and a device-width viewport, with head and body
 * inserted as given.
 */
private fun htmlPage(head: String, body: String): String =
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>" +
        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>$head</head>" +
        "<body>$body</body></html>"

/** An article page: its content with the template's style sheets, read from their URLs. */
fun createArticleHtmlFileData(content: String, cssList: List<String>): String =
    htmlPage(cssList.joinToString("") { "<link rel=\"stylesheet\" type=\"text/css\" href=\"$it\"/>" }, content)

/** A preview page: title, author, image and excerpt only; the rest of the story stays behind the paywall. */
fun createPreviewStoryHtmlFileData(title: String, author: String, excerpt: String, image: String): String =
    htmlPage(
        "<title>$title</title>",
        "<h1>$title</h1><p class=\"author\">$author</p>" +
            (if (image.isNotEmpty()) "<img src=\"$image\" style=\"max-width:100%\"/>" else "") +
            "<p class=\"excerpt\">$excerpt</p>"
    )

/**
 * Looks only at the extension, ignoring case: style.CSS counts, but style.css?v=2 does not,
 * because its extension is css?v=2.
 */
fun isStyleFile(path: String): Boolean = File(path).extension.equals("css", ignoreCase = true)

/** A style sheet that declares the template's fonts (its name says so). */
fun isFontsFile(path: String): Boolean =
    isStyleFile(path) && File(path).name.contains("font", ignoreCase = true)

fun replaceFontsIn(file: File) = replaceUrlsIn(file, FONTS_DIR)

fun replaceImagesIn(file: File) = replaceUrlsIn(file, TEMPLATE_IMAGES_DIR)

/** Points every remote url(...) of the style sheet at the file of the same name in the given shared dir. */
private fun replaceUrlsIn(file: File, dir: String) {
    // A missing file is skipped with no error.
    if (!file.exists()) return
    val css = file.readText()
    val replaced = CSS_URL.replace(css) { match ->
        val url = match.groupValues[2]
        // Inline data: URLs are left unchanged.
        if (url.startsWith("data:")) {
            match.value
        } else {
            // Only the file name is kept: with replaceImagesIn, ../img/logo.png?v=3#top becomes
            // ../../../../../templateImages/logo.png. The five steps up lead from
            // publications/P/I/stories/S to the base dir.
            val name = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
            "url('$PATH_TO_BASE_DIR_FROM_STORY_DIR$dir/$name')"
        }
    }
    // The file is written only when the text changed. A sheet with no url(...) references, or only
    // data: ones, is left untouched.
    if (replaced != css) file.writeText(replaced)
}
