package lists

/**
 * A fresh copy of the list for ListAdapter.submitList: the view model posts the same mutable list
 * again after appending a page or toggling a like, and the adapter skips a list it already holds.
 */
fun <T> List<T>.toSubmitList(): List<T> = toList()
