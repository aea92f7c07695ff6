// Stands in for the app's backend server: models, templates and their categories, the showcase,
// and video tasks (credit estimates, create, history, detail, state and its event stream, cancel,
// upscale, template tasks, my creations, favourites). A task moves through its states on a timer;
// the renderer is not rebuilt, so a finished creation points at the stand-in's placeholder video.
package stubserver

import com.brivetia.model.CreationDetailResponse
import com.brivetia.model.CreationType
import com.brivetia.model.CreditStatus
import com.brivetia.model.FavorRequest
import com.brivetia.model.Grade
import com.brivetia.model.HomeTemplates
import com.brivetia.model.ModelBeanWrapper
import com.brivetia.model.MyCreationsResponse
import com.brivetia.model.Prompt
import com.brivetia.model.PromptType
import com.brivetia.model.QueueWaitTime
import com.brivetia.model.Resolution
import com.brivetia.model.ScheduleMode
import com.brivetia.model.TaskCancelRequest
import com.brivetia.model.TaskConfigRequest
import com.brivetia.model.TaskCredits
import com.brivetia.model.TaskHDRequest
import com.brivetia.model.TaskHistory
import com.brivetia.model.TaskInput
import com.brivetia.model.TaskSettings
import com.brivetia.model.TaskState
import com.brivetia.model.TaskStateResponse
import com.brivetia.model.TaskType
import com.brivetia.model.TemplateCategories
import com.brivetia.model.TemplateList
import com.brivetia.utils.JsonConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonPrimitive
import java.nio.charset.StandardCharsets
import java.time.Instant
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Milliseconds a task spends in each state before the next. */
internal const val STEP_MILLIS = 300L

private val PROGRESS = listOf(TaskState.QUEUEING, TaskState.PROCESSING, TaskState.SUCCESS)

internal fun <T> decodeName(serializer: KSerializer<T>, value: String): T =
    JsonConfig.json.decodeFromJsonElement(serializer, JsonPrimitive(value))

internal fun StubServer.registerCatalogueRoutes() {
    route("GET", "/vidu/vpp/v1/models") { _ -> ok(ModelBeanWrapper(state.models.toList())) }

    route("GET", "/vidu/vpp/v1/templates/categories") { _ ->
        ok(TemplateCategories(state.categories.map { TemplateCategories.Category(it.first, it.second) }))
    }

    route("GET", "/vidu/vpp/v1/templates") { call ->
        val category = call.q("category")
        val size = call.qInt("pager.pagesz", 20).coerceIn(1, 100)
        val page = call.q("pager.page_token")?.toIntOrNull() ?: call.qInt("pager.page", 0).coerceAtLeast(0)
        val all = state.templates.values.filter { category == null || it.category == category }
        val items = all.drop(page * size).take(size).map {
            val c = state.templateConfig(it)
            TemplateList.Template(
                created_at = c.createdAt, creation = c.creation, creation_resolution = c.creationResolution,
                description = c.description, id = c.id, prompt = c.prompt, scene = c.scene, scene_name = c.sceneName,
                task_type = c.taskType.typeName, tag = c.tag
            )
        }
        val next = if ((page + 1) * size < all.size) "${page + 1}" else ""
        ok(TemplateList(next, items, all.size))
    }

    route("GET", "/vidu/vpp/v1/templates/{id}/config") { call ->
        val t = state.templateByIdOrScene(call.path("id")) ?: notFound("Template")
        ok(state.templateConfig(t))
    }

    route("GET", "/vidu/vpp/v1/templates/{id}/credits") { call ->
        val u = call.user()
        val t = state.templateByIdOrScene(call.path("id")) ?: notFound("Template")
        val cost = templateCost(t, call.qInt("duration", 4))
        ok(CreditStatus(cost.toInt(), u.balance >= cost, u.balance.toInt()))
    }

    route("GET", "/vidu/vpp/v1/showcase") { _ ->
        val films = state.inspirations.values.filter { it.kind == "short_film" }
            .sortedByDescending { state.voteCount("short_film/${it.id}") }.take(6)
            .map { HomeTemplates.ShortFilm(it.creation, it.title, it.id, it.tag) }
        val templates = state.templates.values.map {
            val c = state.templateConfig(it)
            HomeTemplates.Template(c.creation ?: com.brivetia.model.Creation(), c.description, c.id, c.tag, c.scene)
        }
        ok(HomeTemplates(films, templates))
    }
}

private fun templateCost(t: StubTemplate, duration: Int): Long = t.baseCost.toLong() * ((duration.coerceAtLeast(1) + 3) / 4)

/** Credits a task costs: by length (4 s units), resolution, model version, outputs; off-peak halves. */
private fun taskCost(type: TaskType, settings: TaskSettings?): Long {
    val duration = settings?.duration?.takeIf { it > 0 } ?: 4
    val units = (duration + 3) / 4
    val samples = settings?.sampleCount?.takeIf { it > 0 } ?: 1
    if (type == TaskType.UPSCALE) return 5L * units
    val res = when (settings?.resolution) { "360p" -> 1; "1080p" -> 4; else -> 2 }
    val model = when (settings?.modelVersion) { "1.0", "1.5" -> 2; else -> 4 }
    var cost = units.toLong() * res * model * samples
    if (settings?.scheduleMode == ScheduleMode.NOPEAK) cost = (cost + 1) / 2
    return cost.coerceAtLeast(1)
}

private fun resolutionOf(settings: TaskSettings?): Resolution {
    val h = when (settings?.resolution) { "360p" -> 360; "1080p" -> 1080; else -> 720 }
    val long = h * 16 / 9
    return when (settings?.aspectRatio) {
        "9:16" -> Resolution(h, long)
        "1:1" -> Resolution(h, h)
        "4:3" -> Resolution(h * 4 / 3, h)
        "3:4" -> Resolution(h, h * 4 / 3)
        else -> Resolution(long, h)
    }
}

private fun StubServer.trialFor(user: StubUser, type: TaskType, settings: TaskSettings?): TrialGrant? =
    user.trials.firstOrNull { t ->
        t.remaining > 0 && type.typeName in t.taskTypes && (settings?.modelVersion ?: "2.0") in t.modelVersions
    }

/** Checks, charges and starts a task; shared by plain, upscale and template tasks. */
private fun StubServer.startTask(user: StubUser, input: TaskInput?, settings: TaskSettings?, type: TaskType, scene: String?, fixedCost: Long?): StubTask {
    var origin = type
    var resolution = resolutionOf(settings)
    var duration = (settings?.duration?.takeIf { it > 0 } ?: 4).toFloat()
    when (type) {
        TaskType.UNSPECIFIED -> invalid("type is missing")
        TaskType.UPSCALE, TaskType.EXTEND -> {
            val id = input?.creationId ?: invalid("input.creation_id is missing")
            val src = state.creations[id]?.takeIf { !it.deleted && it.task.userId == user.id } ?: invalid("creation $id is not yours")
            if (type == TaskType.UPSCALE && src.grade == Grade.UPSCALED) invalid("creation $id is already upscaled")
            origin = src.task.originTaskType
            resolution = if (type == TaskType.UPSCALE) Resolution(src.resolution.width * 2, src.resolution.height * 2) else src.resolution
            duration = if (type == TaskType.EXTEND) src.duration + duration else src.duration
        }
        else -> {
            val prompts = input?.prompts.orEmpty()
            if (prompts.isEmpty()) invalid("input.prompts is empty")
            val texts = prompts.filter { it.type == PromptType.TEXT && !it.content.isNullOrBlank() }
            val images = prompts.flatMap { p -> if (p.type == PromptType.IMAGE) listOfNotNull(p.srcImg) + p.srcImgs.orEmpty() else emptyList() }
                .filter { it.isNotBlank() }
            when (type) {
                TaskType.TEXT2VIDEO -> if (texts.isEmpty()) invalid("a text prompt is needed")
                TaskType.IMG2VIDEO -> if (images.isEmpty()) invalid("an image prompt is needed")
                TaskType.HEADTAILIMG2VIDEO -> if (images.size < 2) invalid("a first and a last image are needed")
                TaskType.CHARACTER2VIDEO -> if (images.isEmpty()) invalid("a reference image is needed")
                else -> Unit
            }
            prompts.firstOrNull { (it.content?.length ?: 0) > 2000 }?.let { invalid("prompt is longer than 2000 characters") }
        }
    }
    val running = state.tasks.values.count { it.userId == user.id && !it.finished }
    if (running >= state.concurrency(user)) fail(429, "TooManyRequests", "$running tasks are still running")

    val trial = if (settings?.useTrial == true) trialFor(user, type, settings) ?: invalid("no trial for this task") else null
    val cost = if (trial != null) 0L else fixedCost ?: taskCost(type, settings)
    if (cost > user.balance) fail(400, "CreditInsufficient", "The task costs $cost credits, the balance is ${user.balance}")

    val task = StubTask(state.newId(), user.id, input, settings, type, origin, scene, Instant.now(), cost, trial)
    if (trial != null) trial.remaining-- else state.spend(user, cost, task.id)
    state.tasks[task.id] = task
    val samples = settings?.sampleCount?.takeIf { it > 0 } ?: 1
    scheduleStep(task, 0, samples, resolution, duration)
    return task
}

private fun StubServer.scheduleStep(task: StubTask, step: Int, samples: Int, resolution: Resolution, duration: Float) {
    timer.schedule({
        synchronized(state) {
            if (task.finished) return@synchronized
            val next = PROGRESS[step]
            if (next == TaskState.SUCCESS) {
                repeat(samples) {
                    val grade = if (task.type == TaskType.UPSCALE) Grade.UPSCALED else Grade.DRAFT
                    val c = StubCreation(state.newId(), task, resolution, duration, grade)
                    task.creations += c
                    state.creations[c.id] = c
                }
            }
            setState(task, next)
            if (step + 1 < PROGRESS.size) scheduleStep(task, step + 1, samples, resolution, duration)
        }
    }, STEP_MILLIS, TimeUnit.MILLISECONDS)
}

private fun setState(task: StubTask, s: TaskState) {
    task.state = s
    task.listeners.forEach { it.offer(s) }
}

private fun stateResponse(task: StubTask, s: TaskState): TaskStateResponse {
    val left = PROGRESS.indexOf(TaskState.SUCCESS) - PROGRESS.indexOf(s).let { if (it < 0) -1 else it }
    val seconds = if (task.finished || s == TaskState.SUCCESS) 0 else ((left * STEP_MILLIS + 999) / 1000).toInt()
    val wait = if (s == TaskState.CREATED || s == TaskState.QUEUEING) QueueWaitTime(mutableListOf(0), mutableListOf(seconds)) else null
    return TaskStateResponse(s, seconds, task.errCode, wait)
}

private fun StubServer.ownTask(call: Call): StubTask {
    val u = call.user()
    return state.tasks[call.path("id")]?.takeIf { it.userId == u.id } ?: notFound("Task")
}

internal fun StubServer.registerTaskRoutes() {
    route("GET", "/vidu/vpp/v1/tasks/credits") { call ->
        val u = call.user()
        val type = decodeName(TaskType.serializer(), call.q("type") ?: invalid("type is missing"))
        val settings = TaskSettings(
            style = call.q("settings.style"),
            duration = call.q("settings.duration")?.toIntOrNull(),
            aspectRatio = call.q("settings.aspect_ratio"),
            model = call.q("settings.model"),
            modelVersion = call.q("settings.model_version"),
            resolution = call.q("settings.resolution"),
            movementAmplitude = call.q("settings.movement_amplitude"),
            scheduleMode = call.q("settings.schedule_mode")?.let { decodeName(ScheduleMode.serializer(), it) },
            sampleCount = call.q("settings.sample_count")?.toIntOrNull()
        )
        val cost = taskCost(type, settings)
        ok(TaskCredits(canSubmit = u.balance >= cost, costCredits = cost.toInt(), currentCredits = u.balance.toInt()))
    }

    route("POST", "/vidu/vpp/v1/tasks") { call ->
        val u = call.user()
        val body = call.body<TaskHDRequest>()
        val task = startTask(u, body.input, body.settings, body.type ?: invalid("type is missing"), null, null)
        ok(state.taskModel(task, u))
    }

    route("POST", "/vidu/vpp/v1/tasks/template") { call ->
        val u = call.user()
        val body = call.body<TaskConfigRequest>()
        val template = state.templates[body.id] ?: notFound("Template")
        val images = body.task.input.prompts.sumOf { it.srcImgs?.size ?: 0 }
        val steps = template.config.stepSettings.orEmpty()
        if (steps.isNotEmpty() && images > steps.sumOf { it.maxUploadImageCount }) invalid("too many images for this template")
        if (steps.isNotEmpty() && images < steps.size) invalid("this template needs ${steps.size} images")
        val prompts = body.task.input.prompts.map { p ->
            Prompt(type = decodeName(PromptType.serializer(), p.type.name), content = p.content, srcImgs = p.srcImgs?.toList())
        } + Prompt(PromptType.TEXT, content = template.config.prompt)
        val type = decodeName(TaskType.serializer(), body.task.type).takeIf { it != TaskType.UNSPECIFIED } ?: template.config.taskType
        val settings = TaskSettings(
            duration = 4,
            aspectRatio = body.task.settings?.aspectRatio ?: template.config.defaultSettings?.aspectRatio,
            resolution = template.config.creationResolution,
            sampleCount = body.task.settings?.sampleCount
        )
        val samples = settings.sampleCount?.takeIf { it > 0 } ?: 1
        val task = startTask(u, TaskInput(prompts = prompts, enhance = body.task.input.enhance), settings, type,
            body.scene.ifBlank { template.config.scene }, templateCost(template, 4) * samples)
        ok(state.taskModel(task, u))
    }

    route("GET", "/vidu/vpp/v1/tasks/history/me") { call ->
        val u = call.user()
        val size = call.qInt("pager.pagesz", 10).coerceIn(1, 100)
        val page = call.q("pager.page_token")?.toIntOrNull() ?: call.qInt("pager.page", 0).coerceAtLeast(0)
        val types = call.qs("types").toSet()
        val states = call.qs("states").map { decodeName(TaskState.serializer(), it) }.toSet()
        val scene = call.q("scene")
        // A task whose every creation was deleted leaves the history, and deleted creations
        // leave the tasks that remain.
        val all = state.tasks.values.reversed().filter {
            it.userId == u.id && (types.isEmpty() || it.type.typeName in types) &&
                (states.isEmpty() || it.state in states) && (scene == null || it.scene == scene) &&
                (it.creations.isEmpty() || it.creations.any { c -> !c.deleted })
        }
        val items = all.drop(page * size).take(size).map { t ->
            state.taskModel(t, u).let { m -> m.copy(creations = m.creations.filter { it.isDeleted != true }) }
        }
        ok(TaskHistory(all.size.toLong(), if ((page + 1) * size < all.size) page + 1 else -1, items))
    }

    route("GET", "/vidu/vpp/v1/tasks/{id}") { call -> ok(state.taskModel(ownTask(call), call.viewer())) }

    route("GET", "/vidu/vpp/v1/tasks/{id}/state") { call ->
        val t = ownTask(call)
        ok(stateResponse(t, t.state))
    }

    route("GET", "/vidu/vpp/v1/tasks/{id}/state/stream") { call ->
        val t = ownTask(call)
        val queue = LinkedBlockingQueue<TaskState>()
        queue.offer(t.state)
        t.listeners += queue
        Reply.Stream { exchange ->
            try {
                exchange.responseHeaders.set("Content-Type", "text/event-stream")
                exchange.responseHeaders.set("Cache-Control", "no-cache")
                exchange.sendResponseHeaders(200, 0)
                val out = exchange.responseBody
                while (true) {
                    val s = queue.poll(30, TimeUnit.SECONDS) ?: break
                    val line = "data: " + JsonConfig.json.encodeToString(synchronized(state) { stateResponse(t, s) }) + "\n\n"
                    out.write(line.toByteArray(StandardCharsets.UTF_8))
                    out.flush()
                    if (s == TaskState.SUCCESS || s == TaskState.FAILED || s == TaskState.CANCELED) break
                }
            } finally {
                synchronized(state) { t.listeners.remove(queue) }
            }
        }
    }

    route("POST", "/vidu/v1/tasks/{id}/cancel") { call ->
        val u = call.user()
        val t = ownTask(call)
        val body = call.body<TaskCancelRequest>()
        if (body.id.isNotEmpty() && body.id != t.id) invalid("body id does not match the path")
        if (t.finished) invalid("task is already ${t.state.name.lowercase()}")
        setState(t, TaskState.CANCELED)
        if (t.usedTrial != null) t.usedTrial.remaining++
        else if (t.cost > 0) state.grant(u, t.cost, "permanent", "task_refund", "Cancelled task refund", t.id)
        Reply.Empty
    }

    route("GET", "/vidu/vpp/v1/my-creations") { call ->
        val u = call.user()
        val size = call.qInt("pager.pagesz", 20).coerceIn(1, 100)
        val page = call.qInt("pager.page", 0).coerceAtLeast(0)
        val favorOnly = call.qBool("is_favor") == true
        val types = call.qs("type").map { decodeName(CreationType.serializer(), it) }.toSet()
        val activity = call.q("activity_id")
        val all = state.tasks.values.reversed().filter { it.userId == u.id }.flatMap { it.creations }
            .filter { !it.deleted && (!favorOnly || "creation/${it.id}" in u.favors) && (types.isEmpty() || CreationType.VIDEO in types) }
        val slice = all.drop(page * size).take(size)
        val creations = slice.map { c ->
            val isWork = activity != null && state.works.values.any { it.activityId == activity && it.relatedCreationId == c.id }
            state.creationModel(c, u, isWork)
        }
        val tasks = slice.map { it.task }.distinct().associate { it.id to state.taskModel(it, u) }
        ok(MyCreationsResponse(all.size, if ((page + 1) * size < all.size) page + 1 else -1, creations, tasks))
    }

    route("GET", "/vidu/vpp/v1/creations/{id}") { call ->
        val c = state.creations[call.path("id")]?.takeIf { !it.deleted } ?: notFound("Creation")
        val viewer = call.viewer()
        ok(CreationDetailResponse(state.taskModel(c.task, viewer), state.creationModel(c, viewer)))
    }

    route("DELETE", "/vidu/vpp/v1/creations/{id}") { call ->
        val u = call.user()
        val c = state.creations[call.path("id")]?.takeIf { !it.deleted && it.task.userId == u.id } ?: notFound("Creation")
        c.deleted = true
        state.users.values.forEach { it.favors.remove("creation/${c.id}") }
        Reply.Empty
    }

    route("PUT", "/tools/v1/favors/{obj_type}/{obj_id}") { call ->
        val u = call.user()
        val type = call.path("obj_type")
        val id = call.path("obj_id")
        val body = call.body<FavorRequest>()
        if (body.objId != id || body.objType != type) invalid("body does not match the path")
        if (!favorTargetExists(type, id)) notFound(type)
        u.favors += "$type/$id"
        Reply.Empty
    }

    route("DELETE", "/tools/v1/favors/{obj_type}/{obj_id}") { call ->
        val u = call.user()
        u.favors -= "${call.path("obj_type")}/${call.path("obj_id")}"
        Reply.Empty
    }
}

private fun StubServer.favorTargetExists(type: String, id: String): Boolean = when (type) {
    "creation" -> state.creations[id]?.deleted == false
    "task" -> state.tasks.containsKey(id)
    "media_asset", "short_film", "inspiration" -> state.inspirations.containsKey(id)
    "template" -> state.templates.containsKey(id)
    else -> false
}
