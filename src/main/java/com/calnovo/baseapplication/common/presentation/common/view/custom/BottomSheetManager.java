/*
 * Configures an issue options bottom sheet and its expand and hide state through the Material
 * BottomSheetBehavior attached to that view. initializeBottomSheet makes the sheet hidden and
 * hideable, and holds it open while dragging. setupBottomSheet then fills the header from the
 * issue, inflates the option rows into the sheet with listeners bound to that issue, and shows or
 * hides rows. showBottomSheet, hideBottomSheet and isBottomSheetShowing only set or read the
 * behavior's state.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.audiencemedia.app501.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.library.model.DownloadStatus2;
import app.library.model.MyLibraryIssueView;
import app.library.model.ParcelableChoice;

/**
 * Drives CalnovoBottomSheet through BottomSheetBehavior. It fills the header and options from one
 * issue and shows or hides rows by download status and access type.
 */
public class BottomSheetManager {

	/**
	 * Used as the peek height in initializeBottomSheet and passed to setPeekHeight without
	 * conversion.
	 */
	public static final int BOTTOM_SHEET_HEADER_HEIGHT = 56;
	public static final int BOTTOM_SHEET_DISMISS_DELAY = 200;

	private Context context;
	private CalnovoBottomSheet bottomSheet;
	/**
	 * Created in the constructor and fetched again in initializeBottomSheet.
	 * BottomSheetBehavior.from requires the view's layout params to carry a BottomSheetBehavior,
	 * or it throws.
	 */
	private BottomSheetBehavior bottomSheetBehavior;

	public BottomSheetManager(Context context, CalnovoBottomSheet bottomSheet) {
		this.context = context;
		this.bottomSheet = bottomSheet;
		this.bottomSheetBehavior = BottomSheetBehavior.from(this.bottomSheet);
	}

	public void showBottomSheet() {
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
	}

	public void hideBottomSheet() {
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
	}

	/**
	 * Order matters here. The options menu must be added to the sheet before the visibility calls,
	 * because setVisible looks rows up inside the added options. The archive switch is set before
	 * listeners are attached, so restoring the issue's state does not call the check listener.
	 */
	public void setupBottomSheet(CalnovoBottomSheetElement.ElementClickListener clickListener,
			CalnovoBottomSheetElement.ElementCheckListener checkListener, MyLibraryIssueView currentIssue) {
		CalnovoBottomSheetHeader header = bottomSheet.getBottomSheetHeader();
		configureBottomSheetHeader(currentIssue, header);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater != null) {
			CalnovoBottomSheetOptionsMenu menu = (CalnovoBottomSheetOptionsMenu) inflater
					.inflate(R.layout.issue_options_bottom_sheet, bottomSheet, false);

			CalnovoBottomSheetElement archive = (CalnovoBottomSheetElement) menu
					.findViewById(R.id.bottom_sheet_item_archive);
			archive.setChecked(currentIssue.isArchived());
			menu.setActionsEntitlement(clickListener, checkListener, currentIssue);
			bottomSheet.setOptions(menu);
		}

		final DownloadStatus2 downloadStatus = currentIssue.getDownloadStatus();
		configureBottomSheetItemsDependingOn(downloadStatus);

		// Runs after the download-status pass and touches only the remove row, so the two passes
		// do not overwrite each other.
		configureBottomSheetItemsDependingOn(currentIssue.getAccessType());
	}

	private void configureBottomSheetItemsDependingOn(
			ParcelableChoice accessTypeParcelableChoice) {
		// Compared by identity with the singleton. Only the absent access type hides the remove
		// row; any other value, null included, shows it.
		if (accessTypeParcelableChoice == ParcelableChoice.ParcelableAbsent.INSTANCE) {
			bottomSheet.setVisible(R.id.bottom_sheet_item_remove, false);
		} else {
			bottomSheet.setVisible(R.id.bottom_sheet_item_remove, true);
		}
	}

	private void configureBottomSheetHeader(MyLibraryIssueView currentIssue, CalnovoBottomSheetHeader header) {
		header.setTitle(currentIssue.getPublicationName());
		header.setSubTitle(currentIssue.getName());

		// Only these two statuses change the size line. For any other status it keeps whatever an
		// earlier setup left.
		if (currentIssue.getDownloadStatus() == DownloadStatus2.NotDownloaded.INSTANCE) {
			bottomSheet.hideSizeText();
		} else if (currentIssue.getDownloadStatus() == DownloadStatus2.Downloaded.INSTANCE) {
			bottomSheet.setSizeValue(currentIssue.getSize());
			bottomSheet.showSizeText();
		}
	}

	/**
	 * Download is shown for NotDownloaded and MetadataError, and delete for InProgress, Downloaded
	 * and DownloadError; archive is shown in all six. A status that matches no branch, such as
	 * null, leaves every row as it was.
	 */
	private void configureBottomSheetItemsDependingOn(DownloadStatus2 downloadStatus) {
		if (downloadStatus == DownloadStatus2.NotDownloaded.INSTANCE) {
			bottomSheet.setVisible(R.id.bottom_sheet_item_download, true);
			bottomSheet.setVisible(R.id.bottom_sheet_item_delete, false);
			bottomSheet.setVisible(R.id.bottom_sheet_item_archive, true);
		} else if (downloadStatus == DownloadStatus2.Requested.INSTANCE) {
			bottomSheet.setVisible(R.id.bottom_sheet_item_download, false);
			bottomSheet.setVisible(R.id.bottom_sheet_item_delete, false);
			bottomSheet.setVisible(R.id.bottom_sheet_item_archive, true);
		} else if (downloadStatus == DownloadStatus2.InProgress.INSTANCE) {
			bottomSheet.setVisible(R.id.bottom_sheet_item_download, false);
			bottomSheet.setVisible(R.id.bottom_sheet_item_delete, true);
			bottomSheet.setVisible(R.id.bottom_sheet_item_archive, true);
		} else if (downloadStatus == DownloadStatus2.Downloaded.INSTANCE) {
			bottomSheet.setVisible(R.id.bottom_sheet_item_download, false);
			bottomSheet.setVisible(R.id.bottom_sheet_item_delete, true);
			bottomSheet.setVisible(R.id.bottom_sheet_item_archive, true);
		} else if (downloadStatus == DownloadStatus2.MetadataError.INSTANCE) {
			bottomSheet.setVisible(R.id.bottom_sheet_item_download, true);
			bottomSheet.setVisible(R.id.bottom_sheet_item_delete, false);
			bottomSheet.setVisible(R.id.bottom_sheet_item_archive, true);
		}  else if (downloadStatus == DownloadStatus2.DownloadError.INSTANCE) {
			bottomSheet.setVisible(R.id.bottom_sheet_item_download, false);
			bottomSheet.setVisible(R.id.bottom_sheet_item_delete, true);
			bottomSheet.setVisible(R.id.bottom_sheet_item_archive, true);
		}
	}

	/**
	 * Only the fully expanded state counts; collapsed, hidden, settling and dragging all report
	 * false.
	 */
	public boolean isBottomSheetShowing() {
		return bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
	}

	/**
	 * Makes the sheet hidden and hideable, and replaces any callback set earlier. Calling it again
	 * resets the sheet to hidden.
	 */
	public void initializeBottomSheet() {
		bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
		bottomSheetBehavior.setPeekHeight(BOTTOM_SHEET_HEADER_HEIGHT);

		bottomSheetBehavior.setHideable(true);

		bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override public void onStateChanged(@NonNull View bottomSheet, int newState) {
				// Dragging snaps the sheet back to fully expanded
				if (newState == BottomSheetBehavior.STATE_DRAGGING) {
					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				}
			}

			@Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {

			}
		});
	}
}
