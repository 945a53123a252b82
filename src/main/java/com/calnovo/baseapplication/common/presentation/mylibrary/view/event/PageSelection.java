package com.calnovo.baseapplication.common.presentation.mylibrary.view.event;

/**
 * Holds the index of the selected MyLibrary page.
 */
public class PageSelection {
    /**
     * Page index as given; no range check is made.
     */
    private int selectedPage;

    public PageSelection(int selectedPage) {
        this.selectedPage = selectedPage;
    }

    public int getSelectedPage() {
        return selectedPage;
    }
}
