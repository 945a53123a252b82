package com.calnovo.common.presentation.view

/**
 * Marker interface for views.
 */
interface ViewMarker
