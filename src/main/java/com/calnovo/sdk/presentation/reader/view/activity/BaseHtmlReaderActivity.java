/*
 * Base screen for HTML-style readers. It inflates a shared layout holding a pager, toolbar, bottom
 * bar, advert badge and bookmark animation, then shows the bars and makes the toolbar the action
 * bar. The text-tool callbacks for font, theme and brightness update local state and the bottom
 * bar, and most of them forward to the presenter that subclasses return from getMainPresenter.
 * Font and theme changes can also be broadcast on the default EventBus. The private barsShown flag
 * makes showing and hiding idempotent, so the same slide animation never runs twice in a row.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsTracker;

import com.calnovo.common.presentation.view.Playable;
import com.calnovo.common.presentation.view.CalnovoToolbar;
import com.calnovo.sdk.R;
import com.calnovo.sdk.common.extension.ActivityExtensionKt;
import com.calnovo.sdk.presentation.reader.event.ChangeFontEvent;
import com.calnovo.sdk.presentation.reader.event.ChangeThemeModeEvent;
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;
import com.calnovo.sdk.presentation.reader.view.custom.AdvertisementBadge;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme;
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment;
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsListener;
import com.calnovo.sdk.utils.AnimationUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses must supply setupComponent and getMainPresenter. onCreate calls setupComponent before
 * any view is bound.
 */
public abstract class BaseHtmlReaderActivity extends BaseReaderActivity
    implements BaseHtmlReaderContract.View, HtmlReaderActivityInterface, TextToolsListener.TextModeActions {

  protected AdvertisementBadge advertBadge;
  protected CoordinatorLayout coordinatorLayout;
  protected ViewPager viewPager;
  protected CalnovoToolbar toolbar;
  protected TextView toolbarTitle;
  protected ReaderBottomBar bottomBar;
  protected int currentBrightness;
  protected ReaderFontSize readerFontSize;
  protected Playable bookmarkAnimation;

  /**
   * Starts false, so the showBars call in onCreate always runs the slide-in animations.
   */
  private boolean barsShown;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before getViews and setupToolbar, so whatever the subclass sets up here is ready before
    // views are bound.
    setupComponent();
    getViews();
    // Comes after getViews because the animations need toolbar and bottomBar to be bound; calling
    // it earlier would pass null views.
    showBars();
    setupToolbar();
  }

  protected abstract void setupComponent();

  protected void getViews() {
    // A subclass overriding getViews must still set a layout with these ids. Otherwise the lookups
    // return null and toolbar.findViewById throws.
    setContentView(R.layout.zsdk_activity_html_reader);
    coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    advertBadge = (AdvertisementBadge) findViewById(R.id.advert_badge);
    toolbar = (CalnovoToolbar) findViewById(R.id.toolbar);
    toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
    bottomBar = (ReaderBottomBar) findViewById(R.id.bottom_bar);
    bookmarkAnimation = (Playable) findViewById(R.id.bookmark_animation);
    // The bookmark button's x position is known only after layout, so the animation view is
    // aligned during the first global-layout pass. The listener removes itself first, so this
    // alignment runs once.
    coordinatorLayout.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            coordinatorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            findViewById(R.id.bookmark_animation).setX(findViewById(R.id.bookmarks).getX());
          }
        });
  }

  @Override protected void lockOrientationOnPhone() {
    // Overridden to do nothing
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    // A touch reported as outside the window hides the bars, and the event still goes on to normal
    // dispatch afterwards.
    if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
      hideBars();
    }
    return super.dispatchTouchEvent(ev);
  }

  protected void setupToolbar() {
    toolbar.attachToActivity(this);
    toolbar.setHomeButtonEnabled(true);
    toolbar.setTitleVisible(true);
    // setSupportActionBar must come before getSupportActionBar so that the latter returns this
    // toolbar; the null check covers the case where no action bar is available.
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      setupToolbarCloseButton(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      // The built-in title is hidden because titles go straight to the toolbar through setTitle.
      actionBar.setDisplayShowTitleEnabled(false);
    }
  }

  protected void setupToolbarCloseButton(ActionBar actionBar) {
    // The close icon replaces the back arrow as the up indicator. SRC_ATOP paints the gray only
    // where the icon is opaque, so the icon keeps its shape.
    Drawable drawable = getResources().getDrawable(R.drawable.zsdk_ic_action_close);
    drawable.setColorFilter(getResources().getColor(R.color.zsdk_reader_gray),
        PorterDuff.Mode.SRC_ATOP);
    actionBar.setHomeAsUpIndicator(drawable);
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, so the presenter reloads the view mode each time the screen returns to
    // the foreground.
    getMainPresenter().loadViewMode();
  }

  @Override protected void onPause() {
    super.onPause();
    // getTextToolsDialog may return null when no dialog exists, so both null and visibility are
    // checked before dismissing.
    TextToolsDialogFragment dialog = getTextToolsDialog();
    if (dialog != null && dialog.isVisible()) {
      dialog.dismiss();
    }
  }

  @Override public void onBackPressed() {
    // Clearing the transition name before finishing keeps the pager out of any shared-element
    // return transition.
    viewPager.setTransitionName("");
    super.onBackPressed();
  }

  @Override public void showBars() {
    if (!barsShown) {
      barsShown = true;
      AnimationUtils.slideDownFromTop(toolbar);
      AnimationUtils.slideUpFromBottom(bottomBar);
    }
  }

  @Override public void hideBars() {
    if (barsShown) {
      barsShown = false;
      AnimationUtils.slideUpTop(toolbar);
      AnimationUtils.slideDownBottom(bottomBar);
    }
  }

  @Override public void onActionUp() {
    // Each action-up callback flips the bars between shown and hidden.
    if (barsShown) hideBars();
    else showBars();
  }

  @Override public void onFontSizeChanged(ReaderFontSize currentSizeInUse,
      ReaderFontSize newFontSize) {
    // The presenter gets both the old and the new size first; after that the field and the bottom
    // bar take the new size.
    getMainPresenter().onFontSizeChanged(currentSizeInUse, newFontSize);
    readerFontSize = newFontSize;
    bottomBar.setCurrentFontSize(newFontSize);
  }

  @Override public void onThemeModeChanged(ReaderTheme currentTextTheme, ReaderTheme newTextTheme) {
    getMainPresenter().onReaderThemeChanged(currentTextTheme, newTextTheme);
    setReaderTheme(newTextTheme);
    bottomBar.setCurrentTheme(newTextTheme);
  }

  @Override public void onTextToSpeechClicked() {
    AnalyticsTracker.AnalyticsEvents.trackEvent(getString(R.string.zsdk_an_tts_open));
    getMainPresenter().onTextToSpeechClicked();
  }

  /**
   * Applies the level to the window without storing it; the value is kept only when
   * onBrightnessSaved runs.
   */
  @Override public void onBrightnessChanged(int brightnessValue) {
    ActivityExtensionKt.setScreenBrightness(this, brightnessValue);
  }

  @Override public void onBrightnessSaved(int brightnessValue) {
    currentBrightness = brightnessValue;
    getMainPresenter().saveScreenBrightnessValue(brightnessValue);
  }

  @Override public void onReaderScrolled() {
    hideBars();
  }

  /**
   * The subtitle is ignored and only the title reaches the toolbar; nothing happens before
   * getViews has bound the toolbar.
   */
  @Override public void setTitle(String title, String subtitle) {
    if (toolbar != null) {
      toolbar.setTitle(title);
    }
  }

  @Override public void loadTextToolsPreferences(ReaderFontSize fontSize, ReaderTheme theme, int currentbrightnessLevel) {
    readerFontSize = fontSize;
    setReaderTheme(theme);
    // -1 means no brightness was saved, so the current screen value is used
    if (currentbrightnessLevel == -1) {
      currentBrightness = ActivityExtensionKt.getScreenBrightness(this);
    } else {
      // Only a saved level is applied to the window. With -1 the screen keeps its brightness and
      // only the field records it, while a saved 120 sets both the field and the window to 120.
      currentBrightness = currentbrightnessLevel;
      ActivityExtensionKt.setScreenBrightness(this, currentBrightness);
    }
    bottomBar.loadBottomBarPreferences(fontSize, theme);
  }

  @Override public ReaderTheme getCurrentReaderTheme() {
    return getReaderTheme();
  }

  @Override public void trackChangeMode(int publicationId, int issueId, int storyId,
      ReaderTheme currentTextTheme, ReaderTheme targetFormat) {
    // Builds one analytics action with five string parameters, where ids are turned into strings,
    // so issueId 42 becomes "42".
    Map<String, String> eventParams = new HashMap<>();
    eventParams.put(getString(R.string.zsdk_an_param_contrast_mode_origin),
        getContrastModeString(currentTextTheme));
    eventParams.put(getString(R.string.zsdk_an_param_contrast_mode_dest),
        getContrastModeString(targetFormat));
    eventParams.put(getString(R.string.zsdk_an_param_publication_id), String.valueOf(publicationId));
    eventParams.put(getString(R.string.zsdk_an_param_issue_id), String.valueOf(issueId));
    eventParams.put(getString(R.string.zsdk_an_param_article_id), String.valueOf(storyId));
    AnalyticsTracker.AnalyticsEvents.trackActionWithParams(
        getString(R.string.zsdk_an_action_change_contrast_mode), eventParams);
  }

  protected String getContrastModeString(ReaderTheme textThemeMode) {
    // Only LIGHT maps to the day-mode value; any other theme, and null as well, maps to night
    // mode.
    if (textThemeMode == ReaderTheme.LIGHT) {
      return getString(R.string.zsdk_an_value_day_mode);
    } else {
      return getString(R.string.zsdk_an_value_night_mode);
    }
  }

  @Override public void trackChangesScreenBrightness() {
    trackActionChangeScreenBrightness();
  }

  @Override public void trackChangeFontSize(int publicationId, int issueId, int storyId,
      ReaderFontSize currentFontSize, ReaderFontSize targetFontSize) {
    Map<String, String> eventParams = new HashMap<>();
    // Font sizes are recorded by their getValue() number, not by the enum name.
    eventParams.put(getString(R.string.zsdk_an_param_font_size_origin),
        String.valueOf(currentFontSize.getValue()));
    eventParams.put(getString(R.string.zsdk_an_param_font_size_dest),
        String.valueOf(targetFontSize.getValue()));
    eventParams.put(getString(R.string.zsdk_an_param_publication_id), String.valueOf(publicationId));
    eventParams.put(getString(R.string.zsdk_an_param_issue_id), String.valueOf(issueId));
    eventParams.put(getString(R.string.zsdk_an_param_article_id), String.valueOf(storyId));
    AnalyticsTracker.AnalyticsEvents.trackActionWithParams(
        getString(R.string.zsdk_an_action_change_font_size), eventParams);
  }

  private void trackActionChangeScreenBrightness() {
    AnalyticsTracker.AnalyticsEvents.trackAction(
        getString(R.string.zsdk_an_action_change_screen_brightness));
  }

  @Override public void onLightThemeSelected() {
    // Every theme callback sets the pager background to white before the base class styles the
    // bars, so the pager colour here does not change with the theme.
    viewPager.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
    super.onLightThemeSelected(bottomBar, toolbar, toolbarTitle);
  }

  @Override public void onSepiaThemeSelected() {
    viewPager.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
    super.onSepiaThemeSelected(bottomBar, toolbar, toolbarTitle);
  }

  @Override public void onGreyThemeSelected() {
    viewPager.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
    super.onGreyThemeSelected(bottomBar, toolbar, toolbarTitle);
  }

  @Override public void onDarkThemeSelected() {
    viewPager.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
    super.onDarkThemeSelected(bottomBar, toolbar, toolbarTitle);
  }

  @Override public void closeScreen() {
    finish();
  }

  @Override public void changeFontSize(ReaderFontSize size) {
    // Only posts the event and leaves readerFontSize and the bottom bar unchanged, unlike
    // onFontSizeChanged.
    EventBus.getDefault().post(new ChangeFontEvent(size));
  }

  @Override public void changeThemeMode(ReaderTheme currentTextTheme, ReaderTheme targetFormat) {
    // The theme is set here before the event is posted, and the event carries both the old and the
    // new theme.
    setReaderTheme(targetFormat);
    EventBus.getDefault().post(new ChangeThemeModeEvent(currentTextTheme, targetFormat));
  }

  /**
   * Returns the presenter that receives view-mode, font, theme, speech and brightness calls. It
   * must be ready by onResume, which calls loadViewMode on it.
   */
  protected abstract BaseHtmlReaderContract.Presenter getMainPresenter();
}
