package callback

/** An action with no argument and no result (a confirm button's callback). */
typealias ActionCallback = () -> Unit
