/*
 * Shows the signed-in user's name, e-mail and id, and lets the user change the password or sign
 * out after a confirmation dialog. onCreate builds the dependency component that fills
 * userProfilePresenter, inflates the layout and looks up views, attaches click listeners, then
 * asks the presenter for the user data. The presenter drives the screen through the AccountView
 * callbacks, which reveal each row when its value arrives and handle loading, errors and the
 * logout steps. Sign out reaches the presenter only through the dialog's yes callback, while
 * change password goes to the presenter straight from the click.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.audiencemedia.app501.R;
import com.gigya.android.sdk.Gigya;
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2;
import com.calnovo.baseapplication.common.presentation.common.view.dialog.MessageDialogFragment;
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService;
import com.calnovo.common.presentation.view.CalnovoToolbar;

import app.analytics.AnalyticsTracker;
import app.settings.mvp.AccountPresenter;
import app.settings.mvp.AccountView;
import app.injection.component.UserProfileComponent;
import app.di.factory.UserProfileModule;
import app.task.base.TaskCanceller;
import app.ui.common.ActivityUtilsKt;

import javax.inject.Inject;

/**
 * User profile screen, shows the user's name, e-mail and id and offers
 * the change password and sign out actions.
 */
public class UserProfileActivity extends BaseActivity2
    implements AccountView, View.OnClickListener, MessageDialogFragment.DialogCallback {
  private static final String TAG = UserProfileActivity.class.getSimpleName();

  /**
   * Set by initializeInjector. Every presenter call in this class assumes onCreate has already run
   * it.
   */
  @Inject AccountPresenter userProfilePresenter;

  private CalnovoToolbar calnovoToolbar;
  private LinearLayout usernameContainer;
  private LinearLayout emailContainer;
  private LinearLayout userIdContainer;
  private LinearLayout changePasswordContainer;
  private LinearLayout signOutContainer;
  private TextView usernameTv;
  private TextView emailTv;
  private TextView userIdTv;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection comes first because setData, at the end of this sequence, calls the presenter.
    // Views are looked up before listeners are attached, since the containers are null until
    // getViews runs.
    initializeInjector();
    getViews();
    setViewsListeners();
    setData();
  }

  protected void getViews() {
    setContentView(R.layout.activity_user_profile);

    calnovoToolbar = (CalnovoToolbar) findViewById(R.id.toolbar);
    usernameContainer = (LinearLayout) findViewById(R.id.username_container);
    usernameTv = (TextView) findViewById(R.id.username_tv);
    emailContainer = (LinearLayout) findViewById(R.id.email_container);
    emailTv = (TextView) findViewById(R.id.email_tv);
    userIdContainer = (LinearLayout) findViewById(R.id.user_id_container);
    userIdTv = (TextView) findViewById(R.id.user_id_tv);
    changePasswordContainer = (LinearLayout) findViewById(R.id.change_password_container);
    signOutContainer = (LinearLayout) findViewById(R.id.sign_out_container);

    // The toolbar is set up only after setContentView and findViewById, because calnovoToolbar is
    // null before that.
    setToolbar();
  }

  private void setToolbar() {
    calnovoToolbar.attachToActivity(this);
    calnovoToolbar.setHomeButtonEnabled(true);
    calnovoToolbar.setTitleVisible(true);
    calnovoToolbar.setTitle(getString(R.string.title_activity_user_profile));
  }

  /**
   * Exposes the presenter to the base class under the TaskCanceller type it asks for.
   */
  @Override protected TaskCanceller getPresenter() {
    return userProfilePresenter;
  }

  @Override protected void onResume() {
    super.onResume();

    trackScreen();
  }

  /**
   * The animate flag is ignored, and the same simple progress indicator is shown every time.
   */
  @Override public void showLoading(boolean animate) {
    ActivityUtilsKt.showProgressSimple(this);
  }

  @Override public void hideLoading() {
    ActivityUtilsKt.dismissProgress(this);
  }

  /**
   * The throwable is not inspected: every error shows the same short generic toast.
   */
  @Override public void showError(Throwable throwable) {
    Toast.makeText(this, getString(R.string.unexpected_error), Toast.LENGTH_SHORT).show();
  }

  @Override public Context getViewContext() {
    return this;
  }

  /**
   * Each show method both makes its row visible and sets the text. A row the presenter never
   * reports keeps the visibility it has in the layout.
   */
  @Override public void showUserName(String username) {
    usernameContainer.setVisibility(View.VISIBLE);
    usernameTv.setText(username);
  }

  @Override public void showEmail(String email) {
    emailContainer.setVisibility(View.VISIBLE);
    emailTv.setText(email);
  }

  @Override public void showUserId(String userId) {
    userIdContainer.setVisibility(View.VISIBLE);
    userIdTv.setText(userId);
  }

  @Override public void showChangePasswordAction() {
    // When the allow_change_password resource is false, neither this method nor
    // hideChangePasswordAction touches the row, so it keeps its layout visibility.
    if (getResources().getBoolean(R.bool.allow_change_password)) {
      changePasswordContainer.setVisibility(View.VISIBLE);
    }
  }

  @Override public void hideChangePasswordAction() {
    if (getResources().getBoolean(R.bool.allow_change_password)) {
      changePasswordContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Only sets the result for the calling screen; the activity is not finished here.
   */
  @Override public void onLogoutSucceed() {
    setResult(Activity.RESULT_OK);
  }

  @Override public void gigyaLogout() {
    Gigya.getInstance().logout();
  }

  /**
   * Stops the sync service and returns true whether or not the service was running.
   */
  @Override public boolean stopLibrarySync() {
    stopService(new Intent(this, LibrarySyncService.class));
    return true;
  }

  /**
   * Only the two containers registered in setViewsListeners send clicks here. Any other id falls
   * through to the default branch.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.sign_out_container:
        signOut();
        break;
      case R.id.change_password_container:
        changePassword();
        break;
      default:
        // Nothing to do here.
        break;
    }
  }

  private void changePassword() {
    userProfilePresenter.clickOnChangePassword();
    AnalyticsTracker.INSTANCE.trackClick(getString(R.string.an_click_change_password_user_profile));
  }

  /**
   * Logout does not start here. The confirmation dialog answers through onDialogClickYes or
   * onDialogClickNo.
   */
  private void signOut() {
    MessageDialogFragment.newInstance(getString(R.string.confirm_logout))
        .show(getSupportFragmentManager());
  }

  protected void setData() {
    userProfilePresenter.getUserInformation();
  }

  protected void setViewsListeners() {
    changePasswordContainer.setOnClickListener(this);
    signOutContainer.setOnClickListener(this);
  }

  /**
   * Builds a component from the application component, the activity module and a UserProfileModule
   * wrapping this activity. inject(this) then sets userProfilePresenter.
   */
  public void initializeInjector() {
    UserProfileComponent.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .userProfileModule(new UserProfileModule(this))
        .build()
        .inject(this);
  }

  /**
   * Only a yes answer starts the logout through the presenter.
   */
  @Override public void onDialogClickYes() {
    userProfilePresenter.clickOnLogout();
  }

  @Override public void onDialogClickNo() {
    // Nothing to do here.
  }

  /**
   * The params are ignored and the same two screen labels are sent. onResume calls this on every
   * resume, not only the first.
   */
  public void trackScreen(String... params) {
    AnalyticsTracker.INSTANCE.trackScreen(getString(R.string.an_more), getString(R.string.an_user_profile));
  }
}
