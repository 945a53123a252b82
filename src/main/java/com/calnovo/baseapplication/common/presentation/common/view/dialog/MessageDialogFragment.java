/*
 * Builds an AlertDialog from a title and message stored in the fragment's arguments, with yes and
 * no buttons reported to the hosting activity through DialogCallback. The activity must implement
 * that interface, or building the dialog throws.
 */
package com.calnovo.baseapplication.common.presentation.common.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public class MessageDialogFragment extends androidx.fragment.app.DialogFragment {
  private static final String TITLE_EXTRA = "TITLE_EXTRA";
  private static final String MESSAGE_EXTRA = "MESSAGE_EXTRA";
  private static final String DIALOG_TAG = "DIALOG_TAG";

  public static MessageDialogFragment newInstance(String title, String message) {
    MessageDialogFragment fragment = new MessageDialogFragment();
    Bundle args = new Bundle();
    args.putString(TITLE_EXTRA, title);
    args.putString(MESSAGE_EXTRA, message);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Arguments are set only by the newInstance factories; the one-argument factory stores no
    // title, so title is null here.
    String title = getArguments().getString(TITLE_EXTRA);
    String message = getArguments().getString(MESSAGE_EXTRA);
    if (getActivity() instanceof DialogCallback) {
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
      builder.setTitle(title).setMessage(message).setPositiveButton(android.R.string.yes, (dialog, which) -> {
        ((DialogCallback) getActivity()).onDialogClickYes();
      }).setNegativeButton(android.R.string.no, (dialog, which) -> {
        ((DialogCallback) getActivity()).onDialogClickNo();
        // Only the no button dismisses explicitly; the yes handler just reports the click.
        dialog.dismiss();
      });
      return builder.create();
    } else {
      // Thrown from onCreateDialog, so a host without DialogCallback fails when the dialog is
      // first built, not at newInstance.
      throw new ClassCastException(getActivity().toString() + " must implement DialogCallback");
    }
  }

  public void show(FragmentManager manager) {
    // Every dialog shown this way shares one fixed tag.
    show(manager, DIALOG_TAG);
  }

  public static MessageDialogFragment newInstance(String message) {
    MessageDialogFragment fragment = new MessageDialogFragment();
    Bundle args = new Bundle();
    args.putString(MESSAGE_EXTRA, message);
    fragment.setArguments(args);
    return fragment;
  }

  public interface DialogCallback {
    void onDialogClickYes();

    void onDialogClickNo();
  }
}
