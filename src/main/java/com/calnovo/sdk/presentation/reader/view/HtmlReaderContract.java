/*
 * Declares both halves of a presenter–view pair for the HTML reader. Presenter receives story,
 * paging, bookmark, download and tracking calls from the screen, and View exposes the screen
 * operations the presenter drives. Both extend shared base contracts, so an implementation must
 * also supply the base methods. BaseHtmlReaderActivity already implements the
 * BaseHtmlReaderContract.View part.
 */
package com.calnovo.sdk.presentation.reader.view;

import android.util.SparseArray;

import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.presentation.common.view.BaseReaderViewContract;
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode;

import java.sql.SQLException;

public interface HtmlReaderContract {

  interface Presenter extends BaseHtmlReaderContract.Presenter {

    void onStorySelected(int index);

    void setScreenBrightness(int screenBrightness);

    void onPageScrolled(int position);

    /**
     * Declares SQLException, so every caller must catch or rethrow it.
     */
    void navigateToStory(int orderingId) throws SQLException;

    void setUpdatedIssueInformation(IssueInformation issueInformation);

    void onPdfReaderModeClicked();

    void startDownloader();

    float getReadingProgress(int currentIndexStoryId);

    void onDownloadError(Exception error);

    /**
     * Both completion setters report their outcome as a boolean that callers can check.
     */
    boolean setAdCompleted(int id, int issueId, int adOrderingId, int adLinkId,
        int publicationId);

    boolean setStoryCompleted(int articleOrderingId, int publicationId, int issueId);

    String getArticleNameByStoryId(int articleOrderingId);

    /**
     * Tracking calls take a SparseArray<String>, an int-keyed map, so parameter keys are ints
     * rather than strings.
     */
    void trackChangeArticle(SparseArray<String> parameters);

    void onAdLinkClicked();

    void trackActionAdIsShown(SparseArray<String> impressionAdOperation);

    void trackClickHyperlink(SparseArray<String> parameters);

    void onBookmarkSelected();

    void trackArticleBookmarkAdded(SparseArray<String> parameters);

    void trackArticleBookmarkRemoved(SparseArray<String> parameters);

    void navigateToHowTo(String href);

    void trackChangeToPdfAction(SparseArray<String> largeParameters);
  }

  interface View extends BaseReaderViewContract, BaseHtmlReaderContract.View {

    void showRetryView();

    void navigateToStory(int storyIndex, int page, boolean showAnimation);

    void navigateToAd(int storyId, int adId);

    void close();

    int getCurrentStoryIndex();

    /**
     * The index arrives with the bookmark, section and neighbour flags already worked out, so one
     * call gives the view all it needs to toggle these controls.
     */
    void toggleStoryDependantFeatures(int storyIndex,
        boolean isStoryBookmarked,
        boolean isSectionAvailable,
        boolean hasPreviousStories,
        boolean hasNextStories);

    void setReadingProgress(float readingProgress);

    void trackActionAdIsShown(IssueInformation issueInformation);

    void disableSwitchToPdfOption();

    void showSwitchToPdfOption();

    void closeReader();

    void animateBookmarkSet();

    void toggleBookmarkMenu(boolean toggle);

    void navigateToCoverImage(int storyId);

    void trackChangeArticle(int previousCurrentStoryInUse, int currentStoryInUse, int value);

    /**
     * isAddIssueLink is a boxed Boolean, so implementations must allow for null.
     */
    void trackClickReaderHyperlink(IssueInformation issueInformation,
        int articleOrderingId,
        int orderId,
        String href,
        ReadMode htmlReader,
        Boolean isAddIssueLink);

    void disableBottomBarButtons();

    boolean isShowingError();

    void hideAdvertBadge();

    void showUnexpectedError();
  }
}
