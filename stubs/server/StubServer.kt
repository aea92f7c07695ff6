// Stands in for the app's backend server (the IAM, credit, vidu, tools and order services behind
// RetrofitClient's base URL, plus the object storage behind pre-signed upload URLs), which cannot be
// had. It serves exactly the paths of ViduApi, ActivityWorksApi, RfApiService, OrderService,
// FileService and FileUploader (and, in StubDiagRoutes.kt, the Tencent diag log service and its
// bucket) on 127.0.0.1 with the JDK's HttpServer, keeps all state in memory and
// speaks the JSON of the app's own model classes through JsonConfig.json.
package stubserver

import com.brivetia.model.BillingPeriod
import com.brivetia.model.ModelVersion
import com.brivetia.model.PlanType
import com.brivetia.model.SubscribeStatus
import com.brivetia.network.ErrorResponse
import com.brivetia.utils.JsonConfig
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.time.Instant
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.logging.Logger

/** A refused request: the HTTP status and the reason the app reads from ErrorResponse. */
class ApiError(val status: Int, val reason: String, message: String) : Exception(message)

/** What a route answers. */
sealed class Reply {
    class Json(val status: Int, val text: String) : Reply()
    class Bytes(val contentType: String, val bytes: ByteArray, val headers: Map<String, String> = emptyMap()) : Reply()
    object Empty : Reply()
    /** Runs outside the server lock with the open exchange (server-sent events). */
    class Stream(val write: (HttpExchange) -> Unit) : Reply()
}

/** One request as a route sees it. */
class Call(
    val exchange: HttpExchange,
    private val params: Map<String, String>,
    val query: Map<String, List<String>>,
    private val server: StubServer
) {
    val bodyBytes: ByteArray by lazy { exchange.requestBody.readBytes() }
    val bodyText: String get() = String(bodyBytes, StandardCharsets.UTF_8)

    inline fun <reified T> body(): T = try {
        JsonConfig.json.decodeFromString<T>(bodyText)
    } catch (e: Exception) {
        throw ApiError(400, "FieldInvalid", "Unreadable request body: ${e.message}")
    }

    fun path(name: String): String = params.getValue(name)
    fun q(name: String): String? = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }
    fun qs(name: String): List<String> = query[name].orEmpty().flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }
    fun qInt(name: String, default: Int): Int = q(name)?.toIntOrNull() ?: default
    fun qBool(name: String): Boolean? = q(name)?.toBooleanStrictOrNull()
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    private fun bearer(): String? = header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()

    /** The signed-in user; a request without a live token is refused with 401. */
    fun user(): StubUser = viewer() ?: throw ApiError(401, "Unauthenticated", "Sign-in required")

    /** The signed-in user, if any (public paths answer anyone). */
    fun viewer(): StubUser? = bearer()?.let { server.state.userForToken(it) }

    val token: String? get() = bearer()
}

class Route(val method: String, pattern: String, val handler: (Call) -> Reply) {
    private val parts = segments(pattern)

    fun match(method: String, path: List<String>): Map<String, String>? {
        if (method != this.method || path.size != parts.size) return null
        val params = HashMap<String, String>()
        for (i in parts.indices) {
            val p = parts[i]
            if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = path[i]
            else if (p != path[i]) return null
        }
        return params
    }

    companion object {
        fun segments(path: String): List<String> = path.trim().split('/').filter { it.isNotEmpty() }
    }
}

inline fun <reified T> ok(value: T): Reply = Reply.Json(200, wire(JsonConfig.json.encodeToJsonElement(value)).toString())

/**
 * Two enum serializers of the app write a value they do not read back (ModelVersion writes
 * "v2_0" and reads "2.0"; PlanType writes "standard" and reads "standard_v2"), so answers carry
 * the values the app reads.
 */
fun wire(e: JsonElement): JsonElement = when (e) {
    is JsonObject -> JsonObject(e.mapValues { (k, v) -> wireValue(k, wire(v)) })
    is JsonArray -> JsonArray(e.map { wire(it) })
    else -> e
}

private fun wireValue(key: String, v: JsonElement): JsonElement {
    val s = (v as? JsonPrimitive)?.takeIf { it.isString }?.content ?: return v
    return when (key) {
        "model_version" -> ModelVersion.entries.firstOrNull { it.name.lowercase() == s }?.let { JsonPrimitive(it.version) } ?: v
        "plan_type", "subs_plan" -> PlanType.entries.firstOrNull { it.name.lowercase() == s }?.let { JsonPrimitive(it.typeName) } ?: v
        else -> v
    }
}

fun fail(status: Int, reason: String, message: String): Nothing = throw ApiError(status, reason, message)

fun invalid(message: String): Nothing = fail(400, "FieldInvalid", message)

fun notFound(what: String): Nothing = fail(404, "NotFound", "$what not found")

class StubServer private constructor(private val http: HttpServer) {
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"

    internal val state = StubState(this)
    internal val diag = StubDiagStore()
    private val routes = ArrayList<Route>()
    private val workers: ExecutorService = Executors.newCachedThreadPool { r ->
        Thread(r, "stubserver-http").apply { isDaemon = true }
    }
    internal val timer: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "stubserver-tasks").apply { isDaemon = true }
    }

    init {
        registerUserRoutes()
        registerCreditRoutes()
        registerCatalogueRoutes()
        registerTaskRoutes()
        registerUploadRoutes()
        registerCommunityRoutes()
        registerOrderRoutes()
        registerDiagRoutes()
        http.executor = workers
        http.createContext("/") { exchange -> serve(exchange) }
    }

    internal fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, pattern, handler)
    }

    /** The last one-time code sent to [receiver] that is still unused, or null. */
    fun lastCode(receiver: String): String? = synchronized(state) { state.pendingCode(receiver) }

    /** The invite code of the user with this id or e-mail/phone, or null (the app never shows it). */
    fun inviteCode(user: String): String? = synchronized(state) { state.findUser(user)?.inviteCode }

    /**
     * For tests only (nothing in the app calls it): gives the user with this id or e-mail (or the
     * one who later signs in with that e-mail) a subscription; [status] null removes it.
     */
    @JvmOverloads
    fun setSubscription(
        user: String,
        planType: PlanType = PlanType.STANDARD,
        status: SubscribeStatus? = SubscribeStatus.ACTIVE,
        productId: Int? = null,
        periodEnd: Instant = Instant.now().plusSeconds(30L * 24 * 3600),
        billingPeriod: BillingPeriod = BillingPeriod.MONTHLY
    ) = synchronized(state) { state.setSubscription(user, planType, status, productId, periodEnd, billingPeriod) }

    /** For tests only: the objects the diag log bucket holds (packed log uploads), by key. */
    fun diagObjects(): Map<String, ByteArray> = synchronized(state) { LinkedHashMap(diag.objects) }

    /** For tests only: the upload states the diag client reported (1 started, 2 done, 3 failed). */
    fun diagStatuses(): List<Int> = synchronized(state) { ArrayList(diag.statuses) }

    fun stop() {
        http.stop(0)
        workers.shutdownNow()
        timer.shutdownNow()
    }

    private fun serve(exchange: HttpExchange) {
        try {
            val path = Route.segments(exchange.requestURI.rawPath).map { URLDecoder.decode(it, StandardCharsets.UTF_8) }
            val query = parseQuery(exchange.requestURI.rawQuery)
            val method = exchange.requestMethod.uppercase()
            var reply: Reply
            try {
                var found: Pair<Route, Map<String, String>>? = null
                for (r in routes) {
                    val params = r.match(method, path) ?: continue
                    found = r to params
                    break
                }
                if (found == null) {
                    val known = routes.any { r -> r.match(r.method, path) != null }
                    if (known) fail(405, "MethodNotAllowed", "$method not allowed here") else notFound("Path /${path.joinToString("/")}")
                }
                val call = Call(exchange, found.second, query, this)
                call.bodyBytes // read before taking the lock, so a large upload does not hold it
                reply = synchronized(state) { found.first.handler(call) }
            } catch (e: ApiError) {
                reply = Reply.Json(e.status, JsonConfig.json.encodeToString(ErrorResponse(e.status, e.message, e.reason)))
            } catch (e: Exception) {
                LOG.warning("stubserver: ${exchange.requestMethod} ${exchange.requestURI}: $e")
                reply = Reply.Json(500, JsonConfig.json.encodeToString(ErrorResponse(500, e.toString(), "InternalError")))
            }
            send(exchange, reply)
        } catch (e: IOException) {
            // The client went away.
        } finally {
            exchange.close()
        }
    }

    private fun send(exchange: HttpExchange, reply: Reply) {
        when (reply) {
            is Reply.Json -> {
                val bytes = reply.text.toByteArray(StandardCharsets.UTF_8)
                exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            }
            is Reply.Bytes -> {
                exchange.responseHeaders.set("Content-Type", reply.contentType)
                reply.headers.forEach { (k, v) -> exchange.responseHeaders.set(k, v) }
                if (exchange.requestMethod.equals("HEAD", true) || reply.bytes.isEmpty()) {
                    exchange.sendResponseHeaders(200, -1)
                } else {
                    exchange.sendResponseHeaders(200, reply.bytes.size.toLong())
                    exchange.responseBody.write(reply.bytes)
                }
            }
            Reply.Empty -> exchange.sendResponseHeaders(200, -1)
            is Reply.Stream -> reply.write(exchange)
        }
    }

    private fun parseQuery(raw: String?): Map<String, List<String>> {
        if (raw.isNullOrEmpty()) return emptyMap()
        val out = LinkedHashMap<String, MutableList<String>>()
        for (pair in raw.split('&')) {
            if (pair.isEmpty()) continue
            val i = pair.indexOf('=')
            val k = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), StandardCharsets.UTF_8)
            val v = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8)
            out.getOrPut(k) { ArrayList() } += v
        }
        return out
    }

    companion object {
        internal val LOG: Logger = Logger.getLogger("stubserver")

        /** Starts the stand-in on 127.0.0.1 ([port] 0 picks a free one). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): StubServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = StubServer(http)
            http.start()
            LOG.info("stubserver: listening on ${server.baseUrl}")
            return server
        }
    }
}

/** Runs the stand-in alone: port from the first argument, else -Dstubserver.port, else 8080. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("stubserver.port")?.toIntOrNull() ?: 8080
    val server = StubServer.start(port)
    println(server.baseUrl)
}
