/*
 * Models every kind of row in the task list as one sealed type, so a when over it can cover all
 * cases. Each row carries an id, state and source, and videoUrl defaults to empty. Card subclasses
 * add the data their own view holder shows. EmptyState and ErrorState are fixed singleton rows.
 */
package com.brivetia.mine.model

sealed class MineTaskListItem(
    open val id: String,
    open val state: String,
    open val source: String,
    open val videoUrl: String = "",
) {
    data class QueuedCard(
        override val id: String,
        override val state: String,
        override val source: String,
        val description: String
    ) : MineTaskListItem(id, state, source, "")

    data class CreatingCard(
        override val id: String,
        override val state: String,
        override val source: String,
        val progressText: String,
        val description: String
    ) : MineTaskListItem(id, state, source, "")

    /**
     * videoUrl is overridden here, so reading item.videoUrl returns the card's own value even
     * though the parent constructor receives "".
     */
    data class TaggedImageCard(
        override val id: String,
        override val state: String,
        override val source: String,
        override val videoUrl: String,
        val imageUrl: String,
        val placeholderResId: Int,
        val tagText: String? // Optional tag text
    ) : MineTaskListItem(id, state, source, "")

    data class FailedCard(
        override val id: String,
        override val state: String,
        override val source: String,
        val description: String
    ) : MineTaskListItem(id, state, source, "")

    /**
     * A single shared instance with a fixed id and state, so every empty row is the same object.
     */
    object EmptyState : MineTaskListItem(
        id = "empty_state",
        state = "empty",
        source = "",
        videoUrl = ""
    )

    /**
     * A single shared instance, like EmptyState, with its own fixed id so the two never collide.
     */
    object ErrorState : MineTaskListItem(
        id = "error_state",
        state = "error",
        source = "",
        videoUrl = ""
    )
}
