/*
 * Stores a product id as Long; getProductId casts back to Long and throws unless addProducId ran
 * first.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class ProductDeepLinkArguments : DeepLinkArguments() {

    fun addProducId(productId: Long) {
        arguments[ARGUMENT_PRODUCT_ID] = productId
    }

    fun getProductId() = arguments[ARGUMENT_PRODUCT_ID] as Long

    companion object {

        private const val ARGUMENT_PRODUCT_ID = "productId"
    }
}
