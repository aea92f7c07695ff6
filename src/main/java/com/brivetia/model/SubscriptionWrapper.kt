/*
 * Serializable wrapper holding one nullable Subscription, which may decode as null.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
public data class SubscriptionWrapper(
	val subscription: Subscription?,
)
