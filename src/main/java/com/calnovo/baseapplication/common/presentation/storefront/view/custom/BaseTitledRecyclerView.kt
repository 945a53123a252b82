/*
 * Provides a titled horizontal list with a View All control, which the storefront list views
 * extend. Construction inflates titled_recycler_view into this layout, prepares the RecyclerView
 * and calls the subclass's initAdapter. Subclasses then fill their adapters and set title, type
 * and listCode. A View All tap reports those values, with listViewTypeId, to the registered
 * listener, and the tap handler exists only while the view is attached to a window.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R.id as ViewIds
import app.content.model.BaseEntity
import com.audiencemedia.app501.R
import com.calnovo.common.presentation.view.SpacingItemDecoration

abstract class BaseTitledRecyclerView @JvmOverloads constructor(context: Context,
                                                                attributeSet: AttributeSet? = null,
                                                                defaultStyle: Int = 0) :
        LinearLayout(context, attributeSet, defaultStyle) {

    /**
     * List kind codes stored in listViewTypeId; subclasses set one in their setup override.
     */
    companion object {
        const val ISSUES_LIST = 0
        const val STORIES_LIST = 1
        const val PUBLICATION_LIST = 2
        const val RECOMMENDATIONS_LIST = 3
    }

    protected var type: String? = null
    protected var listViewTypeId: Int = 0
    protected var listCode: String? = null

    var title: String? = null
        set(value) {
            findViewById<TextView>(ViewIds.tv_title).text = value
            field = value
        }

    /**
     * setup runs from this block, before any subclass property initializers, so subclass overrides
     * and initAdapter run while listCode, type and title are still null.
     */
    init {
        setup()
    }

    abstract fun initAdapter()

    private var viewAllClickedListener: ViewAllClickedListener? = null

    private fun initRecycler() {
        findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            val spacingItemDecoration: SpacingItemDecoration =
                    SpacingItemDecoration(this.context, R.dimen.horizontal_item_margin)

            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            addItemDecoration(spacingItemDecoration)
            isNestedScrollingEnabled = false
            initAdapter()
        }
    }

    fun setOnViewAllClickedListener(viewAllClickedListener: ViewAllClickedListener?) {
        this.viewAllClickedListener = viewAllClickedListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The handler reads the fields at tap time and copies them into locals so they can be
        // null-checked. The listener is called only when listCode, title, type and the listener
        // are all set; otherwise the tap does nothing.
        findViewById<TextView>(ViewIds.tv_view_all)?.setOnClickListener { v ->
            val listCode = this.listCode
            val title = this.title
            val type = this.type
            val viewAllClickedListener = this.viewAllClickedListener

            if (type != null && title != null && listCode != null && viewAllClickedListener != null) {
                viewAllClickedListener.onViewAllClicked(listCode, title, type, this.listViewTypeId)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the handler set in onAttachedToWindow.
        findViewById<TextView>(ViewIds.tv_view_all)?.setOnClickListener(null)
    }

    interface ViewAllClickedListener {
        fun onViewAllClicked(itemListId: String, title: String, listType: String, listViewTypeId: Int)
    }

    protected open fun setup() {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.titled_recycler_view, this, true)
        initRecycler()
    }

    /**
     * Stores the entity's code and type for the View All callback. Subclasses call this first and
     * may then overwrite type or listCode.
     */
    fun updateDataset(baseListEntity: BaseEntity) {
        this.listCode = baseListEntity.getCode()
        this.type = baseListEntity.getType()
    }
}
