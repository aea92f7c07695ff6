/*
 * Keeps app state as keys in EncryptedKvStore: the login as one JSON string, booleans for consent
 * and the popups, and the date of the last daily popup as text. initSecureStorage sets
 * PackageUtils.application and then touches the store once. Every other method fetches the store
 * again on each call. User fields are read by decoding the whole login, so each getter decodes it
 * anew.
 */
package com.brivetia.utils

import android.app.Application
import android.content.Context
import com.brivetia.model.PlanType
import com.brivetia.model.UserInfo
import com.brivetia.model.UserLogin
import java.time.LocalDate

/**
 * The app's stored state on the encrypted store that KVStoreStartup opens: the login (token and
 * user), privacy consent, the welcome and daily-credit flags and the device id.
 */
object AppPreferences {
    /**
     * The whole UserLogin is stored as JSON under this one key, so the token and the user are
     * always written together.
     */
    private const val KEY_USER_LOGIN = "user_login"
    private const val KEY_FIRST_LOGIN = "first_login"
    private const val KEY_PRIVACY_ACCEPTED = "privacy_accepted"
    private const val KEY_WELCOME_SHOWN = "welcome_shown"
    private const val KEY_HOME_WELCOME_SHOWN = "home_welcome_shown"
    /**
     * Holds LocalDate.toString text in ISO yyyy-MM-dd form, which is compared as a string with
     * today's date.
     */
    private const val KEY_DAILY_WELCOME_DATE = "daily_welcome_date"
    private const val KEY_DEVICE_ID = "device_id"

    /**
     * Fetched on each access, never held in a field.
     */
    private val store: EncryptedKvStore get() = EncryptedKvStore.getInstance()

    fun initSecureStorage(context: Context) {
        PackageUtils.application = context.applicationContext as Application
        // Reading store here makes getInstance run during init rather than at the first read or
        // write.
        store
    }

    fun saveUserLogin(userLogin: UserLogin) {
        // Encoded with the shared JsonConfig.json, the same instance that decodes it below.
        store.putString(KEY_USER_LOGIN, JsonConfig.json.encodeToString(UserLogin.serializer(), userLogin))
    }

    fun loadUserLogin(): UserLogin? {
        val saved = store.getString(KEY_USER_LOGIN) ?: return null
        // Stored text that no longer decodes gives null, the same result as no login.
        return runCatching { JsonConfig.json.decodeFromString(UserLogin.serializer(), saved) }.getOrNull()
    }

    fun clearUserLogin() {
        store.putString(KEY_USER_LOGIN, null)
    }

    /**
     * False when there is no login, a null token or an empty token.
     */
    fun isLoggedIn(): Boolean = !loadUserLogin()?.token.isNullOrEmpty()

    fun getUserInfo(): UserInfo? = loadUserLogin()?.user

    /** Replaces the stored user of the current login; without a login there is nothing to update. */
    fun setUserInfo(userInfo: UserInfo) {
        // The user is replaced on the decoded copy, and the whole login is then written back.
        val login = loadUserLogin() ?: return
        login.user = userInfo
        saveUserLogin(login)
    }

    /**
     * No user, or a null plan, counts as FREE, so both read as not subscribed.
     */
    fun isSubscribed(): Boolean = (getUserInfo()?.subsPlan ?: PlanType.FREE) != PlanType.FREE

    fun setFirstLogin(firstLogin: Boolean) = store.putValue(KEY_FIRST_LOGIN, firstLogin)

    fun isFirstLogin(): Boolean = store.getBoolean(KEY_FIRST_LOGIN)

    fun acceptPrivacy() = store.putValue(KEY_PRIVACY_ACCEPTED, true)

    fun getPrivacyAccepted(): Boolean = store.getBoolean(KEY_PRIVACY_ACCEPTED)

    fun markWelcomeShown() = store.putValue(KEY_WELCOME_SHOWN, true)

    fun isWelcomeShown(): Boolean = store.getBoolean(KEY_WELCOME_SHOWN)

    /** The sign-up credit popup on home, shown once. */
    fun markHomeWelcome() = store.putValue(KEY_HOME_WELCOME_SHOWN, true)

    fun isHomeWelcomeShown(): Boolean = store.getBoolean(KEY_HOME_WELCOME_SHOWN)

    /** The daily credit popup: shown at most once a day. */
    fun markDailyWelcome() = store.putString(KEY_DAILY_WELCOME_DATE, LocalDate.now().toString())

    /** True once today's daily credit popup has been shown. */
    fun isDailyWelcomeDue(): Boolean = store.getString(KEY_DAILY_WELCOME_DATE) == LocalDate.now().toString()

    /**
     * Returns the same value as isDailyWelcomeDue: true only when the stored date text equals
     * today's LocalDate in the device's zone. It turns false at local midnight and when no date
     * was stored.
     */
    fun isShowWelcomeDialog(): Boolean = isDailyWelcomeDue()

    fun saveDeviceId(deviceId: String) = store.putString(KEY_DEVICE_ID, deviceId)

    /**
     * Returns an empty string when no id has been saved.
     */
    fun getDeviceId(): String = store.getString(KEY_DEVICE_ID) ?: ""
}
