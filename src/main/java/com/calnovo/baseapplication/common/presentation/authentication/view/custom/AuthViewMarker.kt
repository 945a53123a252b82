/*
 * Declares an empty marker interface with no members to implement.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

interface AuthViewMarker
