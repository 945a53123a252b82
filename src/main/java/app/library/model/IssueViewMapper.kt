/*
 * Converts integer codes read back from a Parcel into the access choice and the download status
 * used by MyLibraryIssueView. Each function matches a code against the private constants below.
 * For a code outside the known set, it logs an error and returns a default instead of throwing, so
 * reading a parcel does not fail on an unknown code. The codes must agree with the
 * valueForParcelable values written out, or a round trip would change the value.
 */
package app.library.model

import android.util.Log
import app.library.model.DownloadStatus2 as DownloadStatus

object IssueViewMapper {

    /**
     * The tag is taken from MyLibraryIssueView's class name, so these errors are logged under that
     * class rather than under this object.
     */
    private val TAG = MyLibraryIssueView::class.java.name

    /**
     * Access codes: 0 maps to ParcelableAbsent and 1 to ParcelablePresent.
     */
    private const val ENTITLEMENT_VALUE = 0
    private const val CHECKOUT_VALUE = 1

    /**
     * Download codes 0 to 7, one for each status handled in obtainDownloadStatusFrom.
     */
    private const val NOT_DOWNLOADED_VALUE = 0
    private const val IN_PROGRESS_VALUE = 1
    private const val DOWNLOADED_VALUE = 2
    private const val REQUESTED_BY_USER_VALUE = 3
    private const val METADATA_ERROR_VALUE = 4
    private const val DOWNLOAD_ERROR_VALUE = 5
    private const val JUST_DOWNLOADED_VALUE = 6
    private const val MOBILE_DATA_ERROR_VALUE = 7

    private const val NOT_DOWNLOADED_STRING = "NOT DOWNLOADED"
    private const val JUST_DOWNLOADED_STRING = "JUST_DOWNLOADED"
    private const val IN_PROGRESS_STRING = "IN PROGRESS"
    private const val DOWNLOADED_STRING = "DOWNLOADED"
    private const val REQUESTED_STRING = "REQUESTED"
    private const val METADATA_ERROR_STRING = "METADATA ERROR"
    private const val DOWNLOAD_ERROR_STRING = "DOWNLOAD ERROR"
    private const val MOBILE_DATA_ERROR_STRING = "MOBILE DATA ERROR"


    /**
     * For example, 1 gives ParcelablePresent, while 5 logs an error and falls back to
     * ParcelableAbsent.
     */
    internal fun obtainAccessType(value: Int): ParcelableChoice {
        return when (value) {
            ENTITLEMENT_VALUE -> ParcelableChoice.ParcelableAbsent
            CHECKOUT_VALUE -> ParcelableChoice.ParcelablePresent
            else -> {
                Log.e(TAG, "Wrong value for AccessType sealed class")
                ParcelableChoice.ParcelableAbsent
            }
        }
    }

    /**
     * For example, 6 gives JustDownloaded, while -1 or 8 logs an error and falls back to
     * NotDownloaded.
     */
    internal fun obtainDownloadStatusFrom(value: Int): DownloadStatus {
        return when (value) {
            NOT_DOWNLOADED_VALUE -> DownloadStatus.NotDownloaded
            IN_PROGRESS_VALUE -> DownloadStatus.InProgress
            DOWNLOADED_VALUE -> DownloadStatus.Downloaded
            REQUESTED_BY_USER_VALUE -> DownloadStatus.Requested
            METADATA_ERROR_VALUE -> DownloadStatus.MetadataError
            DOWNLOAD_ERROR_VALUE -> DownloadStatus.DownloadError
            JUST_DOWNLOADED_VALUE -> DownloadStatus.JustDownloaded
            MOBILE_DATA_ERROR_VALUE -> DownloadStatus.MobileDataError
            else -> {
                Log.e(TAG, "Wrong value for DownloadStatus sealed class")
                DownloadStatus.NotDownloaded
            }
        }
    }
}
