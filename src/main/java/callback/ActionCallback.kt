package callback

/** A no-argument action, such as a retry button's click (mine view holders, the pay privacy dialog). */
typealias ActionCallback = () -> Unit
