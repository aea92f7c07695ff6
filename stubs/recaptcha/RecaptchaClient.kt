// Stands in for the reCAPTCHA verification client (com.google.android.recaptcha), which no registry
// here serves and which needs a site key and Google's servers: it hands out a fresh one-off token per
// action from its own local state (a counter and random bytes).
package recaptcha

import java.security.SecureRandom

object RecaptchaClient {
    private val random = SecureRandom()
    private var issued = 0

    /** A token for [action] that is never handed out twice. */
    @Synchronized
    fun execute(action: String): String {
        val bytes = ByteArray(16).also(random::nextBytes)
        return "$action.${++issued}." + bytes.joinToString("") { "%02x".format(it) }
    }
}
