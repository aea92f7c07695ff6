/*
 * Turns server models into lists of MineTaskListItem cards. Inspirations become tagged image
 * cards, and tasks become creating, queued, failed or image cards depending on their state. Both
 * functions fill a new list and return it, so the caller owns the result and no state is shared.
 * The Context is used only to look up tag strings.
 */
package com.brivetia.cache

import app.ids.DrawableIds
import app.ids.StringRes

import android.content.Context

import com.brivetia.mine.model.MineTaskListItem
import com.brivetia.model.InspirationResponse
import com.brivetia.model.Task
import com.brivetia.model.TaskState

/**
 * Keeps the order of the inspirations. Each one can add zero, one or two cards: first one for its
 * mediaAsset, then one for its shortFilm, if each is present.
 */
fun InspirationResponse.toInspirationCards(
    context:Context
): List<MineTaskListItem> =
    mutableListOf<MineTaskListItem>().apply {
        this@toInspirationCards.inspirations.forEach { inspiration ->
            val tagText = if (inspiration.selected) context.getString(StringRes.mine_tag_selected) else null
            // The card id comes from creationId. A missing video uri becomes an empty string,
            // while the cover uri is passed on as it is.
            inspiration.mediaAsset?.let { mediaAsset ->
                add(
                    MineTaskListItem.TaggedImageCard(
                        id = mediaAsset.creationId,
                        state = "",
                        source = "MINE_FRAGMENT",
                        videoUrl = mediaAsset.creation.uri ?: "",
                        imageUrl = mediaAsset.creation.coverUri,
                        placeholderResId = DrawableIds.mine_bg_creat_fail,
                        tagText = tagText
                    )
                )
            }
            // Uses shortFilm.id and its own source value, so these cards can be told apart from
            // the media asset cards.
            inspiration.shortFilm?.let { shortFilm ->
                add(
                    MineTaskListItem.TaggedImageCard(
                        id = shortFilm.id,
                        state = "",
                        source = "MY_SHORT_FILM_FRAGMENT",
                        videoUrl = shortFilm.creation.uri ?: "",
                        imageUrl = shortFilm.creation.coverUri,
                        placeholderResId = DrawableIds.mine_bg_creat_fail,
                        tagText = tagText
                    )
                )
            }
        }
    }

/**
 * Makes a single pass over the tasks, in order. Each task adds cards according to its state:
 * either one placeholder per requested sample, or one card per creation it already has.
 */
fun List<Task>.toTaskCards(context:Context): List<MineTaskListItem> =
    mutableListOf<MineTaskListItem>().apply {
        this@toTaskCards.forEach { task ->
            val taskId = task.id
            // The conditions are checked from top to bottom and the first match wins. States
            // handled above therefore never reach the else branch, which receives the rest, such
            // as UNSPECIFIED and CANCELED.
            when {
                task.state == TaskState.PROCESSING -> {
                    // A null settings or sampleCount gives zero, so the task adds no cards.
                    val imageCount = task.settings?.sampleCount ?: 0
                    // Placeholder ids are built from the task id and the index. For example, task
                    // "t1" with sampleCount 3 gives t1_creating_0, t1_creating_1 and
                    // t1_creating_2. These cards carry the SCHEDULING state string, not
                    // PROCESSING.
                    repeat(imageCount) { index ->
                        add(MineTaskListItem.CreatingCard(id = "${taskId}_creating_$index",
                            state = TaskState.SCHEDULING.toString(),
                            source = "MINE_FRAGMENT",
                            progressText = "",
                            description = task.input?.prompts?.firstOrNull()?.content
                                ?: ""))
                    }
                }

                // Adds one card per creation, so a task with no creations adds nothing. The
                // submitted tag appears only when isAsset is exactly true; null counts as not
                // submitted.
                task.state == TaskState.SUCCESS -> {
                    task.creations.forEach { creation ->
                        add(MineTaskListItem.TaggedImageCard(id = creation.id ?: "",
                            state = task.state.toString(),
                            source = "MINE_FRAGMENT",
                            videoUrl = creation.uri ?: "",
                            imageUrl = creation.coverUri ?: "",
                            placeholderResId = DrawableIds.mine_bg_creat_fail,
                            tagText = if (creation.isAsset == true) context.getString(
                                StringRes.video_player_tag_submitted) else null))
                    }
                }

                task.state == TaskState.FAILED -> {
                   // Uses the same id scheme as the processing placeholders, one failed card per
                   // sample, each with an empty description.
                   repeat(task.settings?.sampleCount ?:0) { index ->
                        add(MineTaskListItem.FailedCard(
                            id = "${taskId}_creating_$index",
                            state = task.state.toString(),
                            source = "MINE_FRAGMENT",
                            description = ""
                        ))
                    }
                    }

                task.state == TaskState.QUEUEING
                        || task.state == TaskState.CREATED
                        || task.state == TaskState.PREPARATION
                        ||task.state == TaskState.SCHEDULING-> {
                    // Adds one queued placeholder per sample. Its description is the task's
                    // errCode, or "Unknown error" when that is null.
                    val imageCount = task.settings?.sampleCount ?:0
                    repeat(imageCount) { index ->
                        add(MineTaskListItem.QueuedCard(
                            id = "${taskId}_creating_$index",
                            state = task.state.toString(),
                            source = "MINE_FRAGMENT",
                            description = task.errCode?:"Unknown error"
                        ))
                    }
                }

                else -> {
                    // One card per creation, chosen by the task state
                    task.creations.forEach { creation ->
                        val item = when (task.state) {
                            // Unlike the SUCCESS branch above, this uses downloadUri as the video
                            // and uri as the image.
                            TaskState.UNSPECIFIED -> MineTaskListItem.TaggedImageCard(id = creation.id ?: "",
                                state = task.state.toString(),
                                source = "MINE_FRAGMENT",
                                videoUrl = creation.downloadUri ?: "",
                                imageUrl = creation.uri ?: "",
                                placeholderResId = DrawableIds.mine_bg_creat_fail,
                                tagText = null)

                            TaskState.CREATED -> MineTaskListItem.CreatingCard(id = creation.id ?: "",
                                state = task.state.toString(),
                                source = "MINE_FRAGMENT",
                                progressText = "0%",
                                description = task.input?.prompts?.firstOrNull()?.content
                                    ?: "")

                            TaskState.QUEUEING -> MineTaskListItem.QueuedCard(id = creation.id ?: "",
                                state = task.state.toString(),
                                source = "MINE_FRAGMENT",
                                description = task.input?.prompts?.firstOrNull()?.content
                                    ?: "")

                            TaskState.SCHEDULING,
                            TaskState.PROCESSING -> {
                                // For example, a SCHEDULING task shows "25%" and a PROCESSING task
                                // shows "50%".
                                val progress =
                                    if (task.state == TaskState.SCHEDULING) "25%" else "50%"
                                MineTaskListItem.CreatingCard(id = creation.id ?: "",
                                    state = task.state.toString(),
                                    source = "MINE_FRAGMENT",
                                    progressText = progress,
                                    description = task.input?.prompts?.firstOrNull()?.content
                                        ?: "")
                            }

                            TaskState.SUCCESS -> MineTaskListItem.TaggedImageCard(id = creation.id ?: "",
                                state = task.state.toString(),
                                source = "MINE_FRAGMENT",
                                videoUrl = creation.downloadUri ?: "",
                                imageUrl = creation.uri ?: "",
                                placeholderResId = DrawableIds.mine_bg_creat_fail,
                                tagText = null)

                            // Both states give a failed card whose text is the errCode, or
                            // "Unknown error" when it is null.
                            TaskState.FAILED,
                            TaskState.CANCELED -> MineTaskListItem.FailedCard(id = creation.id ?: "",
                                state = task.state.toString(),
                                source = "MINE_FRAGMENT",
                                description = task.errCode ?: "Unknown error")

                            TaskState.PREPARATION -> MineTaskListItem.FailedCard(id = creation.id ?: "",
                                state = task.state.toString(),
                                source = "MINE_FRAGMENT",
                                description = task.errCode ?: "Unknown error")
                        }

                        // Each creation adds exactly one item, in the order of the creations.
                        add(item)
                    }
                }
            }
        }
    }
