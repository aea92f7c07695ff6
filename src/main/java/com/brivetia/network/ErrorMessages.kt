package com.brivetia.network

import com.brivetia.utils.PackageUtils
import app.ids.StringRes

/**
 * Maps server error codes to localized text from the app context.
 */
object ErrorMessages {
  /**
   * Codes match exactly; null or any unlisted code falls back to loading_error.
   */
  fun messageForLoginError(errorCode: String?): String = when (errorCode) {
    "FieldInvalid" -> PackageUtils.appContext().getString(StringRes.login_code_error)
    "AuthCodeInvalid" -> PackageUtils.appContext().getString(StringRes.login_code_expire)
    "UserBlocked" -> PackageUtils.appContext().getString(StringRes.login_exception)
    "TooManyRequests" -> PackageUtils.appContext().getString(StringRes.login_frequent)
    "USRLGNO100IAM" -> PackageUtils.appContext().getString(StringRes.login_system_error)
    else -> PackageUtils.appContext().getString(StringRes.loading_error)
  }

  /**
   * UpdateOverLimit here yields the username limit text, not an upload message.
   */
  fun messageForUploadError(errorCode: String?): String = when (errorCode) {
    "CommunityAuditTextFailed" -> PackageUtils.appContext().getString(StringRes.inspiration_submitted_failed_text)
    "CommunityAuditImageFailed" -> PackageUtils.appContext().getString(StringRes.inspiration_submitted_failed_image)
    "UpdateOverLimit" -> PackageUtils.appContext().getString(StringRes.setting_username_limit)
    else -> PackageUtils.appContext().getString(StringRes.loading_error)
  }

  /**
   * Shares the two audit codes with messageForUploadError and adds combined text-image and
   * frequency failures.
   */
  fun messageForInspirationError(errorCode: String?): String = when (errorCode) {
    "CommunityAuditTextFailed" -> PackageUtils.appContext().getString(StringRes.inspiration_submitted_failed_text)
    "CommunityAuditImageFailed" -> PackageUtils.appContext().getString(StringRes.inspiration_submitted_failed_image)
    "CommunityAuditTIFailed" -> PackageUtils.appContext().getString(StringRes.inspiration_submitted_failed_text_image)
    "InspirationCreateOverLimit" -> PackageUtils.appContext().getString(StringRes.inspiration_submitted_failed_frequency)
    else -> PackageUtils.appContext().getString(StringRes.loading_error)
  }
}
