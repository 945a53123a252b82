/*
 * FragmentManager extensions that guard common transactions against null or wrongly attached
 * fragments. The add, remove, hide and show helpers return true only when they committed a
 * transaction.
 */
package app.ui.ext

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

private val TAG: String = FragmentManager::class.java.simpleName

/**
 * A null fragment returns false silently, while a fragment that is already added is logged and
 * also returns false.
 */
fun FragmentManager.add(
    containerViewId: Int,
    fragment: Fragment?,
    tag: String,
    visible: Boolean = true
): Boolean {
    return if (fragment != null && !fragment.isAdded) {
        // Adding and hiding in one transaction attaches the fragment without it ever being shown.
        if (!visible) {
            this.beginTransaction().apply {
                add(containerViewId, fragment, tag)
                hide(fragment)
                commit()
            }
        } else {
            this.beginTransaction().apply {
                add(containerViewId, fragment, tag)
                commit()
            }
        }
        true
    } else {
        if (fragment != null) {
            Log.e(TAG, "Fragment already added")
        }
        false
    }

}

fun FragmentManager.remove(fragment: Fragment?): Boolean {
    return if (fragment != null && fragment.isAdded) {
        this.beginTransaction().apply {
            this.remove(fragment)
            this.commit()
        }
        true
    } else {
        false
    }
}

/**
 * Unlike the remove helpers, this does not check isAdded: any fragment found by the tag is hidden
 * and true is returned.
 */
fun FragmentManager.hide(tag: String): Boolean {

    this.findFragmentByTag(tag)?.let { fragment ->
        this.beginTransaction().apply {
            this.hide(fragment)
            this.commit()
        }
        return true
    }
    return false
}

fun FragmentManager.remove(tag: String): Boolean {

    this.findFragmentByTag(tag)?.let { fragment ->
        if (fragment.isAdded) {
            this.beginTransaction().apply {
                this.remove(fragment)
                this.commit()
            }
            return true
        }
    }
    return false
}

/**
 * A fragment that is not visible, including one not added at all, still gets a show transaction
 * and true.
 */
fun FragmentManager.show(fragment: Fragment?): Boolean {
    return if (fragment != null && !fragment.isVisible) {
        this.beginTransaction().apply {
            this.show(fragment)
            this.commit()
        }
        true
    } else {
        false
    }
}

/**
 * Passes a null tag, so no back-stack entry is added.
 */
fun FragmentManager.replace(containerViewId: Int, fragment: Fragment?, commit: Boolean) =
    this.replace(containerViewId, fragment, null, commit)

/**
 * A null fragment is ignored. commit defaults to false, so callers must pass true to get the commit()
 * branch.
 */
fun FragmentManager.replace(
    containerViewId: Int,
    fragment: Fragment?,
    tag: String? = null,
    commit: Boolean = false
) {
    if (fragment != null) {
        this.beginTransaction().apply {
            replace(containerViewId, fragment)
            // The tag names the back-stack entry; it is not set as the fragment's tag.
            tag?.let { addToBackStack(it) }
            // The flag only picks commit over commitAllowingStateLoss, which still commits after
            // the state has been saved.
            if (commit) {
                commit()
            } else {
                commitAllowingStateLoss()
            }
        }
    }
}

fun FragmentManager.putFragmentSafe(outState: Bundle, key: String, fragment: Fragment?) {
    if (fragment != null && fragment.isAdded) {
        this.putFragment(outState, key, fragment)
    }
}
