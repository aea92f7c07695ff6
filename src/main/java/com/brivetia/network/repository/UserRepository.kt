package com.brivetia.network.repository

import com.brivetia.model.FavorRequest
import com.brivetia.model.UpdateProfileVO
import com.brivetia.network.RetrofitClient
import com.brivetia.network.ViduApi
import com.brivetia.network.request

/**
 * Stateless facade over ViduApi; every call goes through request, so callers get an ApiResult and
 * do not handle the exceptions request catches.
 */
object UserRepository {

    /**
     * Built on first use, so RetrofitClient.instance is not touched until a repository call runs.
     */
    private val api: ViduApi by lazy {
        RetrofitClient.instance.fileApi
    }

    suspend fun login(
        idType: String,
        identity: String,
        credential: String,
        inviteCode: String?
    ): ApiResult<LoginResult?> = request {
        api.login(
            mutableMapOf<String, Any>()
                .apply {
                    put("id_type", idType)
                    put("identity", identity)
                    // The auth type is fixed, so credential is always treated as a sent auth code.
                    put("auth_type", "authcode")
                    put("credential", credential)
                    // An invite code that is null or empty is left out of the body entirely rather
                    // than sent blank.
                    inviteCode?.takeIf { it.isNotEmpty() }?.let { put("invite_code", it) }
                }
        )
    }

    suspend fun validateInviteCode(inviteCode: String): ApiResult<InviteCodeVo?> = request {
        api.validateInviteCode(inviteCode)
    }

    /**
     * The body is a fixed set of placeholder values and takes no caller input.
     */
    suspend fun thirdParty(): ApiResult<String?> = request {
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
    ): ApiResult<Int?> = request {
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

    suspend fun delete(): ApiResult<Any?> = request {
        api.getCurrentUser()
    }

    suspend fun getUserEveryDayCredit(): ApiResult<Any?> = request {
        api.getEveryDayCredit()
    }

    suspend fun getMyCreations(status: Boolean?, page: Int, size: Int): ApiResult<MyCreationBody?> = request {
        api.getMyCreations(status = status, page = page, size = size)
    }

    /**
     * Both arguments go through unchanged as nullable values; an empty id is not rejected here.
     */
    suspend fun deleteCreation(isFavorite: String?, id: String?): ApiResult<Any?> = request {
        api.getCreation(isFavorite, id)
    }

    suspend fun getMyCreations2(status: Boolean?, creator: String?, page: Int): ApiResult<MyCreationBody?> = request {
        api.getMyCreationsByActivity(status = status, creator = creator, page = page)
    }

    suspend fun setFavorite(
        isFavorite: String?,
        id: String?
    ): ApiResult<String?> = request {
        val favorRequest = FavorRequest(
            id = id,
            isFavorite = isFavorite
        )
        // isFavorite and id are passed both as separate arguments and inside the FavorRequest
        // body.
        api.setFavor(isFavorite, id, body = favorRequest)
    }

    suspend fun removeFavorite(
        isFavorite: String?,
        id: String?,
    ): ApiResult<Any?> = request {
        api.getFavor(isFavorite, id)
    }

    suspend fun logout(): ApiResult<Any?> = request {
        api.logout()
    }

    suspend fun userCreditsRecords(
        current: Int,
    ): ApiResult<GetCredits?> = request {
        api.getCreditRecords(current)
    }

    suspend fun queryCredits(): ApiResult<String?> = request {
        api.getUserCredits()
    }

    suspend fun signUpCredits(): ApiResult<GetCredits?> = request {
        api.getSignUpCredits()
    }

    /**
     * date has no default, so callers must pass it even when only profile fields change; profile
     * fields left null are still put into the body.
     */
    suspend fun updateProfile(
        nickname: String? = null,
        picture: String? = null,
        birthday: String? = null,
        date: String?,
    ): ApiResult<UpdateProfileResponse?> = request {
        val profile = UpdateProfileVO(
            profile = UpdateProfileVO.Profile(
                nickname = nickname,
                picture = picture,
                birthday = birthday,
            ),
            date = date
        )
        api.updateProfile(body = profile)
    }


}
