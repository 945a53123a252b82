/*
 * Pairs a page-overview view with its actions: ViewActions handles page clicks and builds
 * thumbnail lists from an issue, and View adds page-click tracking on top of BaseViewContract.
 */
package com.calnovo.sdk.presentation.reader.view;

import com.calnovo.sdk.domain.model.ThumbnailItem;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.presentation.common.view.BaseViewContract;

import java.util.List;

public interface PagesOverviewContract {

  interface ViewActions {
    void onClickPageItem(int page, IssueInformation issueInformation);

    List<ThumbnailItem> getThumbnailsFrom(IssueInformation issue);
  }

  interface View extends BaseViewContract {
    void trackClickOnPage(IssueInformation issue, int index);
  }
}
