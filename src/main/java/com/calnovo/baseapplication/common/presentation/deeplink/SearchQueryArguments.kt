/*
 * Typed wrapper over the inherited arguments map for an issue list: list id, title, type and an
 * optional sort, stored under keys that match the deep-link query names.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class SearchQueryArguments : DeepLinkArguments() {

    fun addListId(listId: String) {
        arguments["listId"] = listId
    }

    fun addListTitle(listTitle: String) {
        arguments["listTitle"] = listTitle
    }

    fun addListType(listType: String) {
        arguments["listType"] = listType
    }

    /**
     * A null sort leaves the key absent, so getSortBy then returns null.
     */
    fun addSortBy(sortBy: String?) {
        sortBy?.let {
            arguments["sort"] = sortBy
        }
    }

    fun getListTitle(): String {
        return arguments["listTitle"] as String
    }

    /**
     * Nullable cast, though the interactor always stores a value here, possibly an empty string.
     */
    fun getListType(): String? {
        return arguments["listType"] as String?
    }

    /**
     * Throws if no list id was added.
     */
    fun getListd(): String {
        return arguments["listId"] as String
    }

    fun getSortBy(): String? {
        return arguments["sort"] as String?
    }
}
