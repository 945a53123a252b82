/*
 * Turns a DeviceMetadataView into two text forms: a URL query string with two-letter keys and
 * URL-encoded values, and a labelled plain-text block for an email body. Both read the same
 * fourteen fields in the same order. The two methods are written separately, so nothing keeps
 * their fields in step when one is changed.
 */
package com.calnovo.baseapplication.common.presentation.settings.model.mapping

import app.payments.model.DeviceMetadataView
import java.net.URLEncoder

class DeviceMetadataMapper {

    /**
     * Each value is form-encoded as UTF-8, so a space becomes '+' and a comma becomes '%2C'. For
     * example, authOptions ["email","google"] is first joined to "email, google" and then sent as
     * "email%2C+google". The pairs are joined with '&', and the string has no leading '?'.
     */
    fun mapDeviceMetadataToQueryParams(deviceMetadataView: DeviceMetadataView): String {
        val queryParams = StringBuilder()

        // Add appName as "an"
        queryParams.append("an=")
            .append(URLEncoder.encode(deviceMetadataView.appName, Charsets.UTF_8.name()))
            .append("&")

        // Add platform as "pl"
        queryParams.append("pl=")
            .append(URLEncoder.encode(deviceMetadataView.platform, Charsets.UTF_8.name()))
            .append("&")

        // Add deviceModel as "de"
        queryParams.append("de=")
            .append(URLEncoder.encode(deviceMetadataView.deviceModel, Charsets.UTF_8.name()))
            .append("&")

        // Add androidVersion as "os"
        queryParams.append("os=")
            .append(URLEncoder.encode(deviceMetadataView.androidVersion, Charsets.UTF_8.name()))
            .append("&")

        // Add appVersion as "av"
        queryParams.append("av=")
            .append(URLEncoder.encode(deviceMetadataView.appVersion, Charsets.UTF_8.name()))
            .append("&")

        // Add coreVersion as "cv"
        queryParams.append("cv=")
            .append(URLEncoder.encode(deviceMetadataView.coreVersion, Charsets.UTF_8.name()))
            .append("&")

        // Add networkType as "nt"
        queryParams.append("nt=")
            .append(URLEncoder.encode(deviceMetadataView.networkType, Charsets.UTF_8.name()))
            .append("&")

        // Add userId as "ui"
        queryParams.append("ui=")
            .append(URLEncoder.encode(deviceMetadataView.userId, Charsets.UTF_8.name()))
            .append("&")

        // Add authOptions as "ao"
        queryParams.append("ao=")
            .append(URLEncoder.encode(deviceMetadataView.authOptions.joinToString(", "), Charsets.UTF_8.name()))
            .append("&")

        // Add batteryLevel as "bl"
        queryParams.append("bl=")
            .append(URLEncoder.encode(deviceMetadataView.batteryLevel, Charsets.UTF_8.name()))
            .append("&")

        // Add totalSpace as "st"
        queryParams.append("st=")
            .append(URLEncoder.encode(deviceMetadataView.totalSpace, Charsets.UTF_8.name()))
            .append("&")

        // Add freeSpace as "sf"
        queryParams.append("sf=")
            .append(URLEncoder.encode(deviceMetadataView.freeSpace, Charsets.UTF_8.name()))
            .append("&")

        // Add countryCode as "cc"
        queryParams.append("cc=")
            .append(URLEncoder.encode(deviceMetadataView.countryCode, Charsets.UTF_8.name()))
            .append("&")

        // Add language as "la"
        queryParams.append("la=")
            .append(URLEncoder.encode(deviceMetadataView.language, Charsets.UTF_8.name()))
        // The language pair comes last and gets no '&', so the output has no trailing separator
        // and ends like "...&la=en".
        return queryParams.toString()
    }

    /**
     * Values go in raw and unencoded, one "Label: value" per line. The block starts with a newline
     * so it begins on its own line after any earlier text, and it ends without one.
     */
    fun mapDeviceMetadataToEmailContent(deviceMetadataView: DeviceMetadataView): String {
        val emailContentBuilder = StringBuilder()
        // run is used only for its receiver; its result is dropped and the builder itself is
        // returned below.
        emailContentBuilder.run {
            append("\nMagazine App Name: ").append(deviceMetadataView.appName).append("\n")
            append("Platform: ").append(deviceMetadataView.platform).append("\n")
            append("Device: ").append(deviceMetadataView.deviceModel).append("\n")
            append("OS: ").append(deviceMetadataView.androidVersion).append("\n")
            append("App Version: ").append(deviceMetadataView.appVersion).append("\n")
            append("Code Version: ").append(deviceMetadataView.coreVersion).append("\n")
            append("Network type: ").append(deviceMetadataView.networkType).append("\n")
            append("UserId: ").append(deviceMetadataView.userId).append("\n")
            // authOptions is appended through its own toString rather than joined as in the query,
            // so a Kotlin List prints with brackets, as "[email, google]".
            append("Auth Options: ").append(deviceMetadataView.authOptions).append("\n")
            append("Battery Level: ").append(deviceMetadataView.batteryLevel).append("\n")
            append("Total space: ").append(deviceMetadataView.totalSpace).append("\n")
            append("Free space: ").append(deviceMetadataView.freeSpace).append("\n")
            append("Country Code: ").append(deviceMetadataView.countryCode).append("\n")
            append("Language: ").append(deviceMetadataView.language)
        }
        return emailContentBuilder.toString()
    }
}
