package com.calnovo.sdk.presentation.common.presenter;

/**
 * Abstraction for a presenter.
 */
public interface Presenter {

    /**
     * Method that control the lifecycle of the presenter. This should be call in the
     * onStart() method of the corresponding component.
     */
    void start();

    /**
     * Method that control the lifecycle of the presenter. This should be call in the
     * onResume() method of the corresponding component.
     */
    void resume();

    /**
     * Method that control the lifecycle of the presenter. This should be call in the
     * onPause() method of the corresponding component.
     */
    void pause();

    /**
     * Method that control the lifecycle of the presenter. This should be call in the
     * onStop() method of the corresponding component.
     */
    void stop();

    /**
     * Method that control the lifecycle of the presenter. This should be call in the
     * onDestroy() method of the corresponding component.
     */
    void destroy();
}
