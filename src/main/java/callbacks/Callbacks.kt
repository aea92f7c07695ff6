package callbacks

/** A confirm action that hands back the text the user entered (a name, a brief). */
typealias ClickAction = (String) -> Unit

/** An action with no argument and no result (a dialog option's callback). */
typealias ActionCallback = () -> Unit
