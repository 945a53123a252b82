/*
 * Shared deep-link vocabulary: DeepLinkInteractorImpl matches a URI's path against the *_PATH
 * strings, reads query values by the QUERY_PARAM_KEY_* names, and answers with one of the integer
 * screen ids below paired with an arguments object. Ids and paths are linked only by the routing
 * in DeepLinkInteractorImpl.openScreenWith.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

/**
 * Screen ids returned in DeepLinkResponse; each value from 1 to 18 is used exactly once, so a
 * receiver can switch on the id without ambiguity, even though the list is not in numeric order.
 */
const val HOME = 1
const val ISSUE_PROFILE = 2
const val ISSUE_LIST = 3
const val CATEGORY = 4
const val LIBRARY = 5
const val EXPLORE = 6
const val EXPLORE_ARTICLE = 7
const val PRODUCT_PAGE = 8
const val SIGN_UP_EMAIL = 9
const val READER = 10
const val SIGN_UP = 11
const val FH_SIGN_UP = 12
const val READER_ARTICLE = 18
const val CAMPAIGN_ISSUE_LIST = 13
const val FH_SIGN_IN = 16
const val SUBSCRIPTION_PAGE = 14
const val SEARCH = 15
const val PREFERENCES = 17

/**
 * Query parameter names read from the URI; the argument classes store their values under the same
 * literal strings, such as "issueId" and "sort".
 */
const val QUERY_PARAM_KEY_ISSUE_ID = "issueId"
const val QUERY_PARAM_KEY_PAGE_INDEX = "pageIndex"
const val QUERY_PARAM_KEY_LIST_ID = "listId"
const val QUERY_PARAM_KEY_LIST_TITLE = "listTitle"
const val QUERY_PARAM_KEY_LIST_TYPE = "listType"
const val QUERY_PARAM_KEY_SOURCE_SCREEN = "sourceScreen"
const val QUERY_PARAM_KEY_SORT_BY = "sort"
const val QUERY_PARAM_KEY_PUBLICATION_ID = "publicationId"
const val QUERY_PARAM_KEY_CATEGORY_ID = "categoryId"
const val QUERY_PARAM_KEY_CATEGORY_NAME = "categoryName"
const val QUERY_PARAM_KEY_SEARCH = "keyword"
const val QUERY_PARAM_KEY_ARTICLE_ID = "articleId"
const val QUERY_PARAM_KEY_PRODUCT_ID = "productId"
const val QUERY_PARAM_KEY_EMAIL = "email"
const val QUERY_PARAM_KEY_CAMPAIGN_CODE = "code"

/**
 * Passed as the source screen to issue profile and reader arguments that are built from a link.
 */
const val AN_VALUE_OPEN_ISSUE_PROFILE_SOURCE_SCREEN_DEEP_LINK = "Deeplink"

/**
 * Paths are compared by exact, case-sensitive string equality, so "/signup" and "/signUp" route to
 * different screens and "/FHsignin" does not match "/fhsignin".
 */
const val STOREFRONT_PATH = "/storefront"
const val READER_PATH = "/reader"
const val ABANDONED_CART_PATH = "/abandonedCart"
const val ISSUE_PROFILE_PATH = "/issueProfile"
const val ISSUE_LIST_PATH = "/issueList"
const val LIBRARY_PATH = "/library"
const val CATEGORY_PATH = "/category"
const val SEARCH_PATH = "/search"
const val PREFERENCES_PATH = "/preferences"
const val EXPLORE_PATH = "/explore"
const val PRODUCT_PAGE_PATH = "/productPage"
const val SIGN_UP_PATH = "/signup"
const val SIGN_UP_EMAIL_PATH = "/signUp"
const val FH_SIGN_UP_PATH = "/fhSignUp"
const val SUBSCRIPTION_PAGE_PATH = "/subscriptionPage"
const val CAMPAIGN_PATH = "/campaign"
const val FH_SIGN_IN_PATH = "/FHsignin"

/**
 * Tag for every error this package reports, taken from the interactor's simple class name.
 */
internal val TAG: String = DeepLinkInteractorImpl::class.java.simpleName
