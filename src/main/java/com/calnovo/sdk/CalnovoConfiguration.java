/*
 * Collects the reader SDK's feature switches, reader modes, click callbacks, analytics trackers
 * and auto-delete policy into a configuration object made through the nested Builder. The Builder
 * starts from fixed defaults, and each setter changes one value and returns the Builder for
 * chaining. build() passes the Builder to the private constructor, which copies the values and
 * then rejects mode combinations that leave no usable or matching reader mode. The three nested
 * interfaces are the callbacks the host app supplies for share, conversion-box and paywall clicks.
 */
package com.calnovo.sdk;

import android.app.Application;
import android.content.Context;

import com.calnovo.common.domain.exception.CalnovoErrorType;
import com.calnovo.sdk.domain.model.external.ArticleInformation;
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation;
import com.calnovo.sdk.presentation.reader.model.ShareArticleData;
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode;
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode;

import app.analytics.tracker.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CalnovoConfiguration {

    private final boolean isBookmarkEnable;

    private final boolean allowMobileDataDownloads;

    private final boolean enableThumbnailsNavigation;

    private final boolean isNotificationsEnabled;

    private final boolean isTTSEnabled;

    private final ShareListener shareListener;

    private final ConversionBoxListener conversionBoxListener;

    private final PaywallConversionButtonListener paywallConversionButtonListener;

    private final ReadMode defaultReaderMode;

    /**
     * Not final, and there are no separate PDF or text flags: isTextModeEnabled and
     * isPdfModeEnabled answer by checking whether this list contains the mode.
     */
    private List<ReadMode> readerModesSupported;

    /**
     * Trackers registered through Builder.addTracker, in the order they were added; empty when
     * none were added.
     */
    private List<Tracker> analyticsTrackerList;

    private final AutoDeleteMode defaultAutoDeleteMode;

    /**
     * Copies every Builder value before validating, because the mode checks call isPdfModeEnabled
     * and isTextModeEnabled, which read readerModesSupported.
     */
    private CalnovoConfiguration(final Builder builder) {
        isBookmarkEnable = builder.isBookmarkEnabled;
        isTTSEnabled = builder.isTTSEnabled;
        isNotificationsEnabled = builder.isNotificationsEnabled;
        allowMobileDataDownloads = builder.allowMobileDataDownloads;
        enableThumbnailsNavigation = builder.enableThumbnailsNavigation;
        defaultReaderMode = builder.defaultReaderMode;
        readerModesSupported = builder.readerModeList;
        shareListener = builder.shareListener;
        conversionBoxListener = builder.conversionBoxListener;
        paywallConversionButtonListener = builder.paywallConversionButtonListener;
        analyticsTrackerList = builder.analyticsTrackerList;
        defaultAutoDeleteMode = builder.defaultAutoDeleteMode;

        // Calling both enablePdfMode(false) and enableTextMode(false) empties the list and fails
        // here, before the default-mode checks run.
        if (readerModesSupported.size() == 0) {
            throw new CalnovoErrorType.ConfigurationError("At least one ReaderMode has to be enabled."
                    + " Please call enablePdfMode(true) or enableTextMode(true)"
                    + " of CalnovoConfiguration.Builder instance");
        }
        // Example: the default mode stays PDF unless changed, so enablePdfMode(false) alone makes
        // this check throw unless setDefaultReaderMode(ReadMode.TEXT) is also called. A null
        // default matches neither check and is accepted.
        if (defaultReaderMode == ReadMode.PDF && !isPdfModeEnabled()) {
            throw new CalnovoErrorType.ConfigurationError("The default ReaderMode set is not enabled.");
        }
        if (defaultReaderMode == ReadMode.TEXT && !isTextModeEnabled()) {
            throw new CalnovoErrorType.ConfigurationError("The default ReaderMode set is not enabled.");
        }
    }

    /**
     * Uses the Builder defaults: both modes on with PDF as default, so the constructor's
     * validation passes.
     */
    public static CalnovoConfiguration createDefault(Application application) {
        return new Builder(application).build();
    }

    public boolean isBookmarkEnabled() {
        return isBookmarkEnable;
    }

    public boolean isNotificationsEnabled() {
        return isNotificationsEnabled;
    }

    public boolean isTTSEnabled() {
        return isTTSEnabled;
    }

    public boolean allowMobileDataDownloads() {
        return allowMobileDataDownloads;
    }

    public boolean enableThumbnailsNavigation() {
        return enableThumbnailsNavigation;
    }

    public ShareListener getShareListener() {
        return shareListener;
    }

    public ConversionBoxListener getConversionBoxListener() {
        return conversionBoxListener;
    }

    public PaywallConversionButtonListener getPaywallConversionButtonListener() {
        return paywallConversionButtonListener;
    }

    public ReadMode getDefaultReaderMode() {
        return defaultReaderMode;
    }

    public boolean isTextModeEnabled() {
        return readerModesSupported.contains(ReadMode.TEXT);
    }

    public boolean isPdfModeEnabled() {
        return readerModesSupported.contains(ReadMode.PDF);
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<Tracker> getAnalyticsTrackerList() {
        return analyticsTrackerList;
    }

    public AutoDeleteMode getDefaultAutoDeleteMode() {
        return defaultAutoDeleteMode;
    }

    public interface ShareListener {

        void onShareArticleClick(Context context, ShareArticleData shareArticleData);
    }

    public interface ConversionBoxListener {

        void onConversionBoxClicked(Context context, ArticleInformation articleInformation, Boolean isPartial);
    }

    public interface PaywallConversionButtonListener {

        void onPaywallConversionButtonClicked(Context context, PreviewArticleInformation previewArticleInformation);
    }

    /**
     * Mutable collector for CalnovoConfiguration; nothing is checked until build(), so setters may
     * be called in any order.
     */
    public static final class Builder {

        /**
         * Holds the Application, so this context lives as long as the process rather than a single
         * screen.
         */
        private final Context context;

        private boolean isBookmarkEnabled;

        private boolean allowMobileDataDownloads;

        private boolean enableThumbnailsNavigation;

        private boolean isNotificationsEnabled;

        private boolean isTTSEnabled;

        private ReadMode defaultReaderMode;

        private List<ReadMode> readerModeList;

        private List<Tracker> analyticsTrackerList;

        private ShareListener shareListener;

        private ConversionBoxListener conversionBoxListener;

        private PaywallConversionButtonListener paywallConversionButtonListener;

        private AutoDeleteMode defaultAutoDeleteMode;

        /**
         * Defaults: bookmarks, TTS, notifications and thumbnail navigation on, mobile-data
         * downloads off, PDF as the default mode, auto-delete NEVER, no listeners and no trackers.
         */
        public Builder(Application application) {
            this.context = application;

            isBookmarkEnabled = true;
            isTTSEnabled = true;
            isNotificationsEnabled = true;
            isTTSEnabled = true;
            allowMobileDataDownloads = false;
            enableThumbnailsNavigation = true;
            defaultReaderMode = ReadMode.PDF;
            // Wrapped in a new ArrayList because Arrays.asList returns a fixed-size list whose
            // remove would throw UnsupportedOperationException, and enablePdfMode and
            // enableTextMode remove from this list.
            readerModeList = new ArrayList<>(Arrays.asList(new ReadMode[]{ReadMode.PDF, ReadMode.TEXT}));
            shareListener = null;
            conversionBoxListener = null;
            defaultAutoDeleteMode = AutoDeleteMode.NEVER;
            paywallConversionButtonListener = null;
            analyticsTrackerList = new ArrayList<>();
        }

        public Context getContext() {
            return context;
        }

        public Builder enableBookmark(boolean value) {
            this.isBookmarkEnabled = value;
            return this;
        }

        public Builder enableTTS(boolean isTTSEnabled) {
            this.isTTSEnabled = isTTSEnabled;
            return this;
        }

        public Builder enableNotifications(boolean isNotificationsEnabled) {
            this.isNotificationsEnabled = isNotificationsEnabled;
            return this;
        }

        public Builder allowMobileDataDownloads(boolean value) {
            this.allowMobileDataDownloads = value;
            return this;
        }

        public Builder enableThumbnailsNavigation(boolean value) {
            this.enableThumbnailsNavigation = value;
            return this;
        }

        /**
         * Stores the listener as given; passing null restores the default of no listener.
         */
        public Builder enableShareStoryLink(final ShareListener shareListener) {
            this.shareListener = shareListener;
            return this;
        }

        public Builder enableConversionBoxAction(final ConversionBoxListener conversionBoxListener) {
            this.conversionBoxListener = conversionBoxListener;
            return this;
        }

        public Builder enablePaywallConversionButtonAction(final PaywallConversionButtonListener paywallConversionButtonListener) {
            this.paywallConversionButtonListener = paywallConversionButtonListener;
            return this;
        }

        /**
         * Only false has an effect: it removes PDF from the mode list. true leaves the list as it
         * is, so it does not bring back a mode removed by an earlier false call. Removing a mode
         * that is already absent changes nothing.
         */
        public Builder enablePdfMode(boolean value) {
            if (!value) {
                readerModeList.remove(ReadMode.PDF);
            }
            return this;
        }

        /**
         * Same rule as enablePdfMode, applied to ReadMode.TEXT.
         */
        public Builder enableTextMode(boolean value) {
            if (!value) {
                readerModeList.remove(ReadMode.TEXT);
            }
            return this;
        }

        public Builder setDefaultReaderMode(ReadMode readerMode) {
            this.defaultReaderMode = readerMode;
            return this;
        }

        public Builder setDefaultAutoDeleteMode(AutoDeleteMode defaultAutoDeleteMode) {
            this.defaultAutoDeleteMode = defaultAutoDeleteMode;
            return this;
        }

        /**
         * Appends without a null or duplicate check, so a tracker added twice appears twice in the
         * list.
         */
        public Builder addTracker(Tracker tracker) {
            analyticsTrackerList.add(tracker);
            return this;
        }

        /**
         * Throws CalnovoErrorType.ConfigurationError when the modes are inconsistent. Each call
         * returns a new instance, but every instance shares this Builder's lists.
         */
        public CalnovoConfiguration build() {
            return new CalnovoConfiguration(this);
        }
    }
}
