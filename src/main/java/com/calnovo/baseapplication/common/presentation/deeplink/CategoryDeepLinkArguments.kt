package com.calnovo.baseapplication.common.presentation.deeplink

/**
 * Keeps a category id as Int and a category name as String in the shared arguments map.
 */
class CategoryDeepLinkArguments : DeepLinkArguments() {

    fun addCategoryId(categoryId: Int) {
        arguments[CategoryDeepLinkArguments.ARGUMENT_CATEGORY_ID] = categoryId
    }

    /**
     * Throws unless addCategoryId stored an Int under this key first.
     */
    fun getCategoryId() = arguments[CategoryDeepLinkArguments.ARGUMENT_CATEGORY_ID] as Int

    fun addCategoryName(categoryName: String) {
        arguments[CategoryDeepLinkArguments.ARGUMENT_CATEGORY_NAME] = categoryName
    }

    fun getCategoryName() = arguments[CategoryDeepLinkArguments.ARGUMENT_CATEGORY_NAME] as String

    companion object {

        private const val ARGUMENT_CATEGORY_ID = "categoryId"
        private const val ARGUMENT_CATEGORY_NAME = "categoryName"
    }
}
