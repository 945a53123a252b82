/*
 * Holds the option rows inflated from the issue options layout. It binds the same click and check
 * listeners, with one issue, to each direct child row. setupBottomSheet calls it before adding the
 * menu to the sheet.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.library.model.MyLibraryIssueView;

public class CalnovoBottomSheetOptionsMenu extends LinearLayout {

	public CalnovoBottomSheetOptionsMenu(Context context) {
		super(context);
	}

	public CalnovoBottomSheetOptionsMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CalnovoBottomSheetOptionsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setActionsEntitlement(CalnovoBottomSheetElement.ElementClickListener clickListner,
			CalnovoBottomSheetElement.ElementCheckListener checkListener, MyLibraryIssueView issue) {
		// Every direct child must be a CalnovoBottomSheetElement, or the cast throws
		// ClassCastException. All rows get the same listeners and issue.
		for (int i = 0; i < getChildCount(); i++) {
			CalnovoBottomSheetElement element = (CalnovoBottomSheetElement) getChildAt(i);
			// The issue is captured in the listener lambdas, so each row keeps reporting this
			// issue until it is bound again.
			element.setOnClickListener(clickListner, issue);
			element.setOnCheckListener(checkListener, issue);
		}
	}
}
