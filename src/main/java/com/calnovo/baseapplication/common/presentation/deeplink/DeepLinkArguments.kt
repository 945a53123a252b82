/*
 * Holds deep-link values in a string-keyed map that subclasses fill and read with typed accessors.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

open class DeepLinkArguments {

    protected var arguments = mutableMapOf<String, Any?>()
}
