/*
 * Wraps each user-account HTTP call (login, auth codes, profile, credits, creations, favorites) in
 * `request`, which turns it into an `ApiResult` for the caller. All methods share one `ViduApi`
 * instance that is built on first use. Most calls pass their arguments straight through. A few
 * build a map or model body first. Three paged queries call `ViduApi.ViduApiDefaults` helpers
 * directly, passing the current continuation and fixed trailing arguments.
 */
package com.brivetia.network.repository

import com.brivetia.model.FavorRequest
import com.brivetia.model.MyCreationsResponse
import com.brivetia.model.SignUpCredits
import com.brivetia.model.UserCredits
import com.brivetia.model.UserCreditsRecords
import com.brivetia.model.UserInfo
import com.brivetia.model.UserLogin
import com.brivetia.model.ValidateInviteCode
import com.brivetia.network.ApiResponse
import com.brivetia.model.UpdateProfileVO
import com.brivetia.network.RetrofitClient
import com.brivetia.network.ViduApi
import com.brivetia.network.request
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object UserRepository {

    /**
     * `by lazy` defers `RetrofitClient.instance.getFileApi()` until the first repository call.
     * Kotlin's default synchronized lazy ensures concurrent first calls still get a single
     * instance.
     */
    private val api: ViduApi by lazy {
        RetrofitClient.instance.getFileApi()
    }

    suspend fun login(
        idType: String,
        identity: String,
        credential: String,
        inviteCode: String?
    ): ApiResult<UserLogin> = request {
        api.login(
            mutableMapOf<String, String>()
                .apply {
                    put("id_type", idType)
                    put("identity", identity)
                    // The auth type is fixed, so this login only sends `credential` as an auth
                    // code, never as another kind of secret.
                    put("auth_type", "authcode")
                    put("credential", credential)
                    // A null or empty invite code leaves the key out entirely. For example, `""`
                    // sends no `invite_code`, while `"AB12"` adds it.
                    inviteCode?.takeIf { it.isNotEmpty() }?.let { put("invite_code", it) }
                }
        )
    }

    suspend fun validateInviteCode(inviteCode: String): ApiResult<ValidateInviteCode> = request {
        api.validateInviteCode(inviteCode)
    }

    suspend fun thirdParty(): ApiResult<UserLogin> = request {
        // The body is made only of literals and ignores all caller input, so every call sends the
        // same four values.
        api.loginThirdParty(
            mutableMapOf<String, String>(
                "purpose" to "unspecified",
                "channel" to "unspecified",
                "receiver" to "string",
                "locale" to "string"
            )
        )
    }


    suspend fun sendAuthCode(
        channel: String,
        receiver: String
    ): ApiResult<ApiResponse<Unit>> = request {
        // `purpose` is always `"login"`, so codes requested here are tied to the login flow.
        api.sendAuthCode(
            mutableMapOf<String, String>(
                "purpose" to "login",
                "channel" to channel,
                "receiver" to receiver,
            )
        )
    }

    suspend fun getUserinfo(): ApiResult<UserInfo> = request {
        api.getUserInfo()
    }

    suspend fun delete(): ApiResult<Unit> = request {
        api.deleteAccount()
    }

    suspend fun getUserEveryDayCredit(): ApiResult<Any?> = request {
        api.getEveryDayCredit()
    }

    suspend fun getMyCreations(status: Boolean?, pageSize: Int, page: Int): ApiResult<ApiResponse<MyCreationsResponse>> = request {
        // `suspendCoroutineUninterceptedOrReturn` hands the current continuation `it` to the
        // helper. The helper either returns the response at once or resumes `it` later.
        suspendCoroutineUninterceptedOrReturn<ApiResponse<MyCreationsResponse>> { ViduApi.ViduApiDefaults.getMyCreations(api, status, pageSize, page, null, it, 8, null) }
    }

    /**
     * The id goes through unchanged, and an empty id is not rejected here. The type is not sent: the
     * call's second argument is the Accept-Language header, which stays unset.
     */
    suspend fun deleteCreation(id: String?, type: String?): ApiResult<ApiResponse<Unit>> = request {
        api.deleteCreation(id, null)
    }

    suspend fun getMyCreations2(status: Boolean?, creator: String?, page: Int): ApiResult<MyCreationsResponse> = request {
        // The creator filter goes through as given. The argument after it is fixed at 0.
        suspendCoroutineUninterceptedOrReturn<MyCreationsResponse> { ViduApi.ViduApiDefaults.getMyCreationsByActivity(api, status, creator, 0, page, it, 4, null) }
    }

    suspend fun setFavorite(
        isFavorite: String?,
        id: String?
    ): ApiResult<ApiResponse<Unit>> = request {
        // A null id becomes `""` and a null `isFavorite` becomes `FavorRequest.TYPE_UNSPECIFIED`
        // in the body only. The raw nullable values still go separately to `updateFavor`.
        val favorRequest = FavorRequest(
            objId = id ?: "",
            objType = isFavorite ?: FavorRequest.TYPE_UNSPECIFIED
        )
        api.updateFavor(isFavorite, id, favorRequest)
    }

    suspend fun removeFavorite(
        isFavorite: String?,
        id: String?,
    ): ApiResult<ApiResponse<Unit>> = request {
        // Unlike `setFavorite`, no body is built; both values go to `deleteFavor` as given, nulls
        // included.
        api.deleteFavor(isFavorite, id)
    }

    suspend fun logout(): ApiResult<Unit> = request {
        api.logout()
    }

    suspend fun userCreditsRecords(
        page: Int,
    ): ApiResult<UserCreditsRecords> = request {
        // Only `page` varies. The value after it is fixed at 0 and the two filters stay null.
        suspendCoroutineUninterceptedOrReturn<UserCreditsRecords> { ViduApi.ViduApiDefaults.getCreditRecords(api, page, 0, null, null, it, 14, null) }
    }

    suspend fun queryCredits(): ApiResult<UserCredits> = request {
        api.getUserCredits()
    }

    suspend fun signUpCredits(): ApiResult<SignUpCredits> = request {
        api.getSignUpCredits()
    }

    /**
     * mask has no default, so callers must name the field that changes; profile fields left null
     * are still put into the body.
     */
    suspend fun updateProfile(
        nickname: String? = null,
        avatarImageId: String? = null,
        biography: String? = null,
        mask: String?,
    ): ApiResult<Unit> = request {
        // The three profile fields are nested under `profile`, and `mask` sits beside it at the
        // top level of the body.
        val profile = UpdateProfileVO(
            profile = UpdateProfileVO.Profile(
                nickname = nickname,
                avatar = avatarImageId,
                biography = biography,
            ),
            mask = mask
        )
        api.updateProfile(profile)
    }


}
