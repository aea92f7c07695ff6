package navresult

/**
 * The result callback of AppNavigator.navigateToPhotoCrop: receives what the crop screen pops back
 * with (the cropped file's path), or null when it was left without a result.
 */
typealias ValueCallback = (String?) -> Unit
