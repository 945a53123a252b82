/*
 * Binds a fixed list of table-of-contents entries to RecyclerView rows and colors each row for the
 * current reader theme. The current theme is held in the adapter. Every bind first runs
 * applyTheme, which sets the row's text colors and also the adapter-wide highlight colors that
 * bindTocView then uses. When an entry carries a search query and plain text, matches are
 * highlighted and the section label is hidden. The ReaderThemeContract callbacks replace the theme
 * and force every row to rebind. A row click hands its entry to the optional listener.
 */
package com.calnovo.sdk.presentation.reader.view.custom.toc

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.ReaderThemeContract
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView
import app.ui.common.HIGHLIGHT_CONTEXT_CHARS
import app.ui.common.highlightText
import app.ui.common.setGone
import app.ui.common.setVisible
import app.ui.common.toUri
import app.ui.common.loadSource

/**
 * defaultTheme only seeds readerTheme. The data list is only read, by position and size.
 */
class TocAdapter(
    private val data: List<TocStoryView>,
    defaultTheme: ReaderTheme,
    private val listener: OnClickItemListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ReaderThemeContract {

    /**
     * Color resource ids. They are resolved against each row's context at bind time, not when the
     * adapter is built.
     */
    @ColorRes private val commonResourceColor: Int = R.color.zsdk_reader_gray
    @ColorRes private val whiteTextColor: Int = android.R.color.white
    @ColorRes private val blackTextColor: Int = android.R.color.black
    @ColorRes private val sepiaTextColor: Int = R.color.zsdk_reader_toolbar_text_sepia
    @ColorRes private val sepiaThemeBackground: Int = R.color.zsdk_sepia_mode_bkg
    @ColorRes private val greyThemeBackground: Int = R.color.zsdk_grey_mode_bkg
    @ColorRes private val darkThemeBackground: Int = R.color.zsdk_dark_mode_bkg

    /**
     * These are shared by all rows and rewritten by applyTheme on every bind, so the -1 start
     * values last only until the first row is bound.
     */
    private var highlightBgColor = -1
    private var highlightFgColor = -1
    private var readerTheme: ReaderTheme = defaultTheme

    /**
     * Picks text colors for the title, subtitle and section. It sets the highlight pair to the
     * theme's text color as background and the theme's page color as foreground. In LIGHT, for
     * example, a match becomes white text on a black block. DARK and GREY share their text colors
     * and differ only in the highlight foreground.
     */
    private fun applyTheme(holder: TocViewHolder) {
        val tocStoryView = holder.tocStoryView
        when (readerTheme) {
            ReaderTheme.LIGHT -> {
                tocStoryView.findViewById<TextView>(R.id.tv_title)
                    .setTextColor(ContextCompat.getColor(tocStoryView.context, blackTextColor))
                tocStoryView.findViewById<TextView>(R.id.tv_subtitle)
                    .setTextColor(ContextCompat.getColor(tocStoryView.context, blackTextColor))
                tocStoryView.findViewById<TextView>(R.id.tv_section)
                    .setTextColor(ContextCompat.getColor(tocStoryView.context, blackTextColor))
                highlightBgColor = ContextCompat.getColor(tocStoryView.context, blackTextColor)
                highlightFgColor = ContextCompat.getColor(tocStoryView.context, whiteTextColor)
            }
            ReaderTheme.SEPIA -> {
                tocStoryView.findViewById<TextView>(R.id.tv_title)
                    .setTextColor(ContextCompat.getColor(tocStoryView.context, sepiaTextColor))
                tocStoryView.findViewById<TextView>(R.id.tv_subtitle)
                    .setTextColor(ContextCompat.getColor(tocStoryView.context, sepiaTextColor))
                tocStoryView.findViewById<TextView>(R.id.tv_section)
                    .setTextColor(ContextCompat.getColor(tocStoryView.context, sepiaTextColor))
                highlightBgColor = ContextCompat.getColor(tocStoryView.context, sepiaTextColor)
                highlightFgColor =
                    ContextCompat.getColor(tocStoryView.context, sepiaThemeBackground)
            }
            ReaderTheme.DARK -> {
                tocStoryView.findViewById<TextView>(R.id.tv_title)
                    .setTextColor(ContextCompat.getColor(tocStoryView.context, whiteTextColor))
                tocStoryView.findViewById<TextView>(R.id.tv_subtitle)
                    .setTextColor(ContextCompat.getColor(tocStoryView.context, commonResourceColor))
                tocStoryView.findViewById<TextView>(R.id.tv_section)
                    .setTextColor(ContextCompat.getColor(tocStoryView.context, commonResourceColor))
                highlightBgColor = ContextCompat.getColor(tocStoryView.context, whiteTextColor)
                highlightFgColor = ContextCompat.getColor(tocStoryView.context, darkThemeBackground)
            }
            ReaderTheme.GREY -> {
                tocStoryView.findViewById<TextView>(R.id.tv_title)
                    .setTextColor(ContextCompat.getColor(tocStoryView.context, whiteTextColor))
                tocStoryView.findViewById<TextView>(R.id.tv_subtitle)
                    .setTextColor(ContextCompat.getColor(tocStoryView.context, commonResourceColor))
                tocStoryView.findViewById<TextView>(R.id.tv_section)
                    .setTextColor(ContextCompat.getColor(tocStoryView.context, commonResourceColor))
                highlightBgColor = ContextCompat.getColor(tocStoryView.context, whiteTextColor)
                highlightFgColor = ContextCompat.getColor(tocStoryView.context, greyThemeBackground)
            }
            else -> {
                return
            }
        }
    }

    /**
     * Rows are recycled, so every text and visibility is set on each bind. Otherwise a row would
     * keep state from the entry it showed before.
     */
    private fun bindTocView(holder: TocViewHolder, storyView: TocStoryView) {
        // This must come before the highlightText calls below, because it sets the highlight
        // colors they read.
        applyTheme(holder)
        val tocStoryView = holder.tocStoryView
        tocStoryView.findViewById<TextView>(R.id.tv_section).text = storyView.section
        tocStoryView.findViewById<TextView>(R.id.tv_pages).text =
            getPageRangeText(storyView.pageRange, tocStoryView.resources)
        // Search mode needs both values. With a query but null plainText, the title is shown plain
        // and the subtitle is hidden, and the section is still hidden further down because the
        // query is non-null.
        if (storyView.query != null && storyView.plainText != null) {
            tocStoryView.findViewById<TextView>(R.id.tv_subtitle).setVisible()
            // The match is tested case-insensitively, and highlighting is applied only when the
            // query occurs in the title.
            if (storyView.title.contains(storyView.query, ignoreCase = true)) {
                tocStoryView.findViewById<TextView>(R.id.tv_title).text =
                    highlightText(
                        storyView.title,
                        storyView.query,
                        highlightBgColor, highlightFgColor, -1
                    )
            } else {
                tocStoryView.findViewById<TextView>(R.id.tv_title).text = storyView.title
            }
            if (storyView.plainText.contains(storyView.query, ignoreCase = true)) {
                tocStoryView.findViewById<TextView>(R.id.tv_subtitle).text = highlightText(
                    storyView.plainText,
                    storyView.query,
                    highlightBgColor,
                    highlightFgColor
                )
            } else {
                // With no match in the body, only the first HIGHLIGHT_CONTEXT_CHARS characters are
                // shown as context.
                tocStoryView.findViewById<TextView>(R.id.tv_subtitle).text =
                    storyView.plainText.take(HIGHLIGHT_CONTEXT_CHARS)
            }
        } else {
            tocStoryView.findViewById<TextView>(R.id.tv_title).text = storyView.title
            tocStoryView.findViewById<TextView>(R.id.tv_subtitle).setGone()
        }
        // The section label appears only outside search mode.
        if (storyView.query == null) {
            tocStoryView.findViewById<TextView>(R.id.tv_section).setVisible()
        } else {
            tocStoryView.findViewById<TextView>(R.id.tv_section).setGone()
        }
        setThumbnail(holder, storyView.thumbnail)
        // A new lambda is set on each bind, so a recycled row reports its current entry. With no
        // listener, clicks do nothing.
        tocStoryView.setOnClickListener { listener?.onClick(storyView) }
    }

    /**
     * Splits the trimmed range on commas and shows either one page or the first and last. For
     * example, "12,13,14" gives pages[0] "12" and the last "14" in the two-page format, while "7"
     * uses the single-page format.
     */
    private fun getPageRangeText(pageRange: String, resources: Resources): String {
        val pages = pageRange.trim().split(",")
        // Kotlin's split always returns at least one element, so size 0 never occurs. An empty
        // range yields [""] and formats as a single empty page.
        return if (pages.size in 0..1) {
            String.format(
                resources.getString(R.string.zsdk_overview_folio_page),
                pages[0]
            )
        } else {
            String.format(
                resources.getString(R.string.zsdk_overview_folios_two_pages),
                pages[0],
                pages[pages.size - 1]
            )
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * This is reached only through the theme callbacks. notifyDataSetChanged rebinds the rows, so
     * applyTheme recolors them with the new theme.
     */
    private fun setReaderTheme(readerTheme: ReaderTheme) {
        this.readerTheme = readerTheme
        notifyDataSetChanged()
    }

    /**
     * An empty URL hides the image view so a recycled row does not keep an earlier thumbnail.
     */
    private fun setThumbnail(holder: TocViewHolder, thumbnailUrl: String) {
        val tocStoryView = holder.tocStoryView
        if (thumbnailUrl.isNotEmpty()) {
            tocStoryView.findViewById<AppCompatImageView>(R.id.iv_thumbnail).setVisible()
            // The corner radius dimension is in pixels, and toInt truncates any fraction.
            tocStoryView.findViewById<AppCompatImageView>(R.id.iv_thumbnail).loadSource(
                thumbnailUrl.toUri(),
                RoundedCorners(
                    tocStoryView.resources.getDimension(R.dimen.zsdk_thumbnail_radius).toInt()
                ),
                CenterCrop()
            )
        } else {
            tocStoryView.findViewById<AppCompatImageView>(R.id.iv_thumbnail).setGone()
        }
    }

    /**
     * viewType is ignored, because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.nav_view_toc_list_item, parent, false)
        return TocViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates TocViewHolder.
        val tocItem = data[position]
        bindTocView(holder as TocViewHolder, tocItem)
    }

    override fun onLightThemeSelected() {
        setReaderTheme(ReaderTheme.LIGHT)
    }

    override fun onSepiaThemeSelected() {
        setReaderTheme(ReaderTheme.SEPIA)
    }

    override fun onDarkThemeSelected() {
        setReaderTheme(ReaderTheme.DARK)
    }

    override fun onGreyThemeSelected() {
        setReaderTheme(ReaderTheme.GREY)
    }

    /**
     * This is implemented by the caller to receive the entry of a tapped row.
     */
    interface OnClickItemListener {

        fun onClick(item: TocStoryView)
    }

    /**
     * The holder keeps only the row's root view, and each bind looks up the child views again with
     * findViewById.
     */
    inner class TocViewHolder(val tocStoryView: View) : RecyclerView.ViewHolder(tocStoryView)
}
