/*
 * Inflates the bottom sheet header layout into itself and exposes setters for its title and
 * subtitle text views. The bottom sheet manager fills them with the current issue's publication
 * name and issue name.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.audiencemedia.app501.R;

public class CalnovoBottomSheetHeader extends LinearLayout {

	private Context context;
	private TextView title;
	private TextView subTitle;

	public CalnovoBottomSheetHeader(Context context) {
		super(context);
		init(context);
	}

	public CalnovoBottomSheetHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CalnovoBottomSheetHeader(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Runs from every constructor, so the title and subtitle views are found before any setter
		// can be called.
		inflater.inflate(R.layout.bottom_sheet_header, this);

		title = (TextView) findViewById(R.id.tv_title);
		subTitle = (TextView) findViewById(R.id.tv_sub_title);
	}

	public void setTitle(String title) {
		this.title.setText(title);
	}

	public void setSubTitle(String subTitle) {
		this.subTitle.setText(subTitle);
	}

}
