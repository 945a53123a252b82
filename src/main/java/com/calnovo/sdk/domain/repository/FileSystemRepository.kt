package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.data.webservice.model.StoryDto
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * Abstracts the on-disk layout base/publications/publicationId/issueId with ads, pdf, pdfThumbs
 * and stories folders.
 */
interface FileSystemRepository {

    /**
     * Create all the sub directories if needed
     *
     * @param dir Directory.
     * @return true or false
     */
    fun createDirs(dir: File): Boolean

    /**
     * Delete all the files and sub directories in a specific directory
     *
     * @param dir Directory.
     * @return true or false
     */
    fun deleteDirectoryContents(dir: File): Boolean

    /**
     * Lists all files in the directory.
     *
     * @param dir Directory.
     * @return The List files.
     */
    fun listFiles(dir: File): Array<File>

    /**
     * Deletes a file or directory.
     *
     * @param file of file or directory to be deleted.
     * @return true or false
     */
    fun delete(file: File): Boolean

    /**
     * Detects if the file is a directory.
     *
     * @param file of file or directory.
     * @return true or false
     */
    fun isDirectory(file: File): Boolean

    /**
     * Detects if the file exist.
     *
     * @param file of file or directory.
     * @return true or false
     */
    fun exists(file: File): Boolean

    /**
     * Gets the file size of a directory
     *
     * @param dir file of directory.
     * @return the size of the directory in bytes.
     */
    @Throws(IllegalArgumentException::class)
    fun sizeOfDirectory(dir: File): Long

    /**
     * Removes a file
     *
     * @param dir file to remove.
     */
    fun deleteRecursively(dir: File)

    /**
     * Delete all the files and sub directories in viewer/issues directory
     *
     */
    @Throws(IOException::class)
    fun deleteDirectoryFiles()

    /**
     * Deletes all issue files and its content
     *
     * @param publicationId Of publication.
     * @param issueId   Of issue.
     */
    fun deleteIssue(publicationId: Int, issueId: Int): Boolean

    /**
     * Creates issue structure: base/publications/publicationId/issueId/ads base/publications/publicationId/issueId/pdf base/publications/publicationId/issueId/pdfThumbs base/publications/publicationId/issueId/stories
     *
     * @param publicationId Of publication.
     * @param issueId   Of issue.
     */
    fun createIssueStructure(publicationId: Int, issueId: Int, storyDtoList: List<StoryDto>): Boolean

    /**
     * Deletes publication and all its content
     *
     * @param publicationId Of publication.
     * @return true
     */
    fun deletePublication(publicationId: Int): Boolean

    /**
     * Deletes all pdfs and thumbs for a given issue
     *
     * @param publicationId Of publication.
     * @param issueId   Of issue.
     */
    fun removePdfFiles(publicationId: Int, issueId: Int)

    /**
     * Save a file with html content given
     *
     * @param publicationId Of publication.
     * @param issueId   Of issue.
     * @param storyDto  Which will have the details to download.
     */
    fun createStoryHtmlFile(publicationId: Int, issueId: Int, storyDto: StoryDto)

    /**
     * Puts the content into a file
     *
     * @param content Dto of the new content.
     * @param file    Of the content.
     */
    fun putContentInFile(content: String, file: File)

    /**
     * Gets the file name
     *
     * @param url from where to get the file name.
     */
    fun getFileNameFromUrl(url: URL): String

    /**
     * Uncompress Reader zip files.
     */
    fun uncompressReaderFiles()

    /**
     * Gets the base dir
     *
     * @return the File of base dir.
     */
    fun getBaseDir(): File

    /**
     * Gets the base dir from an issue dir
     * @param issueDir [File] containing the issue dir.
     * For example: .../base/publications/publicationId/issueId
     * @return [File] with the base dir from [issueDir].
     */
    fun getBaseDirFromIssueDir(issueDir: File): File

    /**
     * Gets the fonts dir
     *
     * @return the File of fonts dir.
     */
    fun getFontsDir(): File

    /**
     * Gets the reader dir
     *
     * @return the File of reader dir.
     */
    fun getReaderDir(): File

    /**
     * Gets the article dir
     *
     * @return the File of article dir.
     */
    fun getArticleDir(): File

    /**
     * Folder that holds article previews.
     */
    fun getPreviewArticleDir(): File

    /**
     * Returns the preview article file of an issue.
     */
    fun getPreviewArticleFile(publicationId: Int, issueId: Int): File

    /**
     * Gets the article file
     *
     * @param publicationId Of publication.
     * @param issueId   Of issue.
     * @param storyId   Of story.
     * @return the File of article.
     */
    fun getArticleFile(publicationId: Int, issueId: Int, storyId: Int): File

    /**
     * Gets the publications dir
     *
     * @return the File of publication dir.
     */
    fun getPublicationsDir(): File

    /**
     * Gets the publication dir
     *
     * @return the File of publication dir with a given id.
     */
    fun getPublicationDir(publicationId: Int): File

    /**
     * Gets the issue dir
     *
     * @return the File of issue dir with a given id.
     */
    fun getIssueDir(publicationId: Int, issueId: Int): File

    /**
     * Gets the ads dir
     *
     * @return the File of ads dir with a given id.
     */
    fun getAdsDir(publicationId: Int, issueId: Int): File

    /**
     * The file name is taken from the image URL, inside the ads folder of the issue.
     */
    fun getAdsFile(publicationId: Int, issueId: Int, imageURL: String): File

    /**
     * Gets the pdf dir
     *
     * @return the File of pdf dir.
     */
    fun getPdfDir(publicationId: Int, issueId: Int): File

    /**
     * Gets the pdf page
     *
     * @param pdfPagePosition Of the page.
     * @return the File of pdf page.
     */
    fun getPdfFile(publicationId: Int, issueId: Int, pdfPagePosition: Int): File

    /**
     * Gets the pdf thumb dir
     *
     * @return the File of pdf thumb dir with a given id.
     */
    fun getPdfThumbsDir(publicationId: Int, issueId: Int): File

    /**
     * Gets the pdf full file
     *
     * @param publicationId Of publication.
     * @param issueId   Of issue.
     * @return the File of pdf full file.
     */
    fun getPdfFullFile(publicationId: Int, issueId: Int): File

    /**
     * Gets the pdf thumb file
     *
     * @param pdfPagePosition Of the page.
     * @return the File of pdf thumb file.
     */
    fun getPdfThumbFile(publicationId: Int, issueId: Int, pdfPagePosition: Int): File

    /**
     * Gets the issue file path specified by [fileName]
     *
     * @param publicationId Of publication.
     * @param issueId   Of issue.
     * @param fileName Of the content.
     * @return the File of a file inside issue directory.
     */
    fun getIssueFile(publicationId: Int, issueId: Int, fileName: String): File?

    /**
     * Gets the template images dir
     */
    fun getTemplateImagesDir(): File

    /**
     * Gets the stories dir
     *
     * @param publicationId Of publication.
     * @param issueId   Of issue.
     * @param tempalteId Of the story.
     * @return the File of the stories dir with a given id.
     */
    fun getStoryDir(publicationId: Int, issueId: Int, tempalteId: Int): File

    /**
     * Gets the file inside the story folder
     *
     * @param publicationId Of publication.
     * @param issueId   Of issue.
     * @param storyId Of the story.
     * @param fileName   Of the file.
     * @return the File of the stories dir with a given id.
     */
    fun getStoryFile(publicationId: Int, issueId: Int, storyId: Int, fileName: String): File
}
