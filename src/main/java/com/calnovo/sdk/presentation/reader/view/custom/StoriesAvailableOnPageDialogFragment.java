/*
 * Dialog listing the stories available on a page, built on the base stories dialog. newInstance
 * packs the data, current page and title into the arguments bundle, and setThemePalette adds three
 * color resource ids to that same bundle. The adapter, title, subtitle and backgrounds all read
 * those ids back from the arguments, so the palette has to be set before the dialog creates its
 * adapter or view. Each resume resizes the window to a fixed dimension width and content height.
 */
package com.calnovo.sdk.presentation.reader.view.custom;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnovo.sdk.R;
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem;
import com.calnovo.sdk.presentation.reader.view.adapter.BaseStoriesAvailableOnPageAdapter;
import com.calnovo.sdk.presentation.reader.view.adapter.StoriesAvailableOnPageAdapter;

import androidx.core.content.ContextCompat;

import java.util.List;

public class StoriesAvailableOnPageDialogFragment extends BaseStoriesAvailableOnPageDialogFragment {
    public static final String TAG = StoriesAvailableOnPageDialogFragment.class.getSimpleName();
    /**
     * Argument keys: the title is stored as a string, and the other three as color resource ids
     * read back with getInt.
     */
    public static final String ARGUMENT_DIALOG_TITLE = "ARGUMENT_DIALOG_TITLE";
    public static final String ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE = "ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE";
    public static final String ARGUMENT_DIALOG_CARD_ITEM_BACKGROUND_COLOR_RESOURCE = "ARGUMENT_DIALOG_CARD_ITEM_BACKGROUND_COLOR_RESOURCE";
    public static final String ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE = "ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE";

    public static StoriesAvailableOnPageDialogFragment newInstance(List<StoriesAvailableOnPageViewItem> data,
                                                                   int currentPage,
                                                                   String title) {
        StoriesAvailableOnPageDialogFragment fragment = new StoriesAvailableOnPageDialogFragment();
        // The base bundle carries the list and page; the title is added to the same bundle.
        Bundle arguments = BaseStoriesAvailableOnPageDialogFragment.createBaseBundle(data, currentPage);
        arguments.putString(ARGUMENT_DIALOG_TITLE, title);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected BaseStoriesAvailableOnPageAdapter getAdapter() {
        // These are resource ids, not color values; the adapter receives them unresolved, together
        // with the base class dataset.
        int titleColorResource = getArguments().getInt(ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE);
        int cardItemBackgroundColorResource = getArguments().getInt(ARGUMENT_DIALOG_CARD_ITEM_BACKGROUND_COLOR_RESOURCE);
        return new StoriesAvailableOnPageAdapter(getContext(), mDataset, titleColorResource,
                cardItemBackgroundColorResource);
    }

    @Override
    protected int getLayout() {
        return R.layout.zsdk_stories_available_on_page_dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the window gets its content, which is why the title bar
        // is removed here rather than in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(getArguments().getString(ARGUMENT_DIALOG_TITLE));
        // The title color id is resolved against the view's context.
        tvTitle.setTextColor(ContextCompat.getColor(view.getContext(), getArguments().getInt
                (ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE)));
        // The subtitle reuses the title color id; there is no separate key for it.
        TextView tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
        tvSubTitle.setTextColor(ContextCompat.getColor(view.getContext(), getArguments().getInt
                (ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE)));
        // One resolved color is applied both to the root view and to the recyclerView from the
        // base class.
        int backgroundColor = ContextCompat.getColor(view.getContext(), getArguments()
                .getInt(ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE));
        view.setBackgroundColor(backgroundColor);
        recyclerView.setBackgroundColor(backgroundColor);
        return view;
    }

    @Override
    public void onResume() {
        Dialog dialog = getDialog();
        WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
        // Width comes from a dimension resource and height wraps the content; both are reapplied
        // on every resume before super runs.
        windowParams.width = getResources()
                .getDimensionPixelOffset(R.dimen.zsdk_story_at_this_page_dialog_width);
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(windowParams);
        super.onResume();
    }

    public void setThemePalette(int dialogTitleColorResourcesId,
                                int dialogCardItemBackgroundColorResourcesId,
                                int dialogBackgroundColorResourcesId) {
        // Values go into the bundle that newInstance created, so this call needs arguments to
        // exist already; without the call, the three getInt reads return 0.
        Bundle arguments = getArguments();
        arguments.putInt(ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE, dialogTitleColorResourcesId);
        arguments.putInt(ARGUMENT_DIALOG_CARD_ITEM_BACKGROUND_COLOR_RESOURCE,
                dialogCardItemBackgroundColorResourcesId);
        arguments.putInt(ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE, dialogBackgroundColorResourcesId);
        setArguments(arguments);
    }
}
