// Stands in for the app's backend server: the inspiration feeds (media assets and short films made
// from users' creations), votes, feedback, home activities, activity detail and activity works
// (submit, list, detail, like and unlike).
package stubserver

import com.brivetia.model.ActivitiesWorksVO
import com.brivetia.model.ActivityPhase
import com.brivetia.model.Award
import com.brivetia.model.Creation
import com.brivetia.model.FeedbackRequest
import com.brivetia.model.HomeActivities
import com.brivetia.model.Inspiration
import com.brivetia.model.InspirationResponse
import com.brivetia.model.MediaAsset
import com.brivetia.model.MediaAssetsCreationVO
import com.brivetia.model.ReactInfo
import com.brivetia.model.ShortFilm
import com.brivetia.model.ShortFilmsCreationVO
import com.brivetia.model.Vote
import com.brivetia.model.VoteRequest
import com.brivetia.model.Work
import com.brivetia.model.WorkDetailResponse
import com.brivetia.model.WorkWrapper
import com.brivetia.model.WorksResponse
import com.brivetia.model.explore.BriefCreation
import com.brivetia.model.explore.InspirationDetailResponse
import com.brivetia.model.explore.MediaAssetFeedResponse
import com.brivetia.model.explore.MediaAssetItem
import com.brivetia.model.explore.ShortFilmFeedResponse
import com.brivetia.model.explore.ShortFilmItem
import java.time.Instant

private const val INSPIRATIONS_PER_DAY = 10

private fun brief(c: Creation): BriefCreation = BriefCreation(
    uri = c.uri.orEmpty(),
    coverUri = c.coverUri.orEmpty(),
    size = c.size?.let { com.brivetia.model.explore.Size(it.width, it.height) }
        ?: c.resolution?.let { com.brivetia.model.explore.Size(it.width, it.height) },
    duration = c.duration ?: c.video?.duration ?: 0f
)

private fun StubServer.react(i: StubInspiration, viewer: StubUser?): com.brivetia.model.explore.ReactInfo {
    val key = "${i.kind}/${i.id}"
    return com.brivetia.model.explore.ReactInfo(
        voted = viewer != null && state.votes[key]?.get(viewer.id) == Vote.LIKE,
        voteCount = state.voteCount(key),
        playCount = i.playCount.toString()
    )
}

private fun StubServer.modelReact(i: StubInspiration, viewer: StubUser?): ReactInfo =
    react(i, viewer).let { ReactInfo(it.voted, it.voteCount, it.playCount) }

/** The creation an inspiration or work shows: the user's own creation by id, else the one sent. */
private fun StubServer.resolveCreation(user: StubUser, relatedId: String?, sent: Creation?): Pair<Creation, String?> {
    if (!relatedId.isNullOrBlank()) {
        val c = state.creations[relatedId]?.takeIf { !it.deleted && it.task.userId == user.id } ?: invalid("creation $relatedId is not yours")
        return state.creationModel(c, null) to c.task.id
    }
    val c = sent ?: invalid("creation is missing")
    if (c.uri.isNullOrBlank()) invalid("creation.uri is missing")
    val own = c.id?.let { state.creations[it] }?.takeIf { !it.deleted && it.task.userId == user.id }
    return if (own != null) state.creationModel(own, null) to own.task.id else c to c.taskId
}

private fun StubServer.checkInspirationQuota(user: StubUser) {
    val now = Instant.now()
    user.inspirationsMade.removeAll { it.isBefore(now.minusSeconds(StubState.DAY)) }
    if (user.inspirationsMade.size >= INSPIRATIONS_PER_DAY) fail(400, "InspirationCreateOverLimit", "Too many submissions today")
    user.inspirationsMade += now
}

/** A page of [all] and the next page's token; the last page's token is empty, as the app reads it. */
private fun <T> page(all: List<T>, call: Call, defaultSize: Int): Pair<List<T>, String> {
    val size = call.qInt("pager.pagesz", defaultSize).coerceIn(1, 100)
    val page = call.q("pager.page_token")?.toIntOrNull() ?: call.qInt("pager.page", 0).coerceAtLeast(0)
    val next = if ((page + 1) * size < all.size) "${page + 1}" else ""
    return all.drop(page * size).take(size) to next
}

private fun matches(i: StubInspiration, keyword: String?): Boolean =
    keyword == null || listOf(i.title, i.brief, i.detail, i.tag).any { it.contains(keyword, ignoreCase = true) }

internal fun StubServer.registerCommunityRoutes() {
    route("POST", "/vidu/vpp/v1/inspirations/media-assets") { call ->
        val u = call.user()
        val body = call.body<MediaAssetsCreationVO>()
        val text = body.brief?.trim().orEmpty()
        if (text.isEmpty()) invalid("brief is empty")
        if (text.length > 500) invalid("brief is longer than 500 characters")
        val (creation, taskId) = resolveCreation(u, body.related_creation_id, body.creation)
        checkInspirationQuota(u)
        val id = state.newId()
        state.inspirations[id] = StubInspiration(id, "media_asset", u.id, creation, taskId, "", text, text, "", Instant.now())
        Reply.Empty
    }

    route("POST", "/vidu/vpp/v1/inspirations/short-films") { call ->
        val u = call.user()
        val body = call.body<ShortFilmsCreationVO>()
        val title = body.title?.trim().orEmpty()
        if (title.isEmpty()) invalid("title is empty")
        if (title.length > 100) invalid("title is longer than 100 characters")
        val (creation, taskId) = resolveCreation(u, null, body.creation)
        checkInspirationQuota(u)
        val id = state.newId()
        state.inspirations[id] = StubInspiration(id, "short_film", u.id, creation, taskId, title, "", body.detail?.trim().orEmpty(), "", Instant.now())
        Reply.Empty
    }

    route("GET", "/vidu/vpp/v1/inspirations/media-assets") { call ->
        val viewer = call.viewer()
        val keyword = call.q("keyword")
        val all = state.inspirations.values.reversed().filter { it.kind == "media_asset" && matches(it, keyword) }
        val (items, next) = page(all, call, 20)
        ok(MediaAssetFeedResponse(all.size, next, items.map {
            MediaAssetItem(it.id, it.tag, brief(it.creation), it.brief, it.detail, state.exploreCreator(it.creatorId), it.createdAt.toString(), react(it, viewer))
        }))
    }

    route("GET", "/vidu/vpp/v1/inspirations/short-films") { call ->
        val viewer = call.viewer()
        val keyword = call.q("keyword")
        val kind = call.q("type") ?: "short_film"
        var all = state.inspirations.values.reversed().filter { it.kind == kind && matches(it, keyword) }
        val order = call.q("pager.order_by").orEmpty()
        if (order.contains("vote") || order.contains("hot") || order.contains("like")) all = all.sortedByDescending { state.voteCount("short_film/${it.id}") }
        if (order.contains("play")) all = all.sortedByDescending { it.playCount }
        val (items, next) = page(all, call, 20)
        ok(ShortFilmFeedResponse(all.size, next, items.map {
            ShortFilmItem(it.id, brief(it.creation), it.title, it.detail, state.exploreCreator(it.creatorId), it.createdAt.toString(), react(it, viewer), it.kind)
        }))
    }

    route("GET", "/vidu/vpp/v1/inspirations/me") { call ->
        val u = call.user()
        val kinds = (call.qs("kinds") + call.qs("type")).filter { it != "unspecified" }.toSet()
        val size = call.qInt("pager.pagesz", 20).coerceIn(1, 100)
        val page = call.qInt("pager.page", 0).coerceAtLeast(0)
        val all = state.inspirations.values.reversed().filter { it.creatorId == u.id && (kinds.isEmpty() || it.kind in kinds) }
        val items = all.drop(page * size).take(size).map {
            if (it.kind == "media_asset") Inspiration(
                type = it.kind,
                mediaAsset = MediaAsset(it.id, it.tag, brief(it.creation), it.brief, it.detail, state.creator(it.creatorId),
                    it.createdAt.toString(), modelReact(it, u), it.creation.id.orEmpty())
            ) else Inspiration(
                type = it.kind,
                shortFilm = ShortFilm(it.id, brief(it.creation), it.title, it.detail, state.creator(it.creatorId),
                    it.createdAt.toString(), modelReact(it, u), it.kind)
            )
        }
        ok(InspirationResponse(items, all.size, if ((page + 1) * size < all.size) page + 1 else -1))
    }

    route("GET", "/vidu/vpp/v1/inspirations/{id}") { call ->
        val i = state.inspirations[call.path("id")] ?: notFound("Inspiration")
        i.playCount++
        val viewer = call.viewer()
        val description = if (i.kind == "media_asset") mapOf("brief" to i.brief, "detail" to i.detail) else mapOf("title" to i.title, "detail" to i.detail)
        val task = i.taskId?.let { state.tasks[it] }?.let { state.taskModel(it, viewer) }
        ok(InspirationDetailResponse(
            com.brivetia.model.explore.Inspiration(i.id, i.tag, brief(i.creation), description, state.exploreCreator(i.creatorId),
                i.createdAt.toString(), react(i, viewer), i.kind),
            task
        ))
    }

    route("POST", "/vidu/vpp/v1/votes/{obj_type}/{obj_id}") { call ->
        val u = call.user()
        val type = call.path("obj_type")
        val id = call.path("obj_id")
        val body = call.body<VoteRequest>()
        if (body.objId != id) invalid("body obj_id does not match the path")
        if (body.vote == Vote.UNSPECIFIED) invalid("vote is missing")
        if (!voteTargetExists(type, id)) notFound(type)
        state.votes.getOrPut("$type/$id") { HashMap() }[u.id] = body.vote
        Reply.Empty
    }

    route("DELETE", "/vidu/vpp/v1/votes/{obj_type}/{obj_id}") { call ->
        val u = call.user()
        val key = "${call.path("obj_type")}/${call.path("obj_id")}"
        val vote = call.q("vote")?.let { decodeName(Vote.serializer(), it) }
        val votes = state.votes[key]
        if (votes != null && (vote == null || vote == Vote.UNSPECIFIED || votes[u.id] == vote)) votes.remove(u.id)
        Reply.Empty
    }

    route("POST", "/vidu/vpp/v1/feedbacks") { call ->
        call.user()
        val requestId = call.header("X-Request-Id")?.trim().orEmpty()
        if (requestId.isEmpty()) invalid("X-Request-Id is missing")
        if (call.header("X-Recaptcha-Token").isNullOrBlank()) invalid("X-Recaptcha-Token is missing")
        val body = call.body<FeedbackRequest>()
        if (body.content.isBlank() && body.type.isBlank()) invalid("feedback is empty")
        state.feedbacks.putIfAbsent(requestId, body)
        Reply.Empty
    }

    // --- activities and works ------------------------------------------------------------------

    route("GET", "/vidu/vpp/v1/vidu/activities") { _ ->
        ok(HomeActivities(state.activities.values.sortedBy { it.rank }.map {
            HomeActivities.Activity(
                content = it.content, coverUri = state.abs(it.coverUri).orEmpty(), creatorId = it.creatorId, endTime = it.endTime,
                id = it.id, operatorId = it.operatorId, phase = it.phase.name, rank = it.rank, startTime = it.startTime,
                subtitle = it.subtitle, title = it.title, type = it.type.name
            )
        }, ""))
    }

    route("POST", "/vidu/vpp/v1/vidu/activities/works") { call ->
        val u = call.user()
        val body = call.body<ActivitiesWorksVO>()
        val activity = state.activities[body.activityId ?: invalid("activity_id is missing")] ?: notFound("Activity")
        if (activity.phase != ActivityPhase.IN_SUBMISSION && activity.phase != ActivityPhase.IN_PROGRESS) invalid("the activity takes no submissions now")
        val (creation, taskId) = resolveCreation(u, body.relatedCreationId, body.creation)
        val creationId = body.relatedCreationId ?: creation.id
        if (creationId != null && state.works.values.any { it.activityId == activity.id && it.relatedCreationId == creationId }) invalid("this creation is already submitted")
        val id = state.newId()
        state.works[id] = StubWork(id, activity.id, u.id, creation, creationId, body.relatedTaskId ?: taskId,
            body.title, body.description, body.socialMediaLink, body.type, Instant.now())
        Reply.Empty
    }

    route("GET", "/vidu/vpp/v1/vidu/activities/works") { call ->
        val viewer = call.viewer()
        val activity = call.q("activity_id")
        val awarded = call.qBool("awarded")
        var all = state.works.values.reversed().filter {
            (activity == null || it.activityId == activity) && (awarded == null || (it.award != null) == awarded)
        }
        val order = call.q("pager.order_by").orEmpty()
        if (order.contains("like") || order.contains("hot")) all = all.sortedByDescending { it.likers.size }
        val (items, next) = page(all, call, 20)
        ok(WorksResponse(items.map { WorkWrapper(workModel(it, viewer), workTask(it, viewer)) }, next))
    }

    route("GET", "/vidu/v1/vidu/activities/works/{id}") { call ->
        val w = state.works[call.path("id")] ?: notFound("Work")
        val viewer = call.viewer()
        ok(WorkDetailResponse(workModel(w, viewer), workTask(w, viewer)))
    }

    route("POST", "/vidu/vpp/v1/vidu/activities/works/{work_id}") { call ->
        val u = call.user()
        val w = state.works[call.path("work_id")] ?: notFound("Work")
        val body = call.body<Map<String, String>>()
        body["activity_id"]?.takeIf { it.isNotEmpty() && it != w.activityId }?.let { invalid("work is not in activity $it") }
        w.likers += u.id
        Reply.Empty
    }

    route("DELETE", "/vidu/vpp/v1/vidu/activities/works/{work_id}") { call ->
        val u = call.user()
        val w = state.works[call.path("work_id")] ?: notFound("Work")
        call.q("activity_id")?.takeIf { it != w.activityId }?.let { invalid("work is not in activity $it") }
        w.likers -= u.id
        Reply.Empty
    }

    route("GET", "/vidu/vpp/v1/vidu/activities/{id}") { call ->
        val a = state.activities[call.path("id")] ?: notFound("Activity")
        ok(state.activityModel(a))
    }
}

private fun StubServer.voteTargetExists(type: String, id: String): Boolean = when (type) {
    "creation" -> state.creations[id]?.deleted == false
    "media_asset", "short_film", "inspiration" -> state.inspirations.containsKey(id)
    "work" -> state.works.containsKey(id)
    else -> state.inspirations.containsKey(id) || state.creations.containsKey(id)
}

private fun StubServer.workModel(w: StubWork, viewer: StubUser?): Work = Work(
    id = w.id,
    relatedTaskId = w.relatedTaskId,
    relatedCreationId = w.relatedCreationId,
    activityId = w.activityId,
    creator = state.creator(w.creatorId),
    description = w.description,
    award = w.award?.let { Award(it, it) },
    socialMediaLink = w.socialMediaLink,
    likeNum = w.likers.size,
    detail = w.description,
    operatorId = null,
    creation = w.creation,
    createdAt = w.createdAt.toString(),
    updatedAt = null,
    liked = viewer != null && viewer.id in w.likers,
    title = w.title,
    type = w.type
)

private fun StubServer.workTask(w: StubWork, viewer: StubUser?) = w.relatedTaskId?.let { state.tasks[it] }?.let { state.taskModel(it, viewer) }
