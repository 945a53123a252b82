/*
 * Fetches issue details and story details at the same time on the IO dispatcher. It then builds
 * either full article data or preview data, depending on whether the story response is allowed.
 * Whichever result is built is also rendered to an HTML file through the file system repository
 * before it is returned. The returned pair always has exactly one non-null side: the first when
 * the story is allowed, the second otherwise.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.webservice.model.IssueDetailsDto
import com.calnovo.sdk.data.webservice.model.StoryDetailsDto
import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import com.calnovo.sdk.domain.model.external.Template
import com.calnovo.sdk.domain.repository.ArticleRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.IssueRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.reader.createArticleHtmlFileData
import com.calnovo.sdk.reader.createPreviewStoryHtmlFileData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class ArticleInteractorImpl(
  private val userRepository: UserRepository,
  private val issueRepository: IssueRepository,
  private val articleRepository: ArticleRepository,
  private val fileSystemRepository: FileSystemRepository,
) : ArticleInteractor {

  // region Helpers

  private fun handleResponse(
    issueResponse: IssueDetailsDto,
    articleResponse: StoryDetailsDto,
  ): Pair<ArticleInformation?, PreviewArticleInformation?> {
    // Both start as null and only the chosen branch assigns one, so the other element of the pair
    // stays null.
    var articleInformation: ArticleInformation? = null
    var previewArticleInformation: PreviewArticleInformation? = null

    // The isAllowed flag of the story response alone decides between full content and a preview.
    if (articleResponse.isAllowed) {
      articleInformation = mapToArticleInformation(issueResponse, articleResponse)
      storeArticleInformation(articleInformation)
    } else {
      previewArticleInformation = mapToPreviewArticleInformation(issueResponse, articleResponse)
      storePreviewArticleInformation(previewArticleInformation)
    }

    return Pair(articleInformation, previewArticleInformation)
  }

  /**
   * Takes story fields from the story response and issue and publication fields from the issue
   * response. Only the template's CSS list is carried over into a new Template.
   */
  private fun mapToArticleInformation(issueResponse: IssueDetailsDto, articleResponse: StoryDetailsDto) =
    ArticleInformation(
      id = articleResponse.id,
      title = articleResponse.title,
      image = articleResponse.featureImage,
      isFeaturedArticle = articleResponse.isFeaturedArticle,
      content = articleResponse.content,
      template = Template(cssList = articleResponse.template.cssList),
      issueId = issueResponse.id,
      issueName = issueResponse.name,
      issueCover = issueResponse.coverImage,
      publicationId = issueResponse.publication.id,
      publicationName = issueResponse.publication.name
    )

  private fun mapToPreviewArticleInformation(issueResponse: IssueDetailsDto, articleResponse: StoryDetailsDto): PreviewArticleInformation {
    // Joins the author names with a comma and a space, adding no separator after the last name;
    // for example two authors A and B give "A, B".
    var authors: String = ""
    for (index in articleResponse.authors.indices) {
      authors += articleResponse.authors[index]
      if (index < articleResponse.authors.size - 1) {
        authors += ", "
      }
    }
    return PreviewArticleInformation(
      id = articleResponse.id,
      title = articleResponse.title,
      excerpt = articleResponse.excerpt,
      author = authors,
      image = articleResponse.featureImage,
      issueId = issueResponse.id,
      issueName = issueResponse.name,
      publicationId = issueResponse.publication.id,
      publicationName = issueResponse.publication.name
    )
  }

  /**
   * The article file is located by publication, issue and story ids. It then receives HTML built
   * from the story content and the template CSS, so the mapped content must be stored before the
   * full article is shown.
   */
  private fun storeArticleInformation(articleInformation: ArticleInformation) {
    val articleFile = fileSystemRepository.getArticleFile(
      articleInformation.publicationId,
      articleInformation.issueId,
      articleInformation.id
    )
    val htmlBase = createArticleHtmlFileData(articleInformation.content, articleInformation.template.cssList)
    fileSystemRepository.putContentInFile(htmlBase, articleFile)
  }

  /**
   * Preview files are located by issue and story ids only, with no publication id, which keeps
   * them apart from full article files.
   */
  private fun storePreviewArticleInformation(previewArticleInformation: PreviewArticleInformation) {
    val previewArticleFile = fileSystemRepository.getPreviewArticleFile(
      previewArticleInformation.issueId,
      previewArticleInformation.id
    )
    // The preview HTML is built from title, joined authors, excerpt and feature image, with no
    // body content.
    val htmlBase = createPreviewStoryHtmlFileData(
      previewArticleInformation.title,
      previewArticleInformation.author,
      previewArticleInformation.excerpt,
      previewArticleInformation.image
    )
    fileSystemRepository.putContentInFile(htmlBase, previewArticleFile)
  }

  // endregion

  override suspend fun getArticleData(issueId: Int, storyId: Int): Pair<ArticleInformation?, PreviewArticleInformation?> {
    // Each request starts at once in its own new IO scope, so the two run concurrently instead of
    // one after the other.
    val issueResponse = CoroutineScope(Dispatchers.IO).async {
      issueRepository.getIssueDetail(
        userRepository.cydenexId,
        issueId
      )
    }
    // When userId holds the sentinel, null is sent to the article request in place of a user id.
    val articleResponse = CoroutineScope(Dispatchers.IO).async {
      articleRepository.getArticle(
        userRepository.cydenexId,
        issueId,
        storyId,
        // -1 means there is no logged-in user
        if (userRepository.userId != -1L) userRepository.userId else null
      )
    }
    // The issue result is awaited first, then the article result. A failure in either request is
    // rethrown by its await, so handleResponse runs only when both succeed.
    return handleResponse(issueResponse.await(), articleResponse.await())
  }
}
