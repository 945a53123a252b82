/*
 * Converts prices between transfer objects and views, with a separate conversion for subscription
 * prices.
 */
package app.entitlements.mapper

import app.catalog.dto.PriceDto
import app.issue.detail.PriceView

interface PriceMapper {

    suspend fun mapToPriceView(priceDto: PriceDto): PriceView

    fun mapToPriceDto(priceView: PriceView): PriceDto

    suspend fun mapToSubscriptionPriceView(priceDto: PriceDto): PriceView
}
