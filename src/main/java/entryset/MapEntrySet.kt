/*
 * A base set of map entries whose contains check goes through containsEntry, leaving lookup and
 * removal to subclasses.
 */
package entryset

internal abstract class MapEntrySet : AbstractMutableSet<Map.Entry<*, *>>() {
    final override fun contains(element: Map.Entry<*, *>): Boolean {
        return containsEntry(element)
    }

    abstract fun containsEntry(entry: Map.Entry<*, *>): Boolean

    abstract override fun remove(element: Map.Entry<*, *>): Boolean
}
