/*
 * Turns an incoming deep-link Uri into a DeepLinkResponse, which is a screen id plus an arguments
 * object built from the URI's query parameters. openScreenWith picks a handler by exact path, and
 * each handler parses its own parameters. Handlers with required parameters fall back when those
 * are missing or unparsable: most report the URI through ErrorReporter and return the storefront
 * (HOME), while explore returns the plain explore screen without reporting. Only the
 * abandoned-cart route reads stored state, through UserManagerRepository; handlers share nothing,
 * so calls need no order.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

import android.net.Uri
import app.domain.interactor.ErrorReporter
import app.user.repository.UserManagerRepository

/**
 * Appended to every invalid-link message sent to ErrorReporter.
 */
private const val ERROR_DEEP_LINK_MSG = "Check: https://wiki.example/deep-links-format"

class DeepLinkInteractorImpl(
    private val userManagerRepository: UserManagerRepository,
    private val errorLogRepository: ErrorReporter
) : DeepLinkNavigator {

    override suspend fun openScreenWith(uri: Uri): DeepLinkResponse =
        when (uri.path) {
            STOREFRONT_PATH -> openStorefrontScreen()
            READER_PATH -> openReaderWith(uri)
            ABANDONED_CART_PATH -> openLastIssueProfileToPurchase()
            ISSUE_PROFILE_PATH -> openIssueProfileScreenWith(uri)
            ISSUE_LIST_PATH -> openIssueListScreenWith(uri)
            LIBRARY_PATH -> openLibraryScreen()
            CATEGORY_PATH -> openCategoryScreenWith(uri)
            SEARCH_PATH -> openSearchScreenWith(uri)
            PREFERENCES_PATH -> openPreferences()
            EXPLORE_PATH -> openExploreScreenWith(uri)
            PRODUCT_PAGE_PATH -> openProductPageScreenWith(uri)
            SIGN_UP_PATH -> openSignUpScreen()
            SIGN_UP_EMAIL_PATH -> openSignUpWithEmailPrefilledWith(uri)
            FH_SIGN_UP_PATH -> openFhSignUp()
            SUBSCRIPTION_PAGE_PATH -> openSubscriptionPageScreenWith(uri)
            CAMPAIGN_PATH -> openCampaignListScreenWith(uri)
            FH_SIGN_IN_PATH -> openFhSignIn()
            else -> {
                errorLogRepository.sendError(TAG, "The URI $uri is not a valid MagazineApp DeepLink URI. ${ERROR_DEEP_LINK_MSG}")
                openStorefrontScreen()
            }
        }

    /**
     * The common fallback; its arguments are an empty DeepLinkReaderArguments.
     */
    private fun openStorefrontScreen(): DeepLinkResponse =
        DeepLinkResponse(HOME, DeepLinkReaderArguments())

    /**
     * Requires a numeric publicationId; issueId is optional. Example:
     * "?publicationId=12&issueId=abc" gives ISSUE_PROFILE with publication 12 and no issue id,
     * because toIntOrNull turns "abc" into null. A missing or non-numeric publicationId is
     * reported and leaves the HOME default.
     */
    private fun openIssueProfileScreenWith(uri: Uri): DeepLinkResponse {
        var response: DeepLinkResponse = openStorefrontScreen()
        val publicationId = uri.getQueryParameter(QUERY_PARAM_KEY_PUBLICATION_ID)?.toIntOrNull()
        publicationId?.let {
            val issueId = uri.getQueryParameter(QUERY_PARAM_KEY_ISSUE_ID)?.toIntOrNull()
            val argsIssueProfile = IssueProfileArguments().apply {
                issueId?.let {
                    addIssueId(issueId)
                }
                addPublicationId(publicationId)
                addSourceScreen(AN_VALUE_OPEN_ISSUE_PROFILE_SOURCE_SCREEN_DEEP_LINK)
            }
            response = DeepLinkResponse(ISSUE_PROFILE, argsIssueProfile)
        } ?: run {
            errorLogRepository.sendError(TAG, "The URI $uri is not a valid MagazineApp DeepLink URI. ${ERROR_DEEP_LINK_MSG}")
        }
        return response
    }

    /**
     * Requires listId and listTitle to be present and non-empty; listType becomes "" when absent,
     * and sort is stored only when present. Example: "?listId=7&listTitle=Top" gives ISSUE_LIST
     * with listType "" and no sort, while "?listId=7&listTitle=" is reported and returns HOME.
     */
    private fun openIssueListScreenWith(uri: Uri): DeepLinkResponse {
        var response: DeepLinkResponse = openStorefrontScreen()
        val listId = uri.getQueryParameter(QUERY_PARAM_KEY_LIST_ID)
        val listTitle = uri.getQueryParameter(QUERY_PARAM_KEY_LIST_TITLE)
        val listType: String = uri.getQueryParameter(QUERY_PARAM_KEY_LIST_TYPE) ?: ""
        val sortBy = uri.getQueryParameter(QUERY_PARAM_KEY_SORT_BY)

        if (!listId.isNullOrEmpty() && !listTitle.isNullOrEmpty()) {
            val argsSearchQuery = SearchQueryArguments().apply {
                addListId(listId)
                addListTitle(listTitle)
                addListType(listType)
                addSortBy(sortBy)
            }
            response = DeepLinkResponse(ISSUE_LIST, argsSearchQuery)
        } else {
            errorLogRepository.sendError(TAG, "The URI $uri is not a valid MagazineApp DeepLink URI. ${ERROR_DEEP_LINK_MSG}")
        }

        return response
    }

    private fun openLibraryScreen(): DeepLinkResponse =
        DeepLinkResponse(LIBRARY, DeepLinkArguments())

    /**
     * Needs both an integer categoryId and a non-empty categoryName; otherwise the link is
     * reported and HOME is returned.
     */
    private fun openCategoryScreenWith(uri: Uri): DeepLinkResponse {
        var response: DeepLinkResponse = openStorefrontScreen()
        val categoryId = uri.getQueryParameter(QUERY_PARAM_KEY_CATEGORY_ID)?.toIntOrNull()
        val categoryName = uri.getQueryParameter(QUERY_PARAM_KEY_CATEGORY_NAME)
        if (categoryId != null && !categoryName.isNullOrEmpty()) {
            val argsCategory = CategoryDeepLinkArguments().apply {
                addCategoryId(categoryId)
                addCategoryName(categoryName)
            }
            response = DeepLinkResponse(CATEGORY, argsCategory)
        } else {
            errorLogRepository.sendError(TAG, "The URI $uri is not a valid MagazineApp DeepLink URI. ${ERROR_DEEP_LINK_MSG}")
        }
        return response
    }

    /**
     * Never fails: a missing keyword becomes an empty search string, and nothing is reported.
     */
    private fun openSearchScreenWith(uri: Uri): DeepLinkResponse {
        val searchParam = uri.getQueryParameter(QUERY_PARAM_KEY_SEARCH)
        val argsSearchQuery = DeepLinkSearchArguments().apply {
            addSearchParam(searchParam ?: "")
        }
        return DeepLinkResponse(SEARCH, argsSearchQuery)
    }

    private fun openPreferences(): DeepLinkResponse =
        DeepLinkResponse(PREFERENCES, DeepLinkArguments())

    /**
     * Starts from the plain EXPLORE screen rather than HOME and never reports; it switches to
     * EXPLORE_ARTICLE only when both articleId and issueId parse as Int.
     */
    private fun openExploreScreenWith(uri: Uri): DeepLinkResponse {
        var response: DeepLinkResponse = DeepLinkResponse(EXPLORE, DeepLinkArguments())
        val articleId = uri.getQueryParameter(QUERY_PARAM_KEY_ARTICLE_ID)?.toIntOrNull()
        val issueId = uri.getQueryParameter(QUERY_PARAM_KEY_ISSUE_ID)?.toIntOrNull()
        if (articleId != null && issueId != null) {
            val argsSearchQuery = ArticleIssueDeepLinkArguments().apply {
                addIssueId(issueId)
                addArticleId(articleId)
            }
            response = DeepLinkResponse(EXPLORE_ARTICLE, argsSearchQuery)
        }
        return response
    }

    /**
     * Parses productId as Long, so values beyond Int range such as 9999999999 are accepted; a
     * missing or non-numeric id is reported and yields HOME.
     */
    private fun openProductPageScreenWith(uri: Uri): DeepLinkResponse {
        var response: DeepLinkResponse = openStorefrontScreen()
        val productIdString = uri.getQueryParameter(QUERY_PARAM_KEY_PRODUCT_ID)
        val productId = productIdString?.toLongOrNull()
        productId?.let {
            val argsCampaign = ProductDeepLinkArguments().apply {
                addProducId(productId)
            }
            response = DeepLinkResponse(PRODUCT_PAGE, argsCampaign)
        } ?: run {
            errorLogRepository.sendError(TAG, "The URI $uri is not a valid MagazineApp DeepLink URI. ${ERROR_DEEP_LINK_MSG}")
        }
        return response

    }

    /**
     * The branches are tried in order, so a URI carrying publicationId, issueId and articleId goes
     * to READER with the article attached, not to READER_ARTICLE. Example:
     * "?issueId=7&articleId=5" gives READER_ARTICLE, while "?publicationId=3&articleId=5" lacks
     * issueId, is reported and yields HOME. A pageIndex or articleId that fails to parse is
     * dropped without a report.
     */
    private fun openReaderWith(uri: Uri): DeepLinkResponse {

        var response = openStorefrontScreen()
        val pageIndex = uri.getQueryParameter(QUERY_PARAM_KEY_PAGE_INDEX)?.toIntOrNull()
        val issueId = uri.getQueryParameter(QUERY_PARAM_KEY_ISSUE_ID)?.toIntOrNull()
        val publicationId = uri.getQueryParameter(QUERY_PARAM_KEY_PUBLICATION_ID)?.toIntOrNull()
        val articleId = uri.getQueryParameter(QUERY_PARAM_KEY_ARTICLE_ID)?.toIntOrNull()

        when {
            publicationId != null && issueId != null -> {
                response = createMagazineProfileOrOpenReaderDeepLinkResponse(publicationId, issueId, pageIndex, articleId)
            }

            articleId != null && issueId != null -> {
                response = openArticle(issueId, articleId)
            }

            else -> errorLogRepository.sendError(TAG, "The URI $uri is not a valid MagazineApp DeepLink URI. ${ERROR_DEEP_LINK_MSG}")
        }

        return response
    }

    /**
     * Article-only reader link: no publication id or source screen is set.
     */
    private fun openArticle(issueId: Int, articleId: Int): DeepLinkResponse {
        val argsOpenArticle = DeepLinkReaderArguments().apply {
            addIssueId(issueId)
            addArticleId(articleId)
        }

        return DeepLinkResponse(READER_ARTICLE, argsOpenArticle)
    }

    /**
     * Always returns READER whatever the name says; the optional pageIndex and articleId are added
     * only when they parsed.
     */
    private fun createMagazineProfileOrOpenReaderDeepLinkResponse(
        publicationId: Int, issueId: Int, pageIndex: Int?, articleId: Int?
    ): DeepLinkResponse {

        val argsReader = DeepLinkReaderArguments().apply {
            addIssueId(issueId)
            addPublicationId(publicationId)
            articleId?.let {
                addArticleId(articleId)
            }
            pageIndex?.let {
                addPageIndex(pageIndex)
            }
            addSourceScreen(AN_VALUE_OPEN_ISSUE_PROFILE_SOURCE_SCREEN_DEEP_LINK)
        }

        return DeepLinkResponse(READER, argsReader)
    }

    /**
     * Reads the stored last position as a pair of publication id (first) and issue id (second). A
     * null pair, or both ids equal to -1, falls back to HOME; if only one id is -1, the issue
     * profile is still built with that value.
     */
    private fun openLastIssueProfileToPurchase(): DeepLinkResponse {
        val lastIssueProfilePair = userManagerRepository.getLastReadPosition() ?: return openStorefrontScreen()
        val lastPublicationId = lastIssueProfilePair.first
        val lastIssueId = lastIssueProfilePair.second
        // -1 for both ids means there is no issue pending purchase
        if (lastPublicationId == -1 && lastIssueId == -1) {
            return openStorefrontScreen()
        } else {
            val argsIssueProfile = IssueProfileArguments().apply {
                addIssueId(lastIssueId)
                addPublicationId(lastPublicationId)
                addSourceScreen(AN_VALUE_OPEN_ISSUE_PROFILE_SOURCE_SCREEN_DEEP_LINK)
            }
            return DeepLinkResponse(ISSUE_PROFILE, argsIssueProfile)
        }
    }

    /**
     * Email is optional; without it, SIGN_UP_EMAIL opens with empty email arguments and nothing is
     * reported.
     */
    private fun openSignUpWithEmailPrefilledWith(uri: Uri): DeepLinkResponse {
        var email: String? = uri.getQueryParameter(QUERY_PARAM_KEY_EMAIL)
        val emailArguments = EmailDeepLinkArguments()
        email?.let {
            emailArguments.addEmail(email)
        }
        return DeepLinkResponse(SIGN_UP_EMAIL, emailArguments)
    }

    private fun openSignUpScreen(): DeepLinkResponse =
        DeepLinkResponse(SIGN_UP, DeepLinkArguments())

    /**
     * FH sign-up and FH sign-in read no parameters and carry an empty DeepLinkReaderArguments.
     */
    private fun openFhSignUp(): DeepLinkResponse {
        return DeepLinkResponse(FH_SIGN_UP, DeepLinkReaderArguments())
    }

    /**
     * Parses publicationId as Long and returns from inside both branches; a missing or non-numeric
     * id is reported and yields HOME.
     */
    private fun openSubscriptionPageScreenWith(uri: Uri): DeepLinkResponse {
        val publicationIdString: String? = uri.getQueryParameter(QUERY_PARAM_KEY_PUBLICATION_ID)
        val publicationId = publicationIdString?.toLongOrNull()
        publicationId?.let {
            val argsSearchQuery = DeepLinkSubscriptionArguments().apply {
                addPublicationId(publicationId)
            }
            return DeepLinkResponse(SUBSCRIPTION_PAGE, argsSearchQuery)
        } ?: run {
            errorLogRepository.sendError(TAG, "The URI $uri is not a valid MagazineApp DeepLink URI. ${ERROR_DEEP_LINK_MSG}")
            return openStorefrontScreen()
        }
    }

    /**
     * Never fails or reports: an absent listId, listTitle or code each becomes an empty string.
     */
    private fun openCampaignListScreenWith(uri: Uri): DeepLinkResponse {
        val listId = uri.getQueryParameter(QUERY_PARAM_KEY_LIST_ID) ?: ""
        val listTitle = uri.getQueryParameter(QUERY_PARAM_KEY_LIST_TITLE) ?: ""
        val campaignCode = uri.getQueryParameter(QUERY_PARAM_KEY_CAMPAIGN_CODE) ?: ""

        val argsCampaign = CampaignDeepLinkArguments().apply {
            addCampaignCode(campaignCode)
            addListId(listId)
            addListTitle(listTitle)
        }

        return DeepLinkResponse(CAMPAIGN_ISSUE_LIST, argsCampaign)
    }

    private fun openFhSignIn(): DeepLinkResponse {
        return DeepLinkResponse(FH_SIGN_IN, DeepLinkReaderArguments())
    }
}
