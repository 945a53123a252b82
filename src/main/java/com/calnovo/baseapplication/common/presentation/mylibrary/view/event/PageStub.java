/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.event;

public class PageStub {
}
