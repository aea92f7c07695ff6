// Stands in for the crash SDK's app channel values (Bugly-Pro, not served by any registry).
package app.crashsdk

enum class AppChannel(val value: String) {
    DEFAULT("default")
}
