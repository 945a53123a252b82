/*
 * Declares an empty marker interface that has no members.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter

interface ViewMarker
