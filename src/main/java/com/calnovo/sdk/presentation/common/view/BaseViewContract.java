package com.calnovo.sdk.presentation.common.view;

/**
 * Base contract that will contain common function for all the view for the activities and fragments.
 */
public interface BaseViewContract {

    /**
     * Views report device type and orientation so presenters can pick layouts without touching
     * Android resources.
     */
    boolean isTablet();

    int getScreenOrientation();
}
