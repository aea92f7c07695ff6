package callback

/** A producer the view-model delegates call for a value (extras, factory, owner). */
typealias ActionCallback<T> = () -> T
