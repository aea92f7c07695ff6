/*
 * Opens the video player for a creation, passing empty strings when its uri or id is null.
 */
package com.brivetia.creatortool

import com.brivetia.model.Creation
import com.brivetia.model.Task
import com.brivetia.navigation.navController

fun openCoverVideo(fragment: CreatorToolFragment, creation: Creation, task: Task) {
    fragment.navController()
        .navigateToVideoPlayer(creation.uri ?: "", creation.id ?: "", "MINE_FRAGMENT",creation,task)
}
