/*
 * Hosts the bottom sheet layout: a header, a container holding an options view that is replaced as
 * a whole, and a size line. Row visibility and checks are set by id lookups inside that container,
 * so they only work after setOptions has added the rows.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.audiencemedia.app501.R;

public class CalnovoBottomSheet extends LinearLayout {

	private CalnovoBottomSheetHeader header;
	private LinearLayout elementsContainer;
	private LinearLayout sizeContainer;
	private TextView sizeValue;

	public CalnovoBottomSheet(Context context) {
		super(context);
		initView(context);
	}

	public CalnovoBottomSheet(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CalnovoBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * Inflates into this view itself. If no inflater is returned, all child fields stay null.
	 */
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater != null) {
			inflater.inflate(R.layout.bottom_sheet, this);
			header = (CalnovoBottomSheetHeader) findViewById(R.id.zbsh_header);
			elementsContainer = (LinearLayout) findViewById(R.id.ll_bottom_sheet_elements);
			sizeContainer = (LinearLayout) findViewById(R.id.bs_size_container);
			sizeValue = (TextView)findViewById(R.id.bs_size_value);
		}
	}

	public CalnovoBottomSheetHeader getBottomSheetHeader() {
		return header;
	}

	/**
	 * Removes any earlier options, so each setup replaces the whole set of rows.
	 */
	public void setOptions(View options) {
		elementsContainer.removeAllViews();
		elementsContainer.addView(options);
	}


	/**
	 * The id must belong to a row under the current options. Otherwise findViewById returns null
	 * and the call throws NullPointerException.
	 */
	public void setVisible(@IdRes int itemId, boolean isVisible) {
		View element = elementsContainer.findViewById(itemId);
		element.setVisibility(isVisible ? VISIBLE : GONE);
	}

	public void checkElement(@IdRes int itemId, boolean isChecked) {
		CalnovoBottomSheetElement element = (CalnovoBottomSheetElement) elementsContainer.findViewById(itemId);
		element.setChecked(isChecked);
	}

	/**
	 * The long is passed as the format argument of the issue size string resource.
	 */
	public void setSizeValue(long sizeValue) {
		this.sizeValue.setText(getContext().getString(R.string.my_library_issue_size, sizeValue));
	}

	public void showSizeText(){
		sizeContainer.setVisibility(VISIBLE);
	}

	public void hideSizeText(){
		sizeContainer.setVisibility(GONE);
	}
}
