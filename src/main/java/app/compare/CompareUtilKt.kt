/*
 * Null-aware comparison that sorts null before any value, plus an unchecked cast of the ascending
 * singleton comparator.
 */
package app.compare

import java.util.Comparator

internal inline fun <T: Comparable<T>> compareNullable(a: T?, b: T?):Int{
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return a.compareTo(b)
}

internal fun <T: Comparable<T>> naturalOrder() :Comparator<T>{
    return NaturalComparator as Comparator<T>
}
