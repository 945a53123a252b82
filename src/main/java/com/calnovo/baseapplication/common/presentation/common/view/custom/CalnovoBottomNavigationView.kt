/*
 * Extends the Material bottom navigation bar with lookups over its item views. It treats its first
 * child as the menu view and scans that view's children by id to test whether an item is visible,
 * to list tab ids in child order, or to select a tab by simulating a click on it.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

class CalnovoBottomNavigationView : BottomNavigationView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Scans the menu view's children in order and returns the first item whose view id equals
     * menuId, or null if none matches. The casts assume the first child is a
     * BottomNavigationMenuView and every child of it is an item view; any other child type throws
     * ClassCastException.
     */
    private fun getMenuItem(menuId: Int): BottomNavigationItemView? =
        (getChildAt(0) as BottomNavigationMenuView).let { navigationMenuView ->
            val count = navigationMenuView.childCount
            for (i in 0 until count) {

                val itemView = navigationMenuView.getChildAt(i) as BottomNavigationItemView
                if (itemView.id == menuId) {
                    return itemView
                }
            }
            return null
        }

    /**
     * Returns false both when no item has this id and when the item is INVISIBLE or GONE.
     */
    fun actionIsShownInBottomBar(menuId: Int): Boolean =
        getMenuItem(menuId)?.let { menuItem ->
            return menuItem.visibility == VISIBLE
        } ?: false

    fun getCurrentTabMenuId(): Int = selectedItemId

    fun getTabIds(): List<Int> {
        val ids = mutableListOf<Int>()
        (getChildAt(0) as BottomNavigationMenuView).apply {
            val childCount = childCount
            for (i in 0 until childCount) {
                (getChildAt(i) as BottomNavigationItemView).apply {
                    ids.add(id)
                }
            }
        }
        return ids
    }

    fun selectTabByMenuId(menuId: Int) {
        getMenuItem(menuId)?.apply {
            performClick()
            isSelected = true
        }
    }
}
