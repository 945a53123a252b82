/*
 * Gives activities a shared error view inflated from a ViewStub, and cancels the presenter's tasks
 * on destroy. The first show inflates the stub and caches its title, message, image and button.
 * Later shows, once the stub has left the hierarchy, make the cached view visible again and refill
 * it. The network and unexpected error helpers only pick the title, message and icon resources.
 */
package com.calnovo.baseapplication.common.presentation.common.view.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.task.base.TaskCanceller;

import com.audiencemedia.app501.R;

public abstract class BaseActivity2 extends app.base.activity.BaseActivity2 {

	private View errorView;
	private Button errorViewButton;
	private TextView errorViewTitle;
	private TextView errorViewMessage;
	private ImageView errorViewImage;

	/**
	 * May return null; onDestroy then skips cancelling.
	 */
	protected abstract TaskCanceller getPresenter();

	/**
	 * Does nothing before the first inflate.
	 */
	protected void hideErrorView() {
		if (errorView != null) {
			errorView.setVisibility(View.GONE);
		}
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, so tasks are cancelled once the activity's own teardown has
		// run. getPresenter is called twice here.
		if (getPresenter() != null) {
			getPresenter().cancelTasks();
		}
	}

	protected void showErrorViewWith(@StringRes int title, @StringRes Integer message, @StringRes Integer buttonText,
									 @DrawableRes int icon, ViewStub errorViewStub,
									 View.OnClickListener listener) {
		// A stub's parent becomes null once it is inflated, so this branch runs only on the first
		// call; later calls reuse the cached views.
		if (errorViewStub != null && errorViewStub.getParent() != null) {
			errorView = errorViewStub.inflate();
			errorViewButton = (Button) errorView.findViewById(R.id.empty_state_view_cta_b);
			errorViewImage = (ImageView) errorView.findViewById(R.id.empty_state_view_image_iv);
			errorViewTitle = (TextView) errorView.findViewById(R.id.empty_state_view_title_tv);
			errorViewMessage = (TextView) errorView.findViewById(R.id.empty_state_view_message_tv);
		} else if (errorView != null) {
			errorView.setVisibility(View.VISIBLE);
		}

		// If the views were never found, for example because the stub was null on the first call,
		// nothing is filled. A null message hides the message line. A null buttonText keeps the
		// button's current text, while the listener is replaced on every call, null included.
		if (errorViewTitle != null && errorViewImage != null && errorViewButton != null) {
			errorViewTitle.setText(title);
			if (message != null) {
				errorViewMessage.setText(message);
				errorViewMessage.setVisibility(View.VISIBLE);
			} else {
				errorViewMessage.setVisibility(View.GONE);
			}
			errorViewImage.setImageResource(icon);
			if (buttonText != null) {
				errorViewButton.setText(buttonText);
			}
			errorViewButton.setOnClickListener(listener);
		}
	}

	protected void showNetworkErrorView(ViewStub errorViewStub, View.OnClickListener listener) {
		showErrorViewWith(R.string.generic_network_error_title, R.string.generic_network_error_message, null,
				  R.drawable.empty_state_no_connection, errorViewStub, listener);
	}

	protected void showUnexpectedErrorView(ViewStub errorViewStub, View.OnClickListener listener) {
		showErrorViewWith(R.string.generic_error_title, null, null,
				  R.drawable.empty_state_error_generic, errorViewStub, listener);
	}
}
