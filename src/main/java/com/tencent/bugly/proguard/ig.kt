/*
 * Builds a fixed set of ConfigItem instances once in the companion object and exposes them through
 * two ordered lists: every item, and a 14-item subset. Companion properties initialize in
 * declaration order, so the items exist before either list is built. The two name lists are lazy,
 * so they read their source lists on first access rather than during initialization. applyToAll
 * walks the full list in its stored order.
 */
package com.tencent.bugly.proguard

abstract class ig {
    companion object {
        @JvmStatic
        val modeAllNames: List<String?> by lazy {
            // Lazy because modeAllItems is declared further down: an eager initializer here would
            // run before that list is assigned. Names keep modeAllItems order, so the first entry
            // is item03's name, not item01's.
            modeAllItems.map {
                it.name
            }
        }

        // Runs block on every item and returns the result of the last call, or null when there are no items
        @JvmStatic
        inline fun applyToAll(block: (ConfigItem) -> Any?): Any? {
            var result: Any? = null
            for (item in modeAllItems) {
                // Each call overwrites the previous result, so only the last item's value
                // survives. Because the function is inline, a non-local return inside block ends
                // the loop early.
                result = block(item)
            }
            return result
        }

        /**
         * Each item is created once and shared, so both lists hold the same instances and identity
         * comparisons between them hold.
         */
        @JvmField
        val item01: ConfigItem = ConfigItem.Item01()

        @JvmField
        val item02: ConfigItem = ConfigItem.Item02()

        @JvmField
        val item03: ConfigItem = ConfigItem.Item03()

        @JvmField
        val item04: ConfigItem = ConfigItem.Item04()

        @JvmField
        val item05: ConfigItem = ConfigItem.Item05()

        @JvmField
        val item06: ConfigItem = ConfigItem.Item06()

        @JvmField
        val item07: ConfigItem = ConfigItem.Item07()

        @JvmField
        val item08: ConfigItem = ConfigItem.Item08()

        @JvmField
        val item09: ConfigItem = ConfigItem.Item09()

        @JvmField
        val item10: ConfigItem = ConfigItem.Item10()

        @JvmField
        val item11: ConfigItem = ConfigItem.Item11()

        @JvmField
        val item12: ConfigItem = ConfigItem.Item12()

        @JvmField
        val item13: ConfigItem = ConfigItem.Item13()

        @JvmField
        val item14: ConfigItem = ConfigItem.Item14()

        @JvmField
        val item15: ConfigItem = ConfigItem.Item15()

        @JvmField
        val item16: ConfigItem = ConfigItem.Item16()

        @JvmField
        val item17: ConfigItem = ConfigItem.Item17()

        @JvmField
        val item18: ConfigItem = ConfigItem.Item18()

        @JvmField
        val item19: ConfigItem = ConfigItem.Item19()

        @JvmField
        val item20: ConfigItem = ConfigItem.Item20()

        @JvmField
        val item21: ConfigItem = ConfigItem.Item21()

        @JvmField
        val item22: ConfigItem = ConfigItem.Item22()

        @JvmField
        val item23: ConfigItem = ConfigItem.Item23()

        // Declared after the items so that the list is built from initialized values
        @JvmStatic
        val modeAllItems: List<ConfigItem> = arrayListOf(
                item03,
                item02,
                item06,
                item01,
                item04,
                item09,
                item10,
                item11,
                item12,
                item13,
                item05,
                item14,
                item07,
                item08,
                item15,
                item16,
                item17,
                item18,
                item19,
                item21,
                item20,
                item22,
                item23
        )

        /**
         * Leaves out items 02, 03, 06, 07, 08, 11, 13, 15 and 16 (9 of 23) and uses its own order.
         * The list is mutable underneath but exposed as a read-only List.
         */
        @JvmStatic
        public val stableItems: List<ConfigItem> = arrayListOf(
                item01,
                item14,
                item04,
                item12,
                item09,
                item10,
                item17,
                item18,
                item19,
                item21,
                item20,
                item22,
                item05,
                item23
        )

        @JvmStatic
        val modeStableNames: List<String?> by lazy {
            // Follows stableItems order, so the first name comes from item01.
            stableItems.map {
                it.name
            }
        }
    }
}
