// Stands in for the app's backend server: the in-memory state of the stand-in (users, codes and
// tokens, credits, tasks, uploads, inspirations, activities and works, orders) and the small
// catalogue (models, template categories, templates, activities, products) seeded at start-up.
package stubserver

import com.brivetia.model.BillingPeriod
import com.brivetia.model.Creation
import com.brivetia.model.CreationType
import com.brivetia.model.Currency
import com.brivetia.model.DefaultSettings
import com.brivetia.model.Example
import com.brivetia.model.Grade
import com.brivetia.model.Instructions
import com.brivetia.model.ModelVersion
import com.brivetia.model.OrderState
import com.brivetia.model.PayChannel
import com.brivetia.model.PlanType
import com.brivetia.model.Resolution
import com.brivetia.model.Resource
import com.brivetia.model.Size
import com.brivetia.model.StepSetting
import com.brivetia.model.SubscribeStatus
import com.brivetia.model.Subscription
import com.brivetia.model.SubscriptionProduct
import com.brivetia.model.SupportedSettings
import com.brivetia.model.Task
import com.brivetia.model.TaskInput
import com.brivetia.model.TaskSettings
import com.brivetia.model.TaskState
import com.brivetia.model.TaskType
import com.brivetia.model.TemplateConfig
import com.brivetia.model.UserCreditsRecords
import com.brivetia.model.UserInfo
import com.brivetia.model.Video
import com.brivetia.model.VisibleStyle
import com.brivetia.model.Vote
import com.brivetia.model.ActivityDetail
import com.brivetia.model.ActivityLink
import com.brivetia.model.ActivityPhase
import com.brivetia.model.ActivityType
import com.brivetia.model.ModelBean
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.BlockingQueue

class StubUser(
    val id: String,
    val idType: String,
    val identity: String,
    val createdAt: Instant,
    val inviteCode: String
) {
    var nickname: String = if (idType == "email") identity.substringBefore('@') else "user" + identity.takeLast(4)
    var avatar: String = ""
    var biography: String? = null
    var lastLoginAt: Instant? = null
    var invitedBy: String? = null
    var signUpCredits = 0
    var invitesCredits = 0
    var lastDailyGrant: LocalDate? = null
    val records = ArrayList<UserCreditsRecords.Record>()
    var creditsFree = 0L
    var creditsPermanent = 0L
    var creditsSubscribed = 0L
    var creditsPurchased = 0L
    val trials = ArrayList<TrialGrant>()
    val favors = HashSet<String>()
    val nicknameChanges = ArrayList<Instant>()
    val inspirationsMade = ArrayList<Instant>()

    val balance: Long get() = creditsFree + creditsPermanent + creditsSubscribed + creditsPurchased
}

class TrialGrant(var remaining: Int, val modelVersions: List<String>, val taskTypes: List<String>)

class StubTask(
    val id: String,
    val userId: String,
    val input: TaskInput?,
    val settings: TaskSettings?,
    val type: TaskType,
    val originTaskType: TaskType,
    val scene: String?,
    val createdAt: Instant,
    val cost: Long,
    val usedTrial: TrialGrant?
) {
    var state: TaskState = TaskState.CREATED
    var errCode: String? = null
    val creations = ArrayList<StubCreation>()
    val listeners = ArrayList<BlockingQueue<TaskState>>()

    val finished: Boolean get() = state == TaskState.SUCCESS || state == TaskState.FAILED || state == TaskState.CANCELED
}

class StubCreation(val id: String, val task: StubTask, val resolution: Resolution, val duration: Float, val grade: Grade) {
    var deleted = false
}

class StubUpload(val id: String, val userId: String, val scene: String, val expiresAt: Instant) {
    var bytes: ByteArray? = null
    var contentType: String = "application/octet-stream"
    var etag: String? = null
    var finished = false
}

class StubInspiration(
    val id: String,
    val kind: String,
    val creatorId: String,
    val creation: Creation,
    val taskId: String?,
    val title: String,
    val brief: String,
    val detail: String,
    val tag: String,
    val createdAt: Instant
) {
    var playCount = 0L
}

class StubWork(
    val id: String,
    val activityId: String,
    val creatorId: String,
    val creation: Creation?,
    val relatedCreationId: String?,
    val relatedTaskId: String?,
    val title: String?,
    val description: String?,
    val socialMediaLink: String?,
    val type: String?,
    val createdAt: Instant
) {
    val likers = LinkedHashSet<String>()
    var award: String? = null
}

class StubTemplate(val category: String, val config: TemplateConfig, val baseCost: Int)

class StubOrder(val id: String, val userId: String, val product: SubscriptionProduct, val createdAt: Instant) {
    var state: OrderState = OrderState.PENDING
    var purchaseToken: String? = null
}

class StubState(private val server: StubServer) {
    private val random = SecureRandom()

    val users = LinkedHashMap<String, StubUser>()
    val tokens = HashMap<String, String>()
    val codes = HashMap<String, SentCode>()
    val codeSends = HashMap<String, ArrayList<Instant>>()
    val subscriptions = HashMap<String, Subscription>()
    val tasks = LinkedHashMap<String, StubTask>()
    val creations = HashMap<String, StubCreation>()
    val uploads = HashMap<String, StubUpload>()
    val inspirations = LinkedHashMap<String, StubInspiration>()
    val votes = HashMap<String, HashMap<String, Vote>>()
    val feedbacks = LinkedHashMap<String, com.brivetia.model.FeedbackRequest>()
    val activities = LinkedHashMap<String, ActivityDetail>()
    val works = LinkedHashMap<String, StubWork>()
    val orders = HashMap<String, StubOrder>()
    val models = ArrayList<ModelBean>()
    val categories = ArrayList<Pair<String, String>>()

    /** The template tool asks for a template's config and credits by its scene; other callers by id. */
    fun templateByIdOrScene(key: String): StubTemplate? =
        templates[key] ?: templates.values.firstOrNull { it.config.scene == key }
    val templates = LinkedHashMap<String, StubTemplate>()
    val products = ArrayList<SubscriptionProduct>()

    /** [replaced] holds the receiver's earlier codes that this one superseded. */
    class SentCode(val code: String, val sentAt: Instant, val replaced: Set<String> = emptySet()) {
        var wrongTries = 0
    }

    init {
        seed()
    }

    fun newId(): String = UUID.randomUUID().toString().replace("-", "").substring(0, 20)

    fun newToken(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun newCode(): String = "%06d".format(random.nextInt(1_000_000))

    fun newInviteCode(): String {
        while (true) {
            val chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
            val code = (1..8).map { chars[random.nextInt(chars.length)] }.joinToString("")
            if (users.values.none { it.inviteCode == code }) return code
        }
    }

    val base: String get() = server.baseUrl
    val placeholderVideo: String get() = "$base/files/placeholder.mp4"
    val placeholderImage: String get() = "$base/files/placeholder.png"

    fun userForToken(token: String): StubUser? = tokens[token]?.let { users[it] }

    fun pendingCode(receiver: String): String? = codes[receiver]?.code

    fun findUser(key: String): StubUser? = users[key] ?: users.values.firstOrNull { it.identity.equals(key, true) }

    // --- subscriptions -------------------------------------------------------------------------

    fun setSubscription(key: String, planType: PlanType, status: SubscribeStatus?, productId: Int?, periodEnd: Instant, billingPeriod: BillingPeriod) {
        val k = findUser(key)?.id ?: key
        if (status == null) {
            subscriptions.remove(k)
            return
        }
        val product = productId ?: products.firstOrNull { it.planType == planType && it.billingPeriod == billingPeriod }?.id ?: 0
        subscriptions[k] = Subscription(
            id = newId(),
            productID = product,
            status = status,
            endTime = kotlinx.datetime.Instant.fromEpochMilliseconds(periodEnd.toEpochMilli()),
            periodEnd = kotlinx.datetime.Instant.fromEpochMilliseconds(periodEnd.toEpochMilli()),
            billingPeriod = billingPeriod.name.lowercase(),
            planType = planType
        )
    }

    fun subscriptionOf(user: StubUser): Subscription? = subscriptions[user.id] ?: subscriptions[user.identity]
        ?: subscriptions.entries.firstOrNull { it.key.equals(user.identity, true) }?.value

    fun activePlan(user: StubUser): PlanType {
        val s = subscriptionOf(user) ?: return PlanType.FREE
        val live = (s.status == SubscribeStatus.ACTIVE || s.status == SubscribeStatus.CHANGE || s.status == SubscribeStatus.CANCELED) &&
            s.periodEnd.toEpochMilliseconds() > System.currentTimeMillis()
        return if (live) s.planType else PlanType.FREE
    }

    fun concurrency(user: StubUser): Int = if (activePlan(user) == PlanType.FREE) 3 else 5

    // --- credits -------------------------------------------------------------------------------

    fun grant(user: StubUser, amount: Long, creditType: String, code: String, reason: String, taskId: String = "") {
        when (creditType) {
            "free" -> user.creditsFree += amount
            "subscribed" -> user.creditsSubscribed += amount
            "purchased" -> user.creditsPurchased += amount
            else -> user.creditsPermanent += amount
        }
        record(user, amount, creditType, code, reason, taskId)
    }

    /** Takes [amount] from the soonest-expiring credits first. */
    fun spend(user: StubUser, amount: Long, taskId: String) {
        var left = amount
        fun take(get: () -> Long, set: (Long) -> Unit) {
            val t = minOf(left, get())
            set(get() - t)
            left -= t
        }
        take({ user.creditsFree }, { user.creditsFree = it })
        take({ user.creditsSubscribed }, { user.creditsSubscribed = it })
        take({ user.creditsPermanent }, { user.creditsPermanent = it })
        take({ user.creditsPurchased }, { user.creditsPurchased = it })
        record(user, -amount, "mixed", "task_cost", "Video task", taskId)
    }

    private fun record(user: StubUser, amount: Long, creditType: String, code: String, reason: String, taskId: String) {
        val now = kotlinx.datetime.Instant.fromEpochMilliseconds(System.currentTimeMillis())
        user.records += UserCreditsRecords.Record(
            amount = amount.toInt(),
            code = UserCreditsRecords.Code(
                amount = amount.toInt(), code = code, codeType = CODE_TYPES[code] ?: if (amount >= 0) "default_grant" else "consume",
                creditType = creditType, operatorId = "system", rank = 0, reason = reason, remark = reason,
                rule = code, state = "done"
            ),
            createdAt = now,
            id = newId(),
            operatorId = "system",
            remark = reason,
            taskId = taskId,
            userEmail = if (user.idType == "email") user.identity else "",
            userId = user.id,
            userPhone = if (user.idType == "phone") user.identity else ""
        )
    }

    /** The day's free credits (once per UTC day); yesterday's leftover free credits expire. */
    fun grantDaily(user: StubUser): Int {
        val today = LocalDate.now(ZoneOffset.UTC)
        if (user.lastDailyGrant == today) return 0
        if (user.creditsFree > 0) record(user, -user.creditsFree, "free", "daily_expire", "Daily credits expired", "")
        user.creditsFree = 0
        user.lastDailyGrant = today
        val amount = if (activePlan(user) == PlanType.FREE) DAILY_FREE else DAILY_SUBSCRIBED
        grant(user, amount.toLong(), "free", "every_day", "Daily credits")
        return amount
    }

    // --- users ---------------------------------------------------------------------------------

    fun userInfo(user: StubUser, firstLogin: Boolean = false) = UserInfo(
        avatar = user.avatar,
        createdAt = user.createdAt.toString(),
        email = if (user.idType == "email") user.identity else "",
        gender = "",
        id = user.id,
        lastLoginAt = user.lastLoginAt?.toString(),
        nickname = user.nickname,
        phone = if (user.idType == "phone") user.identity else "",
        role = "user",
        status = "active",
        subsPlan = activePlan(user),
        tags = emptyList(),
        biography = user.biography,
        isFirstLogin = firstLogin
    )

    fun creator(userId: String): com.brivetia.model.Creator {
        val u = users[userId]
        return com.brivetia.model.Creator(id = userId, nickName = u?.nickname ?: "", avatar = u?.avatar ?: "")
    }

    fun exploreCreator(userId: String): com.brivetia.model.explore.Creator {
        val u = users[userId]
        return com.brivetia.model.explore.Creator(userId, u?.nickname ?: "", u?.avatar ?: "")
    }

    // --- tasks and creations -------------------------------------------------------------------

    fun creationModel(c: StubCreation, viewer: StubUser?, isWork: Boolean = false): Creation {
        val t = c.task
        return Creation(
            id = c.id,
            taskId = t.id,
            type = CreationType.VIDEO,
            grade = c.grade,
            uri = placeholderVideo,
            downloadUri = placeholderVideo,
            coverUri = placeholderImage,
            resolution = c.resolution,
            size = Size(c.resolution.width, c.resolution.height),
            vote = viewer?.let { votes["creation/${c.id}"]?.get(it.id) } ?: Vote.UNSPECIFIED,
            isFavor = viewer?.favors?.contains("creation/${c.id}") ?: false,
            creatorId = t.userId,
            video = Video(duration = c.duration, fps = 24, resolution = c.resolution),
            isDeleted = c.deleted,
            createdAt = t.createdAt.toString(),
            originTaskType = t.originTaskType,
            style = t.settings?.style,
            duration = c.duration,
            hasAudio = false,
            isWork = isWork
        )
    }

    fun taskModel(t: StubTask, viewer: StubUser?): Task = Task(
        id = t.id,
        input = t.input,
        settings = t.settings,
        type = t.type,
        state = t.state,
        creations = t.creations.map { creationModel(it, viewer) },
        errCode = t.errCode,
        scene = t.scene,
        createdAt = t.createdAt.toString(),
        originTaskType = t.originTaskType
    )

    fun voteCount(key: String): Int = votes[key]?.values?.count { it == Vote.LIKE } ?: 0

    // --- catalogue -----------------------------------------------------------------------------

    private fun seed() {
        models += ModelBean("vidu-2.0", ModelVersion.V2_0)
        models += ModelBean("vidu-1.5", ModelVersion.V1_5)

        categories += "effects" to "Effects"
        categories += "portrait" to "Portrait"
        categories += "fun" to "Fun"

        fun template(id: String, category: String, scene: String, name: String, description: String, prompt: String, images: Int, cost: Int) {
            val placeholder = Creation(
                id = "$id-cover", type = CreationType.VIDEO, grade = Grade.DRAFT,
                uri = "/files/placeholder.mp4", coverUri = "/files/placeholder.png",
                resolution = Resolution(720, 1280), size = Size(720, 1280), duration = 4f,
                uris = mapOf("low" to "/files/cover.png")
            )
            templates[id] = StubTemplate(
                category,
                TemplateConfig(
                    id = id,
                    scene = scene,
                    description = description,
                    prompt = prompt,
                    creation = placeholder,
                    examples = listOf(Example(name, Resource("/files/placeholder.mp4", "/files/placeholder.png", Size(720, 1280), 4))),
                    createdAt = SEEDED_AT.toString(),
                    sceneName = name,
                    taskType = if (images > 1) TaskType.CHARACTER2VIDEO else TaskType.IMG2VIDEO,
                    creationResolution = "720p",
                    defaultSettings = DefaultSettings(hasAudio = false, aspectRatio = "9:16", showPrompt = false),
                    tag = category,
                    supportedAspectRatios = listOf("9:16", "16:9", "1:1"),
                    visibleStyle = if (images > 1) VisibleStyle.MULTI_STEP else VisibleStyle.STEP_SINGLE_IMAGE,
                    stepSettings = (1..images).map { i ->
                        StepSetting(
                            index = i - 1, maxUploadImageCount = 1, description = "Photo $i", mergeImage = false,
                            examples = null, instructions = Instructions("Upload a clear photo", "Photo $i")
                        )
                    },
                    supportedSettings = SupportedSettings(multipleOutputs = true, aspectRatios = listOf("9:16", "16:9", "1:1"))
                ),
                cost
            )
        }
        template("tpl-hug", "fun", "hug", "Hug", "Two people hug", "two people hugging warmly", 2, 10)
        template("tpl-smile", "portrait", "smile", "Smile", "The portrait smiles", "the person smiles at the camera", 1, 6)
        template("tpl-fly", "effects", "fly", "Fly", "Take off into the sky", "the subject flies up into the sky", 1, 8)
        template("tpl-dance", "fun", "dance", "Dance", "A little dance", "the person dances happily", 1, 8)
        // More effects, so that the gallery's full list takes two pages (20 + 8).
        for (i in 1..24) template("tpl-glow$i", "effects", "glow$i", "Glow $i", "Glow effect $i", "the subject glows softly", 1, 8)

        val now = Instant.now()
        fun activity(id: String, title: String, phase: ActivityPhase, start: Instant, end: Instant, rank: Int) {
            activities[id] = ActivityDetail(
                id = id, title = title, subtitle = "$title challenge", content = "Make a short video on the theme \"$title\".",
                type = ActivityType.COMPETITION, phase = phase, link = ActivityLink(null), creatorId = "operator",
                operatorId = "operator", coverUri = "/files/placeholder.png", rank = rank,
                startTime = start.toString(), endTime = end.toString(), createdAt = SEEDED_AT.toString(), updatedAt = null
            )
        }
        activity("act-summer", "Summer", ActivityPhase.IN_SUBMISSION, now.minusSeconds(2 * DAY), now.plusSeconds(12 * DAY), 1)
        activity("act-winter", "Winter", ActivityPhase.NOT_STARTED, now.plusSeconds(30 * DAY), now.plusSeconds(60 * DAY), 2)

        var pid = 100
        for (channel in listOf(PayChannel.GOOGLE, PayChannel.STRIPE)) {
            fun product(plan: PlanType, period: BillingPeriod, price: Int, gift: Int) {
                pid++
                products += SubscriptionProduct(
                    id = pid, billingPeriod = period, planType = plan, price = price, currency = Currency.USD,
                    name = "${plan.name.lowercase()} ${period.name.lowercase()}", creditsMonthlyGift = gift,
                    originalPrice = price, payChannel = channel, productType = "subscription", available = true,
                    priceId = "${plan.typeName}_${period.name.lowercase()}"
                )
            }
            product(PlanType.STANDARD, BillingPeriod.MONTHLY, 999, 800)
            product(PlanType.STANDARD, BillingPeriod.YEARLY, 9588, 800)
            product(PlanType.PREMIUM, BillingPeriod.MONTHLY, 2999, 3000)
            product(PlanType.ULTIMATE, BillingPeriod.MONTHLY, 9999, 8000)
        }
    }

    /** Seeded URIs are relative to the server; this makes them absolute. */
    fun abs(uri: String?): String? = if (uri != null && uri.startsWith("/")) base + uri else uri

    fun templateConfig(t: StubTemplate): TemplateConfig = t.config.copy(
        creation = t.config.creation?.let { absCreation(it) },
        examples = t.config.examples?.map { e -> e.copy(resource = e.resource.copy(uri = abs(e.resource.uri), coverUri = abs(e.resource.coverUri))) }
    )

    fun absCreation(c: Creation): Creation = c.copy(uri = abs(c.uri), coverUri = abs(c.coverUri), downloadUri = abs(c.downloadUri),
        uris = c.uris?.mapValues { (_, uri) -> abs(uri) ?: uri })

    fun activityModel(a: ActivityDetail): ActivityDetail = a.copy(coverUri = abs(a.coverUri) ?: "")

    companion object {
        const val DAY = 24L * 3600
        const val SIGN_UP_CREDITS = 80
        const val INVITE_CREDITS = 20
        const val DAILY_FREE = 20
        const val DAILY_SUBSCRIBED = 100
        /** The record type the app's credit records screen names for each of the stand-in's codes. */
        val CODE_TYPES = mapOf(
            "sign_up" to "new_user_credit", "every_day" to "every_day_credit", "invite" to "invite_code",
            "task_cost" to "consume", "task_refund" to "refund", "daily_expire" to "expire"
        )
        val SEEDED_AT: Instant = Instant.parse("2025-01-01T00:00:00Z")
    }
}
