/*
 * Loads third-party license texts and library names as two arrays.
 */
package app.locale.data

interface ThirdPartyLicenses {
    suspend fun getThirdPartyLicenses(): Array<String>
    suspend fun getThirdPartyNames(): Array<String>
}
