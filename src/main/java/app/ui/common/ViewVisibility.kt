/*
 * Sets and reads only the view's own visibility flag, never its children's or its parent's. The
 * short names and the view-argument forms all end in the three setters, so a change of behaviour
 * belongs in those setters alone.
 */
package app.ui.common

import android.view.View

/*
 * Visibility helpers for views. Each comes as an extension (view.setVisible()) and, for the
 * callers that pass the view in (setVisible(view)), as a plain function; the plain forms carry
 * their own JVM names because both forms would otherwise compile to the same static method.
 */

fun View.setVisible() {
    visibility = View.VISIBLE
}

/**
 * GONE, unlike INVISIBLE, gives up the view's space, so the layout reflows around it.
 */
fun View.setGone() {
    visibility = View.GONE
}

/**
 * Hides the view but keeps its place in the layout.
 */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.visible() = setVisible()

fun View.gone() = setGone()

fun View.invisible() = setInvisible()

/**
 * True only for VISIBLE; a view inside a hidden parent still counts as visible here.
 */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * True only for INVISIBLE, so a GONE view counts as neither visible nor invisible here.
 */
fun View.isInvisible(): Boolean = visibility == View.INVISIBLE

@JvmName("setVisibleView")
fun setVisible(view: View) = view.setVisible()

@JvmName("setGoneView")
fun setGone(view: View) = view.setGone()

@JvmName("setInvisibleView")
fun setInvisible(view: View) = view.setInvisible()

@JvmName("isVisibleView")
fun isVisible(view: View): Boolean = view.isVisible()
