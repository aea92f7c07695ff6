// Stands in for the app's backend server: the IAM and credit paths (auth codes, log-in, profile,
// invite codes, balance, records, sign-up and every-day credits, trials).
package stubserver

import com.brivetia.model.Credit
import com.brivetia.model.EveryDayCredit
import com.brivetia.model.SignUpCredits
import com.brivetia.model.Trials
import com.brivetia.model.TrialsList
import com.brivetia.model.UpdateProfileVO
import com.brivetia.model.UserCredits
import com.brivetia.model.UserCreditsRecords
import com.brivetia.model.UserLogin
import com.brivetia.model.ValidateInviteCode
import java.io.File
import java.time.Instant

private const val CODE_LIFETIME_SECONDS = 600L
private const val CODES_PER_WINDOW = 5
private const val CODE_WINDOW_SECONDS = 600L
private const val WRONG_TRIES = 5
private const val NICKNAME_CHANGES_PER_DAY = 5

internal fun StubServer.registerUserRoutes() {
    route("POST", "/iam/vpp/v1/users/send-auth-code") { call ->
        val body = call.body<Map<String, String>>()
        val receiver = body["receiver"]?.trim().orEmpty()
        val channel = body["channel"].orEmpty()
        if (receiver.isEmpty()) invalid("receiver is empty")
        if (channel == "email" && !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(receiver)) invalid("receiver is not an e-mail address")
        if (channel == "sms" && !Regex("^\\+?[0-9]{5,20}$").matches(receiver)) invalid("receiver is not a phone number")
        val now = Instant.now()
        val sends = state.codeSends.getOrPut(receiver) { ArrayList() }
        sends.removeAll { it.isBefore(now.minusSeconds(CODE_WINDOW_SECONDS)) }
        if (sends.size >= CODES_PER_WINDOW) fail(429, "TooManyRequests", "Too many codes sent to $receiver")
        sends += now
        val code = state.newCode()
        val old = state.codes[receiver]
        state.codes[receiver] = StubState.SentCode(code, now, old?.let { it.replaced + it.code }.orEmpty())
        deliver(receiver, code)
        Reply.Empty
    }

    route("POST", "/iam/vpp/v1/users/login") { call ->
        val body = call.body<Map<String, String>>()
        val idType = body["id_type"].orEmpty()
        val identity = body["identity"]?.trim().orEmpty()
        val credential = body["credential"]?.trim().orEmpty()
        if (idType != "email" && idType != "phone") invalid("id_type must be email or phone")
        if (identity.isEmpty()) invalid("identity is empty")
        if (body["auth_type"] != "authcode") invalid("auth_type must be authcode")
        if (credential.isEmpty()) invalid("credential is empty")
        val sent = state.codes[identity]
        val now = Instant.now()
        if (sent == null || sent.sentAt.plusSeconds(CODE_LIFETIME_SECONDS).isBefore(now)) {
            state.codes.remove(identity)
            fail(400, "AuthCodeInvalid", "No valid code for $identity")
        }
        if (sent.code != credential) {
            if (credential in sent.replaced) fail(400, "AuthCodeInvalid", "Code replaced by a newer one")
            sent.wrongTries++
            if (sent.wrongTries >= WRONG_TRIES) state.codes.remove(identity)
            fail(400, "FieldInvalid", "Wrong code")
        }
        state.codes.remove(identity)

        var user = state.users.values.firstOrNull { it.idType == idType && it.identity.equals(identity, true) }
        val first = user == null
        if (user == null) {
            user = StubUser(state.newId(), idType, identity, now, state.newInviteCode())
            state.users[user.id] = user
            user.trials += TrialGrant(1, listOf("2.0"), listOf("text2video", "img2video"))
            state.grant(user, StubState.SIGN_UP_CREDITS.toLong(), "permanent", "sign_up", "Sign-up credits")
            user.signUpCredits = StubState.SIGN_UP_CREDITS
            val invite = body["invite_code"]?.trim().orEmpty()
            val inviter = state.users.values.firstOrNull { it !== user && it.inviteCode.equals(invite, true) }
            if (inviter != null) {
                user.invitedBy = inviter.id
                user.invitesCredits = StubState.INVITE_CREDITS
                state.grant(user, StubState.INVITE_CREDITS.toLong(), "permanent", "invite", "Invited by a friend")
                state.grant(inviter, StubState.INVITE_CREDITS.toLong(), "permanent", "invite", "A friend joined")
            }
        }
        user.lastLoginAt = now
        val token = state.newToken()
        state.tokens[token] = user.id
        ok(UserLogin(token, state.userInfo(user, firstLogin = first)))
    }

    route("POST", "/iam/vpp/v1/users/login/third-party") { call ->
        call.body<Map<String, String>>()
        // No third-party identity provider is reachable here, so no such credential can be checked.
        fail(400, "FieldInvalid", "Third-party sign-in is not available")
    }

    route("POST", "/iam/vpp/v1/users/logout") { call ->
        call.user()
        state.tokens.remove(call.token)
        Reply.Empty
    }

    route("GET", "/iam/vpp/v1/users/me") { call -> ok(state.userInfo(call.user())) }

    route("DELETE", "/iam/vpp/v1/users/me") { call ->
        val user = call.user()
        state.users.remove(user.id)
        state.tokens.entries.removeAll { it.value == user.id }
        state.subscriptions.remove(user.id)
        state.tasks.values.filter { it.userId == user.id }.forEach { t -> t.creations.forEach { it.deleted = true } }
        Reply.Empty
    }

    route("PATCH", "/iam/vpp/v1/users/profile") { call ->
        val user = call.user()
        val body = call.body<UpdateProfileVO>()
        val profile = body.profile ?: invalid("profile is missing")
        val mask = body.mask.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        if (mask.isEmpty()) invalid("mask is empty")
        val known = UpdateProfileVO.MaskEnum.values().map { it.mask }
        mask.firstOrNull { it !in known }?.let { invalid("unknown mask field $it") }
        if ("nickname" in mask) {
            val nick = profile.nickname?.trim().orEmpty()
            if (nick.isEmpty() || nick.length > 30) invalid("nickname must be 1 to 30 characters")
            val now = Instant.now()
            user.nicknameChanges.removeAll { it.isBefore(now.minusSeconds(StubState.DAY)) }
            if (user.nicknameChanges.size >= NICKNAME_CHANGES_PER_DAY) fail(400, "UpdateOverLimit", "Nickname changed too often")
            user.nicknameChanges += now
            user.nickname = nick
        }
        if ("avatar" in mask) user.avatar = profile.avatar.orEmpty()
        if ("biography" in mask) {
            val bio = profile.biography
            if (bio != null && bio.length > 200) invalid("biography is longer than 200 characters")
            user.biography = bio
        }
        Reply.Empty
    }

    route("GET", "/iam/v1/users/validate-invite-code/{invite_code}") { call ->
        val code = call.path("invite_code").trim()
        ok(ValidateInviteCode(code.isNotEmpty() && state.users.values.any { it.inviteCode.equals(code, true) }))
    }
}

internal fun StubServer.registerCreditRoutes() {
    route("GET", "/credit/vpp/v1/credits/me") { call ->
        val u = call.user()
        ok(
            UserCredits(
                concurrency = state.concurrency(u).toLong(),
                credits = u.balance,
                credits_expire_monthly = u.creditsSubscribed,
                credits_expire_today = u.creditsFree,
                credits_free = u.creditsFree,
                credits_permanent = u.creditsPermanent,
                credits_purchased = u.creditsPurchased,
                credits_subscribed = u.creditsSubscribed
            )
        )
    }

    route("GET", "/credit/v1/credits/me") { call -> ok(Credit(call.user().balance.toInt())) }

    route("GET", "/credit/vpp/v1/credits/records") { call ->
        val u = call.user()
        val size = call.qInt("pager.pagesz", 20).coerceIn(1, 100)
        val page = call.q("pager.page_token")?.toIntOrNull() ?: call.qInt("pager.page", 0).coerceAtLeast(0)
        val all = u.records.asReversed()
        ok(UserCreditsRecords(all.drop(page * size).take(size), all.size))
    }

    route("GET", "/credit/vpp/v1/credits/sign_up/me") { call ->
        val u = call.user()
        ok(SignUpCredits(StubState.DAILY_FREE, StubState.DAILY_SUBSCRIBED, u.invitesCredits, u.signUpCredits))
    }

    route("GET", "/iam/v1/users/every-day-credit") { call -> ok(EveryDayCredit(state.grantDaily(call.user()))) }

    route("GET", "/credit/vpp/v1/trials/me/all") { call ->
        ok(TrialsList(call.user().trials.filter { it.remaining > 0 }.map { Trials(it.remaining, it.modelVersions, it.taskTypes) }))
    }
}

/** "Sends" a code: logs it, keeps it for lastCode and appends it to -Dstubserver.outbox if set. */
private fun deliver(receiver: String, code: String) {
    StubServer.LOG.info("stubserver: auth code for $receiver: $code")
    System.getProperty("stubserver.outbox")?.takeIf { it.isNotEmpty() }?.let { path ->
        try {
            File(path).appendText("$receiver $code\n")
        } catch (e: Exception) {
            StubServer.LOG.warning("stubserver: cannot write outbox $path: $e")
        }
    }
}
