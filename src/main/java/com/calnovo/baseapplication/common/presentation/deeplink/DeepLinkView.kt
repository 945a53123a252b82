/*
 * Empty marker interface implemented by DeepLinkActivity as its view type.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

interface DeepLinkView
