/*
 * Wraps a two-argument function as a Comparator that delegates each comparison to it.
 */
package cos.upload

class ComparatorAdapter<T>(private val comparator: (T, T) -> Int) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return comparator(o1, o2)
    }
}
