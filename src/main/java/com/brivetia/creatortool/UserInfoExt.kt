package com.brivetia.creatortool

import com.brivetia.model.PlanType
import com.brivetia.model.UserInfo

/** True once the user holds a paid plan. */
internal val UserInfo.isSubsSuccess: Boolean
    get() = subsPlan != PlanType.FREE
