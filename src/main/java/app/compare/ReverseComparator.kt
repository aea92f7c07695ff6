/*
 * Singleton comparator for descending order that swaps the arguments to compareTo; reversing it
 * returns the ascending singleton.
 */
package app.compare

import java.util.Comparator

object ReverseComparator : Comparator <Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
       return compareDescending(a,b)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return NaturalComparator
    }

    fun compareDescending(a: Comparable<Any?>,b : Comparable<Any?>):Int{
        return b.compareTo(a)
    }
}
