/*
 * Runs user-account requests in coroutines started by launch and reports each one through its own
 * LiveData, usually posting a loading state first and then either postError or postSuccess. Each
 * repository result goes through a failure handler and then collectSafely for the success value.
 * Where a non-network failure happens, the error text comes from ErrorMessages using the failure's
 * reason. Otherwise the failure's own msg is used. Two page counters are kept as state between
 * calls, so paged loads depend on earlier calls.
 */
package com.brivetia.network.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.ids.StringRes
import com.brivetia.model.MyCreationsResponse
import com.brivetia.model.UpdateProfileVO
import com.brivetia.model.UserCredits
import com.brivetia.model.UserCreditsRecords
import com.brivetia.model.UserInfo
import com.brivetia.model.UserLogin
import com.brivetia.model.ValidateInviteCode
import com.brivetia.network.ErrorMessages
import com.brivetia.network.collectSafely
import com.brivetia.network.failure
import com.brivetia.network.repository.ImageUploadRepository
import com.brivetia.network.repository.UserRepository
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.mvvm.livedata.SingleLiveData
import com.brivetia.utils.mvvm.livedata.StateLiveData
import com.brivetia.utils.mvvm.vm.BaseFrameViewModel
import java.io.File

class UserViewmodel(state: SavedStateHandle) : BaseFrameViewModel(state) {
    /**
     * Zero-based page index used only by getMyCreationsFavor; getMyCreations takes its page as an
     * argument instead.
     */
    var myCreationsFavorPage: Int = 0
    /**
     * Zero-based page index used only by userCreditsRecords.
     */
    var creditsRecordsPage: Int = 0


    /**
     * Reports the state of the SMS code request; on success the payload is an empty string, so
     * observers only need the state.
     */
    val authCodeLiveData by lazy { SingleLiveData<Any>() }
    fun sendSmsCode(channel: String, receiver: String) {
        launch {
            authCodeLiveData.postLoading()
            UserRepository.sendAuthCode(channel, receiver)
                .failure {
                    // The reason is also passed to postError so observers can branch on it, not
                    // just show the message.
                    val errMsg = if (it.isNetworkErrorFlag) it.msg else ErrorMessages.messageForLoginError(it.reason)
                    authCodeLiveData.postError(it.code, errMsg, it.reason)
                }
                .collectSafely {
                    authCodeLiveData.postSuccess("")
                }
        }
    }

    val validateInviteCodeLiveData by lazy { SingleLiveData<ValidateInviteCode>() }

    fun validateInviteCode(inviteCode: String) {
        launch {
            validateInviteCodeLiveData.postLoading()
            UserRepository.validateInviteCode(inviteCode)
                .failure {
                    // Every non-network failure shows the same invite-code message, whatever its
                    // reason.
                    val errMsg = if (it.isNetworkErrorFlag) it.msg else PackageUtils.application.getString(StringRes.login_invite_code_error)
                    validateInviteCodeLiveData.postError(it.code, msg = errMsg)
                }.collectSafely {
                    // A reply that arrives but reports the code invalid is still posted as an
                    // error, with no code, so observers see a single error path.
                    if (!it.valid) {
                        validateInviteCodeLiveData.postError(msg = PackageUtils.application.getString(StringRes.login_invite_code_error))
                    } else {
                        validateInviteCodeLiveData.postSuccess(it)
                    }
                }
        }
    }

    val loginLiveData by lazy { StateLiveData<UserLogin>() }

    fun login(idType: String, identity: String, credential: String, trackId: String?) = launch {
        loginLiveData.postLoading()
        UserRepository.login(idType, identity, credential, trackId).failure {
            val errMsg = if (it.isNetworkErrorFlag) it.msg else ErrorMessages.messageForLoginError(it.reason)
            loginLiveData.postError(it.code, errMsg)
        }.collectSafely {
            loginLiveData.postSuccess(it)
        }
    }

    fun thirdParty() = launch {
    }


    val userinfoLiveData by lazy { StateLiveData<UserInfo>() }

    /**
     * Posts no loading state, so observers only see the final success or error.
     */
    fun getUserinfo() = launch {
        UserRepository.getUserinfo()
            .failure {
                // The error carries no code or message, so observers cannot tell which failure
                // happened.
                userinfoLiveData.postError()
            }
            .collectSafely {

                // Saved to AppPreferences before posting, so code that reads preferences when it
                // sees success gets the new info.
                AppPreferences.setUserInfo(it)
                userinfoLiveData.postSuccess(it)
            }
    }

    /**
     * Shared by the nickname, biography and avatar updates, so an observer cannot tell which field
     * a result belongs to.
     */
    val updateLiveData by lazy { SingleLiveData<Any>() }

    fun updateNickname(nickname: String) = launch {
        updateLiveData.postLoading()
        // Only the nickname and the NICKNAME mask are passed; the biography and avatar methods
        // each pass their own field and mask the same way.
        UserRepository.updateProfile(nickname = nickname, mask = UpdateProfileVO.MaskEnum.NICKNAME.mask)
            .failure {
                // Profile updates use the upload error messages rather than the login ones.
                val errMsg = if (it.isNetworkErrorFlag) it.msg else ErrorMessages.messageForUploadError(it.reason)
                updateLiveData.postError(it.code, errMsg)
            }
            .collectSafely {
                updateLiveData.postSuccess(it)
            }
    }

    fun updateBiography(biography: String) = launch {
        updateLiveData.postLoading()
        UserRepository.updateProfile(biography = biography, mask = UpdateProfileVO.MaskEnum.BIOGRAPHY.mask)
            .failure {
                val errMsg = if (it.isNetworkErrorFlag) it.msg else ErrorMessages.messageForUploadError(it.reason)
                updateLiveData.postError(it.code, errMsg)
            }
            .collectSafely {
                updateLiveData.postSuccess(it)
            }
    }

    // Uploads the image first, then stores the returned id as the profile avatar
    fun updateAvatar(avatar: String) = launch {
        updateLiveData.postLoading()
        // Reads the whole file into memory before uploading, and the content type is always sent
        // as image/webp whatever the file holds.
        ImageUploadRepository.uploadImage("image/webp", File(avatar).readBytes(), "avatar")
            .onSuccess { imageId ->
                UserRepository.updateProfile(avatarImageId = imageId, mask = UpdateProfileVO.MaskEnum.AVATAR.mask)
                    .failure {
                        val errMsg = if (it.isNetworkErrorFlag) it.msg else ErrorMessages.messageForUploadError(it.reason)
                        updateLiveData.postError(it.code, errMsg)
                    }
                    .collectSafely {
                        updateLiveData.postSuccess(it)
                    }
            }
            .onFailure {
                // An upload failure posts a bare error, unlike a failed profile update, which maps
                // its reason to a message.
                updateLiveData.postError()
            }
    }

    val deleteLiveData by lazy { StateLiveData<Any>() }

    fun delete() = launch {
        deleteLiveData.postLoading()
        UserRepository.delete()
            .failure {
                deleteLiveData.postError()
            }.collectSafely {
                deleteLiveData.postSuccess(it)
            }
    }

    val logoutLiveData by lazy { StateLiveData<Any>() }

    fun logout() = launch {
        logoutLiveData.postLoading()
        UserRepository.logout()
            .failure {
                logoutLiveData.postError()
            }.collectSafely {

                logoutLiveData.postSuccess(it)
            }
    }

    val queryCreditsLiveData by lazy { StateLiveData<UserCredits>() }

    fun queryCredits() = launch {
        queryCreditsLiveData.postLoading()
        UserRepository.queryCredits()
            .failure {
                queryCreditsLiveData.postError()
            }
            .collectSafely {
                queryCreditsLiveData.postSuccess(it)
            }
    }

     val userCreditsRecordsLiveData by lazy { StateLiveData<UserCreditsRecords>() }
     /**
      * With refresh set, the counter goes back to 0. Otherwise it moves to the next page, e.g.
      * after pages 0 and 1 it requests 2.
      */
     fun userCreditsRecords(refresh:Boolean)=launch{
         if (refresh) {
             creditsRecordsPage = 0
         } else {
             // The counter advances before the request and is rolled back on failure, so a
             // failed page is requested again on the next load.
             creditsRecordsPage++
         }
         userCreditsRecordsLiveData.postLoading()
         UserRepository.userCreditsRecords(creditsRecordsPage).failure {
             // Only load-more requests are rolled back. A failed refresh leaves the counter at 0,
             // so the next load-more asks for page 1.
             if (!refresh) creditsRecordsPage--
             userCreditsRecordsLiveData.postError(it.code,it.msg)
         }.collectSafely {
             userCreditsRecordsLiveData.postSuccess(it)
         }
     }
    val deleteCreationLiveData by lazy { StateLiveData<String>() }
    fun deleteCreation(id: String, type: String? = null) = launch {
        deleteCreationLiveData.postLoading()
        UserRepository.deleteCreation(id, type)
            .failure {
                deleteCreationLiveData.postError(it.code, it.msg)
            }.collectSafely {
                // A reply can reach collectSafely with a non-200 code; that case is posted as an
                // error with the reply's own message.
                if (it.code == 200) {
                    // Posts the id, not the reply, so observers know which item to remove.
                    deleteCreationLiveData.postSuccess(id)
                } else {
                    deleteCreationLiveData.postError(it.code, it.message)
                }
            }
    }

    val myCreationsLiveData by lazy { StateLiveData<MyCreationsResponse>() }
     /**
      * Stateless paging: the caller passes the page, and the response is built with page + 1, e.g.
      * a request for page 0 yields 1.
      */
     fun getMyCreations(favorite: Boolean?=null, pageSize:Int=20, page:Int=0)=launch{
         myCreationsLiveData.postLoading()
         UserRepository.getMyCreations(favorite, pageSize,page).failure {
             myCreationsLiveData.postError(it.code, it.msg)
         }.collectSafely {

             if(it.code==200){
                 // The trace id is read from the reply headers and carried into the posted
                 // response.
                 val traceId=it.headers["x-md-trace-id"]
                 val response= it.data!!
                 myCreationsLiveData.postSuccess(MyCreationsResponse(response.total,page+1,response.creations,response.tasks,traceId))
             }else{
                 myCreationsLiveData.postError(it.code, it.message)
             }
         }
    }
    /**
     * Posts to the same myCreationsLiveData as getMyCreations, so both feed one observer.
     */
    fun getMyCreationsFavor(refresh: Boolean, favorite: Boolean, filter: String?) = launch {
        myCreationsFavorPage = if (refresh) {
            0
        } else {
            // Prefix increment stores and returns the new value, e.g. 3 becomes 4 and page 4 is
            // requested.
            ++myCreationsFavorPage
        }
        myCreationsLiveData.postLoading()
        UserRepository.getMyCreations2(favorite, filter, myCreationsFavorPage).failure {
            // Rolls back a failed load-more so the same page is requested again next time.
            if (!refresh) myCreationsFavorPage--
            myCreationsLiveData.postError(it.code, it.msg)
        }.collectSafely {
            myCreationsLiveData.postSuccess(it)
        }
    }

    val favoriteLiveData by lazy { StateLiveData<String>() }

    fun setFavorite(objType: String, objId: String) = launch {
        favoriteLiveData.postLoading()
        UserRepository.setFavorite(
            objType, objId
        ).failure {
            favoriteLiveData.postError(it.code, it.msg)
        }.collectSafely {
            if (it.code == 200) {
                // Posts the object id so observers can mark that object as a favorite.
                favoriteLiveData.postSuccess(objId)
            } else {
                favoriteLiveData.postError(it.code, it.message)
            }
        }
    }
     /**
      * Kept apart from favoriteLiveData so observers can tell a removal from an addition.
      */
     val removeFavoriteLiveData by lazy { StateLiveData<String>() }
    fun removeFavorite(objType: String, objId: String) = launch {
        removeFavoriteLiveData.postLoading()
        UserRepository.removeFavorite(
            objType, objId
        ).failure {
            removeFavoriteLiveData.postError(it.code, it.msg)
        }.collectSafely {
            if (it.code == 200) {
                removeFavoriteLiveData.postSuccess(objId)
            } else {
                removeFavoriteLiveData.postError(it.code, it.message)
            }
        }
    }
}
