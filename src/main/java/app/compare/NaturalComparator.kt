/*
 * Singleton comparator that delegates to each element's own compareTo; its reversed form is the
 * descending singleton.
 */
package app.compare

import java.util.Comparator

object NaturalComparator: Comparator<Comparable<Any?>>  {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return compareAscending(a,b)
    }
    override fun reversed()= ReverseComparator

    fun compareAscending(a:Comparable<Any?>,b:Comparable<Any?>):Int{
        return a.compareTo(b)
    }
}
