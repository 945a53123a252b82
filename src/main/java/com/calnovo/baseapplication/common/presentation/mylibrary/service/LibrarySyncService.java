/*
 * Runs one library sync as a bound Android service. Creation injects the presenter, starts the
 * presenter's sync and posts a progress notification. The presenter reports back through the
 * MyLibraryView callbacks. These forward to whichever listeners clients registered through
 * LocalBinder, then stop the service. Success also removes the progress notification. Destruction
 * clears the listeners and the running flag and cancels the presenter's tasks.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryPresenter;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryView;

import app.component.AppComponentHost;
import app.injection.component.DaggerLibrarySyncComponent;
import app.di.factory.MyLibraryModule4;

import javax.inject.Inject;

public class LibrarySyncService extends Service implements MyLibraryView {
    private static final String TAG = LibrarySyncService.class.getSimpleName();

    private static final int PROGRESS_NOTIFICATION_ID = 10;
    private static final String DEEPLINK_LIBRARY = "reader://reader.example/library";

    /**
     * Filled by setupComponent. It is package-private so the members injector can assign it
     * directly.
     */
    @Inject
    LibraryPresenter presenter;

    private IBinder binder = new LocalBinder();
    /**
     * Set when the sync starts and cleared only in onDestroy. Bound clients read it through
     * isRunning().
     */
    private boolean isRunning = false;
    private NotificationManager notifyManager;

    /**
     * All four listeners are optional: each callback checks for null first, and onDestroy nulls
     * them so the service drops its references to clients.
     */
    private SyncSuccessListener onSuccessListener;
    private SyncStartedListener onStartedListener;
    private SyncErrorListener onErrorListener;
    private SyncStoppedListener onStoppedListener;

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if its process is killed.
        // Recreation runs onCreate again, which starts a fresh sync.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "Service onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first because syncLibrary calls through the presenter field.
        setupComponent();
        syncLibrary();
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        onSuccessListener = null;
        onStartedListener = null;
        onErrorListener = null;
        onStoppedListener = null;
        super.onDestroy();
        // Cancels the presenter's pending work so it does not call back into a destroyed service.
        presenter.cancelTasks();
    }

    public void setOnSyncSuccessListener(SyncSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }

    public void setOnSyncStartedListener(SyncStartedListener onStartedListener) {
        this.onStartedListener = onStartedListener;
    }

    public void setOnSyncErrorListener(SyncErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnStoppedListener(SyncStoppedListener onStoppedListener) {
        this.onStoppedListener = onStoppedListener;
    }

    /**
     * Success path: notify success, then stopped, remove the progress notification and ask the
     * system to stop this service.
     */
    @Override
    public void onLibrarySynced() {
        if (onSuccessListener != null) {
            onSuccessListener.onSyncSuccess();
        }
        if (onStoppedListener != null) {
            onStoppedListener.onSyncStopped();
        }
        dismissNotification();
        stopSelf();
    }

    /**
     * Error path: notify error, then stopped, and stop the service.
     */
    @Override
    public void onLibrarySyncError() {
        if (onErrorListener != null) {
            onErrorListener.onSyncError();
        }
        if (onStoppedListener != null) {
            onStoppedListener.onSyncStopped();
        }
        stopSelf();
    }

    private void setupComponent() {
        DaggerLibrarySyncComponent.builder()
                .applicationComponent(((AppComponentHost) getApplication()).getApplicationComponent())
                .librarySyncServiceModule(new MyLibraryModule4(this))
                .build()
                .inject(this);
    }

    private void syncLibrary() {
        if (onStartedListener != null) {
            onStartedListener.onSyncStarted();
        }
        // The flag is set before the presenter call, so a client checking isRunning during the
        // sync sees true.
        isRunning = true;
        presenter.syncLibrary();
        createProgressNotification();
    }

    public void createProgressNotification() {
        String CHANNEL_ID = "calnovo_channel";

        CharSequence channelName = "reader";
        int importance = NotificationManager.IMPORTANCE_LOW;

        notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26 (O) onward, so the channel is registered
        // only there; the same CHANNEL_ID is passed to the compat builder either way.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
                channelName,
                importance);
            notifyManager.createNotificationChannel(mChannel);
        }

        // Tapping the notification opens the library through the deep link handler
        Intent resultIntent = new Intent().setClassName(this, "com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity");
        resultIntent.setData(Uri.parse(DEEPLINK_LIBRARY));
        // Adding the parent stack means that pressing back from the deep-link screen leads through
        // the activity's declared parents rather than leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setContentTitle(getString(R.string.syncing_library_notification_title));

        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setContentText(getString(R.string.syncing_library_notification_message));
        mBuilder.setSmallIcon(R.drawable.logo_notification);

        // Reusing PROGRESS_NOTIFICATION_ID replaces any earlier progress notification and lets
        // dismissNotification cancel exactly this one.
        notifyManager.notify(PROGRESS_NOTIFICATION_ID, mBuilder.build());
    }

    private void dismissNotification() {
        // notifyManager is assigned only in createProgressNotification, so this guards against a
        // callback that arrives before it has run.
        if (notifyManager != null) {
            notifyManager.cancel(PROGRESS_NOTIFICATION_ID);
        }
    }

    public interface SyncSuccessListener {
        void onSyncSuccess();
    }

    public interface SyncStartedListener {
        void onSyncStarted();
    }

    public interface SyncErrorListener {
        void onSyncError();
    }

    public interface SyncStoppedListener {
        void onSyncStopped();
    }

    /**
     * Returned from onBind so that clients in the same process can reach the service object and
     * register listeners.
     */
    public class LocalBinder extends Binder {
        public LibrarySyncService getService() {
            return LibrarySyncService.this;
        }
    }
}
