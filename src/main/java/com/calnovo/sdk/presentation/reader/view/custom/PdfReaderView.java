/*
 * Hosts a PDF page control with a loading spinner, an error view, a bottom bar and a bottom sheet
 * that holds a horizontal strip of page thumbnails, and keeps the strip and the control on the
 * same page. Page events from the control arrive through PdfControlListener, move the strip, and
 * are then forwarded to a weakly held outer listener; thumbnail clicks go the other way, into the
 * control. Two index spaces are kept apart: the control's PDF index and a relative index used by
 * the strip and by callers, which differ only in landscape. While thumbnails are enabled,
 * openIssue must run before any page or theme call, because it creates the adapter and layout
 * manager. resume creates the bottom sheet behavior that the bottom bar's pull-up gesture reads.
 */
package com.calnovo.sdk.presentation.reader.view.custom;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pdftron.common.PDFNetException;
import com.calnovo.common.presentation.view.Playable;
import com.calnovo.sdk.R;
import com.calnovo.sdk.CalnovoPro;
import com.calnovo.sdk.domain.model.ThumbnailItem;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK;
import com.calnovo.sdk.presentation.common.view.LinearLayoutManagerRTLSupport;
import com.calnovo.sdk.presentation.reader.view.adapter.PagesBaseOverviewAdapter;
import com.calnovo.sdk.presentation.reader.view.adapter.PagesLandscapeOverviewAdapter;
import com.calnovo.sdk.presentation.reader.view.adapter.PagesPortraitOverviewAdapter;
import com.calnovo.sdk.presentation.reader.view.util.ItemOffsetDecoration;

import app.analytics.AnalyticsTracker;
import app.ui.common.ImageLoaderKt;

import java.lang.ref.WeakReference;
import java.util.List;

public class PdfReaderView extends RelativeLayout
  implements PagesLandscapeOverviewAdapter.OnClickThumbnailItemListener, PagesPortraitOverviewAdapter.OnClickThumbnailItemListener,
  PdfControlListener {
  /**
   * Tag for the logcat entry in openIssue and for the error report in onInterceptTouchEvent.
   */
  private static final String TAG = PdfReaderView.class.getSimpleName();
  /**
   * Compared with the bottom sheet's reported state in BottomSheetGestureListener.onScroll,
   * alongside STATE_HIDDEN.
   */
  private final int STATE_UNDEFINED = 0;
  /**
   * Threshold for onSlide: an offset below it means the sheet has moved below its collapsed
   * position.
   */
  private final float HALF_SCREEN_OFFSET = 0;
  private Context context;
  ConstraintLayout pdfNavigationReaderContainer;
  private Handler handler;
  private BottomSheetBehavior bottomSheetBehavior;
  private PdfReaderControl pdfReaderControl;
  /**
   * True while the control could not open a first page, so the spinner stays up; cleared when
   * openCurrentIssue succeeds or a blank document is created.
   */
  private boolean waitForFistPage;
  private ProgressBar progressLoading;
  View errorView;
  RecyclerView navigationRecyclerView;
  ConstraintLayout pdfNavigationBottomSheetContainer;
  private LinearLayoutManager layoutManager;
  private PagesBaseOverviewAdapter navigationAdapter;
  private List<ThumbnailItem> listThumbnailItems;
  /**
   * Relative index of the page shown, set by setCurrentPage and by
   * syncNavBarPageIndexWithPdfCtrlPageIndex.
   */
  private int currentVisiblePage;
  private RecyclerView.OnScrollListener recyclerScrollListener;
  private ReaderTheme currentTheme;
  /**
   * Read once from preferences in the constructor; when false no adapter is ever created, so every
   * adapter call is guarded by this flag.
   */
  private boolean enableThumbnailsNavigation;
  /**
   * Held weakly so this view does not keep the outer listener alive; null when none is set, and
   * every forwarding method checks both the reference and its referent.
   */
  private WeakReference<PdfControlListener> pdfCtrlListeners;
  private boolean isRightToLeft;
  private GestureDetectorCompat bottomPullDetector;
  PdfReaderViewListeners pdfReaderViewListeners;
  protected ReaderBottomBar bottomBar;
  private Playable bookmarkAnimation;
  private IssueInformation issueInformation;
  private PagesLandscapeOverviewAdapter.OnClickThumbnailItemListener landscapeOverviewListener;
  private PagesPortraitOverviewAdapter.OnClickThumbnailItemListener portraitOverviewListener;
  /**
   * Whether the sheet is treated as expanded; set by state changes, slide events and the pull-up
   * gesture.
   */
  private boolean isExpanded;
  /**
   * True from STATE_SETTLING until the next STATE_DRAGGING; while true, onSlide does nothing.
   */
  private boolean isSettling;

  /**
   * Only this constructor inflates the layout and binds the child views; the other two
   * constructors set only the context.
   */
  public PdfReaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    handler = new Handler();
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View v = inflater.inflate(R.layout.zsdk_pdf_reader_view, this, true);
    pdfReaderControl = v.findViewById(R.id.pdf_reader_controller);
    progressLoading = v.findViewById(R.id.pb_loading);
    errorView = v.findViewById(R.id.error_view);
    navigationRecyclerView = v.findViewById(R.id.navigation_recycler_view);
    pdfNavigationBottomSheetContainer = v.findViewById(R.id.pdf_pages_bottom_sheet);
    pdfNavigationReaderContainer = v.findViewById(R.id.transitions_container);

    enableThumbnailsNavigation = CalnovoPro.INSTANCE.sdk().getPreferences().getShowThumbnailsBar();

    if (enableThumbnailsNavigation) {
      // onScrollStateChanged reports to pdfReaderViewListeners and then removes itself, so
      // onNavBarScrolled fires at most once per registration.
      recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          if (pdfReaderViewListeners != null) {
            pdfReaderViewListeners.onNavBarScrolled();
          }
          navigationRecyclerView.removeOnScrollListener(this);
        }
      };
      navigationRecyclerView.addOnScrollListener(recyclerScrollListener);
    } else {
      navigationRecyclerView.setVisibility(GONE);
    }

    isRightToLeft = false;
    // Bottom-bar touches drive this detector, and its onScroll pulls the hidden sheet back up.
    bottomPullDetector = new GestureDetectorCompat(v.getContext(), new BottomSheetGestureListener());
    bottomBar = v.findViewById(R.id.bottom_bar);
    bottomBar.setReadingMode(ReadMode.PDF);
    bottomBar.setElements(true, CalnovoPro.INSTANCE.sdk().getPreferences().isBookmarkEnabled(), true, true);
    // Every bottom-bar touch is fed to the detector; returning true consumes the event at the bar
    // itself.
    bottomBar.setOnTouchListener((vw, event) -> {
      bottomPullDetector.onTouchEvent(event);
      return true;
    });
    bookmarkAnimation = v.findViewById(R.id.bookmark_animation);
    landscapeOverviewListener = this;
    portraitOverviewListener = this;
    isExpanded = false;
    isSettling = false;
  }

  public PdfReaderView(Context context) {
    super(context);
    this.context = context;
  }

  public PdfReaderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
  }

  /**
   * In landscape the relative index is shifted up by one, so relative 4 becomes PDF index 5; in
   * portrait the index passes through unchanged.
   */
  private int convertRelativeIndexToPdfIndex(int relativeIndex) {
    return UIUtilsSDK.isLandscape(getContext()) ? relativeIndex + 1 : relativeIndex;
  }

  /**
   * Called from openIssue; builds the RTL-aware horizontal layout manager and, when thumbnails are
   * enabled, the adapter that later calls must find in place.
   */
  private void initRecycler(List<ThumbnailItem> listThumbnails, boolean isRightToLeft) {
    layoutManager = new LinearLayoutManagerRTLSupport(getContext(), LinearLayoutManagerRTLSupport.HORIZONTAL, isRightToLeft);
    navigationRecyclerView.setLayoutManager(layoutManager);
    this.isRightToLeft = isRightToLeft;

    if (enableThumbnailsNavigation) {
      navigationRecyclerView.addItemDecoration(new ItemOffsetDecoration(getContext(), R.dimen.zsdk_item_margin));
      // Zero change duration means item-change updates, such as moving the highlighted page, are
      // applied without a change animation.
      navigationRecyclerView.getItemAnimator().setChangeDuration(0);

      // The adapter type follows the current orientation; refreshNavigationRecyclerView casts the
      // adapter back by orientation, so the two must match.
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        navigationAdapter =
          new PagesLandscapeOverviewAdapter(getContext(), listThumbnails, R.layout.zsdk_bottom_navigation_thumbnail_item_landscape,
            currentTheme, true, this, isRightToLeft, BottomSheetBehavior.STATE_COLLAPSED);
      } else {
        navigationAdapter =
          new PagesPortraitOverviewAdapter(getContext(), listThumbnails, R.layout.zsdk_bottom_navigation_thumbnail_item_portrait,
            currentTheme, true, this, BottomSheetBehavior.STATE_COLLAPSED);
      }
      navigationRecyclerView.setHasFixedSize(false);
      navigationRecyclerView.setAdapter(navigationAdapter);
    }

    // Registers this view for the control's page, link and scale events, which it then forwards.
    pdfReaderControl.setPdfCtrlListeners(this);
  }

  /**
   * Called from resume; creates bottomSheetBehavior, which BottomSheetGestureListener reads, and
   * installs the callback that keeps isExpanded and the adapter state in step.
   */
  private void initializeBottomSheet() {
    pdfNavigationReaderContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removed first so that the peek height and bookmark position are set only on the first
        // layout pass.
        pdfNavigationReaderContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int height = pdfNavigationBottomSheetContainer.getMeasuredHeight();
        // Peek height equals the container's measured height, so the collapsed sheet shows the
        // whole container.
        bottomSheetBehavior.setPeekHeight(height);

        //Position the bookmark animation over the bookmarks button
        findViewById(R.id.bookmark_animation).setX(findViewById(R.id.bookmarks).getX());
      }
    });
    bottomSheetBehavior = BottomSheetBehavior.from(pdfNavigationBottomSheetContainer);
    // The sheet can reach STATE_HIDDEN; an upward drag on the bottom bar brings it back to
    // collapsed.
    bottomSheetBehavior.setHideable(true);

    bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      // Values handed to refreshNavigationRecyclerView from slide and collapse events; the adapter
      // receives them as its behavior state.
      private static final int STATE_COLLAPSED_FAKE = 3;
      private static final int STATE_EXPANDED_FAKE = 4;

      @Override
      public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // Slide events are ignored while settling. When the sheet counts as expanded and the
        // offset drops below zero (for example -0.3) or is NaN, the adapter gets
        // STATE_EXPANDED_FAKE and the flag clears; a NaN offset while not expanded sets the flag
        // instead.
        if (!isSettling) {
          if (isExpanded && (slideOffset < HALF_SCREEN_OFFSET || Float.isNaN(slideOffset))) {
            refreshNavigationRecyclerView(STATE_EXPANDED_FAKE);
            isExpanded = false;
          } else if ((!isExpanded) && Float.isNaN(slideOffset)) {
            refreshNavigationRecyclerView(STATE_COLLAPSED_FAKE);
            isExpanded = true;
          }
        }
      }

      @Override
      public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // DRAGGING and SETTLING toggle isSettling, so onSlide acts only between a drag start and
        // the next settle; collapsing from expanded also refreshes the adapter.
        switch (newState) {
          case BottomSheetBehavior.STATE_HIDDEN:
            isExpanded = false;
            break;
          case BottomSheetBehavior.STATE_EXPANDED:
            isExpanded = true;
            break;
          case BottomSheetBehavior.STATE_COLLAPSED:
            if (isExpanded) {
              refreshNavigationRecyclerView(STATE_EXPANDED_FAKE);
            }
            isExpanded = false;
            break;
          case BottomSheetBehavior.STATE_DRAGGING:
            isSettling = false;
            break;
          case BottomSheetBehavior.STATE_SETTLING:
            isSettling = true;
            break;
          case BottomSheetBehavior.STATE_HALF_EXPANDED:
          default:
            break;
        }
      }
    });
  }

  /**
   * The control returns true when it opened the issue, so a false result keeps the view waiting
   * with the spinner shown.
   */
  private void openCurrentIssue() {
    waitForFistPage = !pdfReaderControl.openCurrentIssue();

    if (!waitForFistPage) {
      hideLoading();
    }
  }

  /**
   *
   * @param currentState just one of two values. {@link BottomSheetBehavior#STATE_COLLAPSED} or {@link BottomSheetBehavior#STATE_EXPANDED}.
   */
  private void refreshNavigationRecyclerView(int currentState) {
    if (!enableThumbnailsNavigation) {
      return;
    }
    // Portrait always updates the adapter; landscape updates it only on tablets, and any other
    // orientation returns without touching the strip.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      ((PagesPortraitOverviewAdapter) navigationAdapter).updateBehaviorState(currentState);
    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      if (getResources().getBoolean(R.bool.zsdk_isTablet)) {
        ((PagesLandscapeOverviewAdapter) navigationAdapter).updateBehaviorState(currentState);
      } else {
        return;
      }
    } else {
      return;
    }

    // Setting the adapter again rebinds every item with the new state; setCurrentPage then
    // re-applies the current page to the strip and to the control.
    navigationRecyclerView.setAdapter(navigationAdapter);
    setCurrentPage(getCurrentPage());
  }

  private void waitForFirstPage() {
    if (waitForFistPage) {
      showLoading();
    } else {
      hideLoading();
    }
  }

  /**
   * listThumbnailItems is set by openIssue, and page indexes it directly; any running animation is
   * stopped before the page's thumbnail is loaded and played.
   */
  public void animateBookmarkSet(int page) {
    bookmarkAnimation.stop();
    Uri imageAddress = Uri.fromFile(listThumbnailItems.get(page).getImageFile());
    ImageLoaderKt.loadSource((AppCompatImageView) bookmarkAnimation, imageAddress);
    bookmarkAnimation.play();
  }

  /**
   * In landscape, even indexes drop one extra step, so PDF 1 and 2 map to 0, 3 and 4 to 2, and 5
   * and 6 to 4; in portrait the index is unchanged, and negative results clamp to 0.
   */
  public int convertPdfIndexToRelativeIndex(int pdfIndex) {
    if (UIUtilsSDK.isLandscape(getContext()) && pdfIndex % 2 == 0) {
      pdfIndex = pdfIndex - 1;
    }

    if (UIUtilsSDK.isLandscape(getContext())) {
      pdfIndex = pdfIndex - 1;
    }

    return pdfIndex < 0 ? 0 : pdfIndex;
  }

  public void destroy() {
    if (pdfReaderControl != null) {
      pdfReaderControl.destroy();
    }
  }

  /**
   * On result 0 while waiting, the open attempt is posted, so it runs only after the control has
   * handled the same result below.
   */
  public void downloaderResponseEvent(int result) {
    if (waitForFistPage && result == 0) {
      handler.post(this::openCurrentIssue);
    }

    pdfReaderControl.downloaderResponseEvent(result);
  }

  /**
   * Returns the relative index, not the control's PDF index.
   */
  public int getCurrentPage() {
    return convertPdfIndexToRelativeIndex(pdfReaderControl.getCurrentPage());
  }

  public ReaderTheme getCurrentReaderTheme() {
    return currentTheme;
  }

  public int getCurrentVisiblePage() {
    return currentVisiblePage;
  }

  /**
   * Removing the scroll listener disarms the one-time onNavBarScrolled report. The bar slides down
   * by its own height.
   */
  public void hideBottomNavigation() {
    if (enableThumbnailsNavigation && recyclerScrollListener != null) {
      navigationRecyclerView.removeOnScrollListener(recyclerScrollListener);
    }

    bottomBar.animate()
      .translationY(bottomBar.getHeight())
      .setInterpolator(new AccelerateInterpolator(2))
      .setListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
          // The animator keeps this listener for later animations as well, so the interpolator
          // class tells this hide apart from showBottomNavigation's decelerating slide; only the
          // hide sets the bar GONE.
          if (animation.getInterpolator().getClass().equals(AccelerateInterpolator.class)) {
            bottomBar.setVisibility(GONE);
          }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      }).start();
  }

  public void hideErrorView() {
    errorView.setVisibility(GONE);
    // Re-applies the loading state: the spinner comes back if no page has been opened yet.
    waitForFirstPage();
  }

  public void hideLoading() {
    progressLoading.setVisibility(GONE);
    // The control is restored to VISIBLE here because showLoading sets it INVISIBLE.
    pdfReaderControl.setVisibility(VISIBLE);
    bottomBar.setVisibility(VISIBLE);
  }

  public void hideProgressBar() {
    bottomBar.hideProgressBar();
  }

  @Override
  public void onBeginPageChange() {
    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onBeginPageChange();
      }
    }
  }

  @Override
  public void onBlankDocCreated() {
    // A blank document counts as an opened first page, so loading ends.
    waitForFistPage = false;
    hideLoading();
  }

  /**
   * Navigates by relative position and reports a one-based page, so position 0 is reported as 1.
   */
  @Override
  public void onClickThumbnailItem(int page) {
    pdfReaderControl.setPdfPageByRelativePosition(page);
    pdfReaderControl.onPageClicked();

    if (pdfReaderViewListeners != null) {
      pdfReaderViewListeners.onThumbnailPressed(page + 1);
    }
  }

  /**
   * Navigates by relative position but reports the PDF position unchanged.
   */
  @Override
  public void onClickThumbnailItem(int relativePosition, int pdfPosition) {
    pdfReaderControl.setPdfPageByRelativePosition(relativePosition);
    pdfReaderControl.onPageClicked();

    if (pdfReaderViewListeners != null) {
      pdfReaderViewListeners.onThumbnailPressed(pdfPosition);
    }
  }

  public void onDownloadError() {
    // The error view replaces the spinner only while the first page is still awaited; once a page
    // is shown, download errors leave the view as it is.
    if (waitForFistPage) {
      progressLoading.setVisibility(GONE);
      errorView.setVisibility(VISIBLE);
    }
  }

  @Override
  public void onHyperLinkClicked(String url) {
    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onHyperLinkClicked(url);
      }
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // An IllegalArgumentException from the default interception is logged with the issue and page,
    // and false is returned so the children still receive the event.
    try {
      return super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException exception) {
      AnalyticsTracker.INSTANCE.logError(TAG, exception.getMessage()
          + ", motion event: " + ev.toString()
          + ", issueId: " + issueInformation.getIssueId()
          + ", publicationId: " + issueInformation.getPublicationId()
          + ", page: " + getCurrentPage(),
        exception);
      return false;
    }
  }

  @Override
  public void onMailToLinkClicked(String email) {
    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onMailToLinkClicked(email);
      }
    }
  }

  @Override
  public void onPageChanged(int newPage) {
    // The strip is moved using the relative index before the raw PDF index is forwarded.
    syncNavBarPageIndexWithPdfCtrlPageIndex(convertPdfIndexToRelativeIndex(newPage));

    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onPageChanged(newPage);
      }
    }
  }

  @Override
  public void onPageClicked() {
    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onPageClicked();
      }
    }
  }

  @Override
  public void onScale(float newZoom, float newX, double newY) {
    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onScale(newZoom, newX, newY);
      }
    }
  }

  @Override
  public void onScaleEnd() {
    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onScaleEnd();
      }
    }
  }

  @Override
  public void onSwipeUp() {
    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onSwipeUp();
      }
    }
  }

  public void openIssue(IssueInformation issueInformation, List<ThumbnailItem> listThumbnails) {
    errorView.setVisibility(GONE);
    // initRecycler runs first so the adapter exists before any page call. The thumbnail list is
    // kept for animateBookmarkSet.
    initRecycler(listThumbnails, issueInformation.isRightToLeft());
    this.listThumbnailItems = listThumbnails;
    this.issueInformation = issueInformation;

    // The view-mode and table-of-contents buttons are shown only when the issue allows HTML.
    bottomBar.setViewModeVisibility(issueInformation.isAllowHtml());
    bottomBar.setTableOfContentVisibility(issueInformation.isAllowHtml());

    // A finished download opens directly and drops the spinner. Otherwise the control tries to
    // open what is available, and waitForFirstPage shows the spinner if that fails.
    if (issueInformation.isPdfDownloadCompleted()) {
      pdfReaderControl.openIssue(issueInformation);
      hideLoading();
    } else {
      pdfReaderControl.setIssue(issueInformation);
      waitForFistPage = !pdfReaderControl.openCurrentIssue();
      waitForFirstPage();
    }

    // A failure to set right-to-left mode is only logged; opening continues.
    try {
      pdfReaderControl.setRightToLeftLanguage(issueInformation.isRightToLeft());
    } catch (PDFNetException e) {
      Log.e(TAG, "Error with right to left config: " + e.getMessage());
    }
  }

  public void pause() {
    if (pdfReaderControl != null) {
      pdfReaderControl.pause();
    }
  }

  public void purgeMemory() {
    if (pdfReaderControl != null) {
      pdfReaderControl.purgeMemory();
    }
  }

  public void resume() {
    // Runs on every resume and creates a new behavior and callback each time. It must run before
    // the bottom bar is dragged, because onScroll reads bottomSheetBehavior.
    initializeBottomSheet();
    if (pdfReaderControl != null) {
      pdfReaderControl.resume();

      // A page that arrived while paused lets the pending open be retried.
      if (waitForFistPage && pdfReaderControl.existAtLeastOnePage()) {
        openCurrentIssue();
      }
    }
  }

  public void setBookmarkStatus(boolean isBookmarked) {
    bottomBar.setBookmarkStatus(isBookmarked);
  }

  /**
   * This method sets the click listener
   *
   * @param bottomListeners BottomBarListener
   */
  public void setBottomBarListeners(ReaderBottomBar.BottomBarListeners bottomListeners) {
    bottomBar.setElementsListeners(bottomListeners);
  }

  /**
   * Converts a relative index to the PDF index. For example, relative 2 in landscape sets PDF page
   * 3, while the strip highlights 2.
   */
  public void setCurrentPage(int currentPage) {
    setCurrentPage(currentPage, convertRelativeIndexToPdfIndex(currentPage));
  }

  /**
   * Uses the same number for the control and the strip, with no landscape shift.
   */
  public void setCurrentPageWithoutTranslation(int currentPage) {
    setCurrentPage(currentPage, currentPage);
  }

  /**
   * Moves the control to newPage, stores currentPage as the relative index, and highlights it in
   * the strip when thumbnails are enabled.
   */
  private void setCurrentPage(int currentPage, int newPage) {
    pdfReaderControl.setCurrentPage(newPage);
    this.currentVisiblePage = currentPage;

    if (enableThumbnailsNavigation) {
      navigationAdapter.setCurrentVisiblePage(currentVisiblePage);
    }
  }

  public void setCurrentTheme(ReaderTheme currentTheme) {
    // The stored theme is also what initRecycler gives a new adapter, so setting it before
    // openIssue styles the strip from the start.
    this.currentTheme = currentTheme;
    this.bottomBar.setCurrentTheme(currentTheme);

    if (enableThumbnailsNavigation) {
      navigationAdapter.updateCurrentTheme(currentTheme);
    }
  }

  public void setDownloadProgress(int newProgress) {
    bottomBar.setDownloadProgress(newProgress);
  }

  public void setFileSystemRepository(FileSystemRepository fileSystemRepository) {
    pdfReaderControl.setFileSystemManager(fileSystemRepository);
  }

  /**
   * Configures pdf reader background base on color mode resource
   *
   * @param colorModeResource color mode resource
   */
  public void setPdfBackground(int colorModeResource) {
    if (pdfReaderControl != null) {
      // The resource is resolved with the context kept by the constructor.
      pdfReaderControl.setBackgroundColor(ContextCompat.getColor(context, colorModeResource));
    }
  }

  public void setPdfCtrlListeners(PdfControlListener listener) {
    if (listener != null) {
      // A null listener clears forwarding; otherwise only a weak reference is kept.
      pdfCtrlListeners = new WeakReference<>(listener);
    } else {
      pdfCtrlListeners = null;
    }
  }

  public void setPdfNavigationBottomSheetColorMode(int colorMode) {
    if (pdfNavigationBottomSheetContainer != null) {
      pdfNavigationBottomSheetContainer.setBackgroundColor(ContextCompat.getColor(context, colorMode));
    }
  }

  public void setPdfReaderViewListeners(PdfReaderViewListeners pdfReaderViewListeners) {
    this.pdfReaderViewListeners = pdfReaderViewListeners;
  }

  public void setReadingProgress(float newProgress) {
    bottomBar.setReadingProgress(newProgress);
  }

  public void setSwitchToTextEnable(boolean isEnable) {
  }

  public void showBottomNavigation() {
    // Made visible before the slide back to zero, because the hide animation leaves the bar GONE.
    bottomBar.setVisibility(VISIBLE);
    bottomBar.animate()
      .translationY(0)
      .setInterpolator(new DecelerateInterpolator(2))
      .start();
  }

  public void showLoading() {
    progressLoading.setVisibility(VISIBLE);
    pdfReaderControl.setVisibility(INVISIBLE);
    bottomBar.setVisibility(INVISIBLE);
  }

  public void showProgressBar() {
    bottomBar.showProgressBar();
  }

  public void syncNavBarPageIndexWithPdfCtrlPageIndex(int pdfCtrlCurrentPage) {
    // In landscape each strip item holds a two-page spread, so relative 4 goes to item 2; in
    // portrait relative 5 goes to item 4.
    int navBarCurrentPage = UIUtilsSDK.isLandscape(getContext()) ? pdfCtrlCurrentPage / 2 : pdfCtrlCurrentPage - 1;
    currentVisiblePage = pdfCtrlCurrentPage;
    RecyclerView.LayoutManager layoutManager = navigationRecyclerView.getLayoutManager();
    // A child exists only when some item is completely visible; with none, the lookup yields null
    // and the strip is not moved.
    View childAdapter = layoutManager.findViewByPosition(this.layoutManager.findFirstCompletelyVisibleItemPosition());

    if (enableThumbnailsNavigation && childAdapter != null) {
      // The offset centers the item on screen: with a 1080-pixel screen and a 200-pixel item, the
      // offset is 540 minus 100, which is 440.
      int adapterWidth = childAdapter.getWidth() / 2;
      int screenMiddle = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2;
      int screenMiddleWithoutItem = screenMiddle - adapterWidth;

      ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(navBarCurrentPage, screenMiddleWithoutItem);
      navigationAdapter.setCurrentVisiblePage(currentVisiblePage);
    }
  }

  public void toggleTextModeButton(boolean isVisible) {
  }

  /**
   * This interface notifies when a user interacts with the navigation bar.
   */
  public interface PdfReaderViewListeners {
    /**
     * Triggered when the user navigates through the pages in the bottom view.
     */
    void onNavBarScrolled();

    /**
     * Triggered when the user presses a thumbnail.
     */
    void onThumbnailPressed(int pageIdx);

    /**
     * Triggered when a page is selected.
     */
    void onPageSelected(int page);
  }

  /**
   * Interprets bottom-bar touches; only onScroll acts, and the other callbacks do nothing beyond
   * their return values.
   */
  private class BottomSheetGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDown(MotionEvent e) {
      return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      // An upward drag (the start y is greater than the current y, such as 900 against 700) on a
      // hidden or undefined, non-expanded sheet collapses it into view after the adapter is given
      // the collapsed state.
      if ((bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN
        || bottomSheetBehavior.getState() == STATE_UNDEFINED)
        && !isExpanded && (e1.getY() > e2.getY())) {
        refreshNavigationRecyclerView(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        isExpanded = false;
      }

      return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      // Flings are consumed without acting, so a fast swipe does nothing beyond what onScroll
      // already did.
      return true;
    }
  }
}
