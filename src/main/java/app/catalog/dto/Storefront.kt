/*
 * Holds a storefront as Gson reads it: lists stays null when the JSON has no lists field, and each
 * list is a feed item of feed items.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

/**
 * A newsstand's storefront: its compact lists (banners, issues, articles, publications) in the
 * order they are shown. The interactor may insert a recommendations list, so the list is mutable.
 */
class Storefront(
    @SerializedName("lists")
    var lists: MutableList<FeedItem<List<FeedItem<*>>>>? = null
)

typealias StorefrontDto = Storefront

/** A compact list, or one item of it: the feed item JSON. */
typealias CompactListDto<T> = FeedItem<T>
