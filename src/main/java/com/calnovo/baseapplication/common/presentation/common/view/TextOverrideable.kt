package com.calnovo.baseapplication.common.presentation.common.view

import app.interactor.auth.SignInState
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import app.ui.common.setGone
import app.ui.common.setVisible

/**
 * Implementers map SignInState keys to view ids in textViewRefs; overrideTexts then uses that map
 * to write string resources onto the matching views under a given root view.
 */
interface TextOverrideable {
    val textViewRefs: Map<SignInState, Int>

    // Puts each string resource on the view mapped to its key; an empty string hides the view
    fun overrideTexts(
        viewToOverride: View,
        textsToOverride: Map<SignInState, Int>
    ) {
        textsToOverride.entries.forEach { entry ->
            val viewId = textViewRefs[entry.key]
            // Keys missing from textViewRefs, and ids with no matching view under the root, are
            // skipped silently.
            if (viewId != null) {
                val view = viewToOverride.findViewById<View>(viewId)
                view?.let {
                    val context = viewToOverride.context
                    // Each map value is read as a string resource id and resolved through the root
                    // view's context.
                    val str = context.getString(entry.value)
                    if (str.isNotEmpty()) {
                        view.setVisible()
                        // A TextInputLayout gets the string as its hint and a TextView gets it as
                        // text; other view types are made visible but keep their content.
                        when (view) {
                            is TextInputLayout -> view.hint = str
                            is TextView -> view.text = str
                            is Button -> view.text = str
                        }
                    } else view.setGone()
                }
            }
        }
    }

}
