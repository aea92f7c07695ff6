/*
 * Passes UserViewmodel's third-party request straight to UserRepository and does nothing with any
 * result.
 */
package com.brivetia.network.viewmodel

import com.brivetia.network.repository.UserRepository

suspend fun UserViewmodel.thirdParty() {
    UserRepository.thirdParty()
}
