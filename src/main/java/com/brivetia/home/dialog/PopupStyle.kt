/*
 * A plain two-constant enum with no fields or behaviour.
 */
package com.brivetia.home.dialog

/**
 * Which credit popup WelcomePopupDialog shows: the one-time sign-up gift or the daily-login credit.
 */
enum class PopupStyle {
    FIRST_WELCOME,
    DAILY_TASK
}
