package com.calnovo.common.domain.exception

/**
 * Holds every SDK error type. Codes passed up: 10 version, 20 access, 40 mobile data, 50 internal,
 * 60 content and checkout, 70 not initialized, 80 configuration, 90 cancellation, 408 network.
 */
object CalnovoErrorType {

  /**
   * Represents the public access denied exception.
   */
  class AccessDenied(userId: String) : CalnovoException("User $userId has no access " +
      "granted to this title", 20)

  /**
   * Represents the public android version exception.
   */
  class AndroidVersionException : CalnovoException("The current version is lower than the minimum",
      10)

  /**
   * Represents the public api error.
   */
  data class ApiError(val httpCode: Int, val sdkMessage: String?, val zenithCode: String? = null) : CalnovoException(
      "Error $httpCode ${zenithCode?.let { "zenithCode $it" }} $sdkMessage",
      httpCode)

  /**
   * Represents the public cancellation exception.
   */
  class CancellationException(sdkMessage: String = "") : CalnovoException(sdkMessage, 90)

  /**
   * Represents the public checkout expired exception.
   */
  class CheckoutExpiredException : CalnovoException("Your checkout period has expired",
      60)

  /**
   * Represents the public configuration error.
   */
  class ConfigurationError(sdkMessage: String) : CalnovoRuntimeException(sdkMessage,
      80)

  /**
   * Represents the public content error.
   */
  class ContentError : CalnovoException {
    /**
     * Shares code 60 with CheckoutExpiredException, so the code alone cannot tell them apart.
     */
    constructor(sdkMessage: String = "") : super(sdkMessage, 60)
    /**
     * Prefixes the issue id, e.g. issue 12 and "bad page" give "Content error in issue 12 - bad
     * page".
     */
    constructor(issueId: Int, sdkMessage: String) : this("Content error in issue $issueId - $sdkMessage")
  }

  /**
   * Represents an internal error.
   *
   * @param sdkMessage the SDK error message.
   */
  class InternalError(sdkMessage: String = "") : CalnovoException("Internal error: $sdkMessage",
      50)

  /**
   * Represents the public mobile data download exception.
   */
  class MobileDataDownloadNotAllowed : CalnovoException("Mobile data download not enabled",
      40)

  /**
   * Represents a network error, like timeouts.
   *
   * @param sdkMessage the SDK error message.
   */
  class NetworkError(sdkMessage: String = "") : CalnovoException("Network error $sdkMessage",
      408)

  /**
   * Represents the public sdk not initialized exception.
   */
  class SdkNotInitialized : CalnovoRuntimeException("SDK not initialized", 70)
}
