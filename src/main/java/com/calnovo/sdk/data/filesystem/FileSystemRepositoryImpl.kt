/*
 * Computes every reader path from context.filesDir on each call and keeps no state, so paths
 * always follow the current files dir. createIssueStructure lays out an issue's folders before
 * files are written. createStoryHtmlFile and putContentInFile fill those folders, and
 * uncompressReaderFiles unpacks archives dropped into the reader folder. The delete methods use
 * deleteRecursively and report success as a Boolean rather than throwing.
 */
package com.calnovo.sdk.data.filesystem

import android.content.Context
import com.calnovo.sdk.data.webservice.model.StoryDto
import com.calnovo.sdk.domain.repository.FileSystemRepository
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * The reader's files under the app's files dir: viewer/issues is the base, holding
 * publications/publicationId/issueId (ads, pdf, pdfThumbs, stories) and the shared reader,
 * fonts, templates and article folders.
 */
class FileSystemRepositoryImpl(private val context: Context) : FileSystemRepository {

    /**
     * True when the folder already exists or mkdirs made it; false when the path is an existing
     * file or creation failed.
     */
    override fun createDirs(dir: File): Boolean = dir.isDirectory || dir.mkdirs()

    /**
     * Deletes every child even after a failure, because deleteRecursively runs before the && ok
     * check. Returns true only if all were deleted, and the folder itself stays. A missing folder
     * lists as empty and gives true.
     */
    override fun deleteDirectoryContents(dir: File): Boolean =
        listFiles(dir).fold(true) { ok, file -> file.deleteRecursively() && ok }

    /**
     * File.listFiles returns null for a non-folder or an I/O error; callers get an empty array
     * instead.
     */
    override fun listFiles(dir: File): Array<File> = dir.listFiles() ?: emptyArray()

    override fun delete(file: File): Boolean = file.deleteRecursively()

    override fun isDirectory(file: File): Boolean = file.isDirectory

    override fun exists(file: File): Boolean = file.exists()

    /**
     * Sums the lengths of regular files at every depth, with folders counting zero; a path that is
     * not a folder throws IllegalArgumentException.
     */
    override fun sizeOfDirectory(dir: File): Long {
        require(dir.isDirectory) { "$dir is not a directory" }
        return dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }

    override fun deleteRecursively(dir: File) {
        dir.deleteRecursively()
    }

    override fun deleteDirectoryFiles() {
        deleteDirectoryContents(getBaseDir())
    }

    override fun deleteIssue(publicationId: Int, issueId: Int): Boolean =
        getIssueDir(publicationId, issueId).deleteRecursively()

    /**
     * For story ids 7 and 9 this makes ads, pdf, pdfThumbs, stories/7, stories/9 and stories
     * itself, so stories exists even when the list is empty. The fold tries every folder even
     * after one fails, and returns false if any failed.
     */
    override fun createIssueStructure(publicationId: Int, issueId: Int, storyDtoList: List<StoryDto>): Boolean {
        val dirs = listOf(
            getAdsDir(publicationId, issueId), getPdfDir(publicationId, issueId),
            getPdfThumbsDir(publicationId, issueId)
        ) + storyDtoList.map { getStoryDir(publicationId, issueId, it.id) } +
            File(getIssueDir(publicationId, issueId), STORIES_DIR)
        return dirs.fold(true) { ok, dir -> createDirs(dir) && ok }
    }

    override fun deletePublication(publicationId: Int): Boolean = getPublicationDir(publicationId).deleteRecursively()

    override fun removePdfFiles(publicationId: Int, issueId: Int) {
        deleteDirectoryContents(getPdfDir(publicationId, issueId))
        deleteDirectoryContents(getPdfThumbsDir(publicationId, issueId))
    }

    /** Writes story.html: the story's content with the template's style sheets, which are downloaded beside it. */
    override fun createStoryHtmlFile(publicationId: Int, issueId: Int, storyDto: StoryDto) {
        // CSS URLs that do not parse, or whose path has no file name, are dropped. The rest are
        // linked by bare name, so a sheet at .../css/main.css becomes href main.css, resolved
        // beside story.html.
        val styleSheets = storyDto.template.cssList.mapNotNull { url ->
            try {
                getFileNameFromUrl(URL(url)).takeIf { it.isNotEmpty() }
            } catch (e: MalformedURLException) {
                null
            }
        }.joinToString("") { "<link rel=\"stylesheet\" type=\"text/css\" href=\"$it\"/>" }
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>$styleSheets</head>" +
            "<body>${storyDto.content}</body></html>"
        putContentInFile(html, getStoryFile(publicationId, issueId, storyDto.id, STORY_FILE))
    }

    /**
     * Parent folders are made first so writeText has somewhere to write; an existing file is
     * overwritten, as UTF-8.
     */
    override fun putContentInFile(content: String, file: File) {
        file.parentFile?.let { createDirs(it) }
        file.writeText(content)
    }

    override fun getFileNameFromUrl(url: URL): String = File(url.path).name

    /** Unpacks the zip archives placed in the reader dir into it, then removes them. */
    override fun uncompressReaderFiles() {
        val readerDir = getReaderDir()
        // Only .zip files directly in the reader folder are unpacked, and each entry replaces any
        // file already at its path. An archive is deleted only after all its entries are read, so
        // an exception leaves it in place.
        listFiles(readerDir).filter { it.isFile && it.extension == "zip" }.forEach { zip ->
            ZipInputStream(zip.inputStream().buffered()).use { input ->
                generateSequence { input.nextEntry }.forEach { entry ->
                    val target = File(readerDir, entry.name)
                    // Entries whose canonical path falls outside the reader folder are skipped.
                    // The added separator stops a sibling such as reader2 from matching by prefix,
                    // and an entry naming the folder itself is skipped too.
                    if (!target.canonicalPath.startsWith(readerDir.canonicalPath + File.separator)) return@forEach
                    if (entry.isDirectory) {
                        createDirs(target)
                    } else {
                        // An archive may list a file before its folder entry, or without one, so
                        // parents are made here.
                        target.parentFile?.let { createDirs(it) }
                        target.outputStream().use { input.copyTo(it) }
                    }
                }
            }
            zip.delete()
        }
    }

    override fun getBaseDir(): File = File(context.filesDir, BASE_DIR)

    /**
     * Climbs from issueId through publicationId and publications to reach the base folder; a File
     * with fewer than three parents throws NullPointerException.
     */
    override fun getBaseDirFromIssueDir(issueDir: File): File = issueDir.parentFile!!.parentFile!!.parentFile!!

    override fun getFontsDir(): File = File(getBaseDir(), FONTS_DIR)

    override fun getReaderDir(): File = File(getBaseDir(), READER_DIR)

    override fun getArticleDir(): File = File(getBaseDir(), ARTICLES_DIR)

    override fun getPreviewArticleDir(): File = File(getBaseDir(), PREVIEW_ARTICLES_DIR)

    /**
     * Flat in previewArticles: publication 3, issue 12 gives 3_12.html.
     */
    override fun getPreviewArticleFile(publicationId: Int, issueId: Int): File =
        File(getPreviewArticleDir(), "${publicationId}_$issueId$HTML")

    /**
     * Nested by publication and issue: publication 3, issue 12, story 45 gives
     * articles/3/12/45.html.
     */
    override fun getArticleFile(publicationId: Int, issueId: Int, storyId: Int): File =
        File(getArticleDir(), "$publicationId${File.separator}$issueId${File.separator}$storyId$HTML")

    override fun getPublicationsDir(): File = File(getBaseDir(), PUBLICATIONS_DIR)

    override fun getPublicationDir(publicationId: Int): File = File(getPublicationsDir(), publicationId.toString())

    override fun getIssueDir(publicationId: Int, issueId: Int): File =
        File(getPublicationDir(publicationId), issueId.toString())

    override fun getAdsDir(publicationId: Int, issueId: Int): File = File(getIssueDir(publicationId, issueId), ADS_DIR)

    /** Ads are stored under the file name of their URL; a stored path keeps its own name. */
    override fun getAdsFile(publicationId: Int, issueId: Int, imageURL: String): File {
        // A full URL yields the file name of its path; a string that is not a URL, such as a
        // stored path, yields its own last segment.
        val name = try {
            getFileNameFromUrl(URL(imageURL))
        } catch (e: MalformedURLException) {
            File(imageURL).name
        }
        return File(getAdsDir(publicationId, issueId), name)
    }

    override fun getPdfDir(publicationId: Int, issueId: Int): File = File(getIssueDir(publicationId, issueId), PDF_DIR)

    /**
     * Pages are named by position, so position 0 is 0.pdf; the whole-issue PDF sits in the same
     * folder, named by the issue id.
     */
    override fun getPdfFile(publicationId: Int, issueId: Int, pdfPagePosition: Int): File =
        File(getPdfDir(publicationId, issueId), "$pdfPagePosition$PDF")

    override fun getPdfThumbsDir(publicationId: Int, issueId: Int): File =
        File(getIssueDir(publicationId, issueId), PDF_THUMBS_DIR)

    override fun getPdfFullFile(publicationId: Int, issueId: Int): File =
        File(getPdfDir(publicationId, issueId), "$issueId$PDF")

    override fun getPdfThumbFile(publicationId: Int, issueId: Int, pdfPagePosition: Int): File =
        File(getPdfThumbsDir(publicationId, issueId), "$pdfPagePosition$JPG")

    override fun getIssueFile(publicationId: Int, issueId: Int, fileName: String): File? =
        File(getIssueDir(publicationId, issueId), fileName)

    override fun getTemplateImagesDir(): File = File(getBaseDir(), TEMPLATE_IMAGES_DIR)

    /**
     * stories/<tempalteId> under the issue folder; getStoryFile and createIssueStructure pass
     * story ids here.
     */
    override fun getStoryDir(publicationId: Int, issueId: Int, tempalteId: Int): File =
        File(File(getIssueDir(publicationId, issueId), STORIES_DIR), tempalteId.toString())

    override fun getStoryFile(publicationId: Int, issueId: Int, storyId: Int, fileName: String): File =
        File(getStoryDir(publicationId, issueId, storyId), fileName)

    companion object {
        private const val BASE_DIR = "viewer/issues"
        private const val PUBLICATIONS_DIR = "publications"
        private const val ADS_DIR = "ads"
        private const val PDF_DIR = "pdf"
        private const val PDF_THUMBS_DIR = "pdfThumbs"
        private const val STORIES_DIR = "stories"
        private const val FONTS_DIR = "fonts"
        private const val READER_DIR = "reader"
        private const val ARTICLES_DIR = "articles"
        private const val PREVIEW_ARTICLES_DIR = "previewArticles"
        private const val TEMPLATE_IMAGES_DIR = "templateImages"
        private const val STORY_FILE = "story.html"
        private const val HTML = ".html"
        private const val PDF = ".pdf"
        private const val JPG = ".jpg"
    }
}
