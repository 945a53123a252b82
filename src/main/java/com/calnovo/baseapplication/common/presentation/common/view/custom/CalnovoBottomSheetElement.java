/*
 * Renders one bottom sheet row with an icon, a title and an optional switch, read from XML
 * attributes when inflated from a layout. The row's click and switch listeners forward its view id
 * and the bound issue, so one listener can serve every row and tell the rows apart by id.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.SwitchCompat;

import com.audiencemedia.app501.R;

import app.library.model.MyLibraryIssueView;
import app.ui.ext.ViewExtensionsKtKt;

public class CalnovoBottomSheetElement extends LinearLayout {

    private ImageView actionIcon;

    private TextView actionTitle;

    private SwitchCompat switchCompat;

    public CalnovoBottomSheetElement(Context context) {
        super(context);
        init(context, null);
    }

    public CalnovoBottomSheetElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CalnovoBottomSheetElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Without attrs, as from the code constructor, the title and icon stay empty and the switch
     * keeps the visibility set in the row layout.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.bottom_sheet_element, this);

            actionIcon = findViewById(R.id.iv_icon);
            actionTitle = findViewById(R.id.tv_title);
            switchCompat = findViewById(R.id.sw_enabled);

            if (attrs != null) {
                TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                        R.styleable.CalnovoBottomSheetElement, 0, 0);
                try {
                    // Attribute indices: 0 = icon, 1 = title, 2 = switch
                    setActionTitle(attributes.getString(1));
                    // A missing icon attribute yields -1, which is passed on to setActionIcon as
                    // is.
                    setActionIcon(attributes.getResourceId(0, -1));
                    boolean hasSwitch = attributes.getBoolean(2, false);
                    switchCompat.setVisibility(hasSwitch ? VISIBLE : GONE);
                } finally {
                    attributes.recycle();
                }
            }
        }
    }

    /**
     * Ignored while the switch is hidden, so isChecked keeps returning the switch's previous
     * state.
     */
    public void setChecked(boolean isChecked) {
        if (switchCompat.getVisibility() == VISIBLE) {
            switchCompat.setChecked(isChecked);
        }
    }

    public boolean isChecked() {
        return switchCompat.isChecked();
    }

    public void setOnClickListener(ElementClickListener listener, MyLibraryIssueView issue) {
        // getId is read at click time, so the id reported is the one the view has when tapped.
        // This overload replaces any click listener set before.
        setOnClickListener(v -> listener.onBottomSheetElementClick(getId(), issue));
    }

    public void setOnCheckListener(ElementCheckListener listener, MyLibraryIssueView issue) {
        // The listener also fires when a setChecked call changes the state, not just when the user
        // toggles the switch.
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) ->
                listener.onElementEnabled(getId(), issue, isChecked));
    }

    public void setActionIcon(int actionIconId) {
        // Tints the drawable with the secondary_label color resource before setting it.
        actionIcon.setImageDrawable(
                ViewExtensionsKtKt.tintIcon(getContext(), actionIconId, com.calnovo.sdk.R.color.secondary_label));
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle.setText(actionTitle);
    }

    public interface ElementClickListener {
        void onBottomSheetElementClick(@IdRes int itemId, MyLibraryIssueView issue);
    }

    public interface ElementCheckListener {
        void onElementEnabled(@IdRes int itemId, MyLibraryIssueView issue, boolean isEnabled);
    }
}
