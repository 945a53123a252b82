/*
 * Stores a campaign code, list id and list title as strings under fixed keys. Each getter casts
 * back to String.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class CampaignDeepLinkArguments : DeepLinkArguments() {

    fun addCampaignCode(campaignCode: String) {
        arguments[ARGUMENT_CAMPAIGN_CODE] = campaignCode
    }

    /**
     * Throws if addCampaignCode was never called, because the map yields null and a non-null cast
     * fails.
     */
    fun getCampaignCode() = arguments[ARGUMENT_CAMPAIGN_CODE] as String

    fun addListId(listId: String) {
        arguments[ARGUMENT_LIST_ID] = listId
    }

    fun getListId() = arguments[ARGUMENT_LIST_ID] as String

    fun addListTitle(listTitle: String) {
        arguments[ARGUMENT_LIST_TITLE] = listTitle
    }

    fun getListTitle() = arguments[ARGUMENT_LIST_TITLE] as String

    companion object {

        private const val ARGUMENT_CAMPAIGN_CODE = "code"
        private const val ARGUMENT_LIST_ID = "listId"
        private const val ARGUMENT_LIST_TITLE = "listTitle"
    }
}
