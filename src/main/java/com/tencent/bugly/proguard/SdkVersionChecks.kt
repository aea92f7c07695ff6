/*
 * Answers Android API-level questions by comparing the sdkInt value from the PrivacyInformation
 * singleton against fixed thresholds with >=. Each getter reads that value again on every access,
 * so nothing is cached here.
 */
package com.tencent.bugly.proguard

abstract class SdkVersionChecks {
  companion object {
    @JvmStatic
    val isAtLeastApi14: Boolean
      get() = PrivacyInformation.getInstance().sdkInt >= 14

    @JvmStatic
    val isAtLeastApi16: Boolean
      get() = PrivacyInformation.getInstance().sdkInt >= 16

    @JvmStatic
    val isAtLeastApi17: Boolean
      get() = PrivacyInformation.getInstance().sdkInt >= 17

    @JvmStatic
    val isAtLeastApi18: Boolean
      get() = PrivacyInformation.getInstance().sdkInt >= 18

    @JvmStatic
    val isAtLeastApi19: Boolean
      get() = PrivacyInformation.getInstance().sdkInt >= 19

    @JvmStatic
    val isAtLeastApi21: Boolean
      get() = PrivacyInformation.getInstance().sdkInt >= 21

    @JvmStatic
    val isAtLeastApi23: Boolean
      get() = PrivacyInformation.getInstance().sdkInt >= 23

    @JvmStatic
    val isAtLeastApi24: Boolean
      get() = PrivacyInformation.getInstance().sdkInt >= 24

    @JvmStatic
    val isAtLeastApi26: Boolean
      get() = PrivacyInformation.getInstance().sdkInt >= 26

    @JvmStatic
    val isAtLeastApi28: Boolean
      get() = PrivacyInformation.getInstance().sdkInt >= 28

    /**
     * Because the comparison is inclusive, an sdkInt of 29 makes isAtLeastApi28 true but this one
     * false.
     */
    @JvmStatic
    val isAtLeastApi30: Boolean
      get() = PrivacyInformation.getInstance().sdkInt >= 30

    @JvmStatic
    val isAtLeastApi34: Boolean
      get() = PrivacyInformation.getInstance().sdkInt >= 34
  }
}
