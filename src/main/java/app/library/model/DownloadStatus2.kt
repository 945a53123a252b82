/*
 * Defines a fixed set of download states, each a singleton with an Int code from 0 to 7 for parcel
 * storage; toString turns the code into an uppercase label.
 */
package app.library.model

sealed class DownloadStatus2(val valueForParcelable: Int) {
    object NotDownloaded : DownloadStatus2(0)
    object InProgress : DownloadStatus2(1)
    object Downloaded : DownloadStatus2(2)
    object Requested : DownloadStatus2(3)
    object MetadataError : DownloadStatus2(4)
    object DownloadError : DownloadStatus2(5)
    object JustDownloaded : DownloadStatus2(6)
    object MobileDataError : DownloadStatus2(7)

    override fun toString(): String {
        /**
         * Matches on the code, not the type; any code outside 0 to 7 prints as DOWNLOAD ERROR.
         */
        return when(valueForParcelable) {
            0 -> "NOT DOWNLOADED"
            1 -> "IN PROGRESS"
            2 -> "DOWNLOADED"
            3 -> "REQUESTED"
            4 -> "METADATA ERROR"
            5 -> "DOWNLOAD ERROR"
            6 -> "JUST_DOWNLOADED"
            7 -> "MOBILE DATA ERROR"
            else -> "DOWNLOAD ERROR"
        }
    }
}
