/*
 * Maps server error code strings to localized messages read from string resources, with one
 * mapping each for login, upload and inspiration submission. Matching is exact and case-sensitive,
 * and null or unknown codes fall back to loading_error, so callers always get a displayable
 * string.
 */
package com.brivetia.network

import com.brivetia.utils.PackageUtils
import app.ids.StringRes

object ErrorMessages {
  /**
   * For example, "TooManyRequests" yields login_frequent, while "toomanyrequests" or null yields
   * loading_error.
   */
  fun messageForLoginError(errorCode: String?): String = when (errorCode) {
    "FieldInvalid" -> PackageUtils.application.getString(StringRes.login_code_error)
    "AuthCodeInvalid" -> PackageUtils.application.getString(StringRes.login_code_expire)
    "UserBlocked" -> PackageUtils.application.getString(StringRes.login_exception)
    "TooManyRequests" -> PackageUtils.application.getString(StringRes.login_frequent)
    "USRLGNO100IAM" -> PackageUtils.application.getString(StringRes.login_system_error)
    else -> PackageUtils.application.getString(StringRes.loading_error)
  }

  /**
   * UpdateOverLimit is known only here, and it maps to the username-limit text.
   */
  fun messageForUploadError(errorCode: String?): String = when (errorCode) {
    "CommunityAuditTextFailed" -> PackageUtils.application.getString(StringRes.inspiration_submitted_failed_text)
    "CommunityAuditImageFailed" -> PackageUtils.application.getString(StringRes.inspiration_submitted_failed_image)
    "UpdateOverLimit" -> PackageUtils.application.getString(StringRes.setting_username_limit)
    else -> PackageUtils.application.getString(StringRes.loading_error)
  }

  /**
   * This mapping adds the combined text-and-image audit failure and the creation limit.
   * UpdateOverLimit falls through to loading_error here.
   */
  fun messageForInspirationError(errorCode: String?): String = when (errorCode) {
    "CommunityAuditTextFailed" -> PackageUtils.application.getString(StringRes.inspiration_submitted_failed_text)
    "CommunityAuditImageFailed" -> PackageUtils.application.getString(StringRes.inspiration_submitted_failed_image)
    "CommunityAuditTIFailed" -> PackageUtils.application.getString(StringRes.inspiration_submitted_failed_text_image)
    "InspirationCreateOverLimit" -> PackageUtils.application.getString(StringRes.inspiration_submitted_failed_frequency)
    else -> PackageUtils.application.getString(StringRes.loading_error)
  }
}
