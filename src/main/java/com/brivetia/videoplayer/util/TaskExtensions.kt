/*
 * Builds a task's display tags in a fixed order: model version, creation kind, resolution, aspect
 * ratio, then HD for upscales. Upscaled tasks use originTaskType for the kind and aspect-ratio
 * rules. They use their own type to skip the resolution tag and to add HD.
 */
package com.brivetia.videoplayer.util

import android.content.Context
import app.ids.StringRes
import com.brivetia.model.Task
import com.brivetia.model.TaskType

fun Task.getTags(context: Context): List<String> {
  val tags = mutableListOf<String>()

  settings?.let {
    val modelVersion = it.modelVersion
    if (!modelVersion.isNullOrEmpty()) {
      // Model version 3.0 is shown as Vidu Q1, and any other version, e.g. 2.0, becomes Vidu 2.0.
      val str = if (modelVersion == "3.0") "Vidu Q1" else "Vidu $modelVersion"
      tags += str
    }
  }

  // Upscaled tasks are tagged by the type of the task they were made from
  var taskType = if(type == TaskType.UPSCALE) originTaskType else type
  when(taskType){
    TaskType.TEXT2VIDEO -> tags += context.getString(StringRes.video_player_tag_t2v)
    TaskType.IMG2VIDEO -> tags += context.getString(StringRes.video_player_tag_p2v)
    TaskType.CHARACTER2VIDEO -> tags += context.getString(StringRes.video_player_tag_r2v)
    TaskType.SCENE -> tags += context.getString(StringRes.video_player_tag_template)
    TaskType.SCENE2 -> tags += context.getString(StringRes.video_player_tag_template)
    TaskType.HEADTAILIMG2VIDEO -> tags += context.getString(StringRes.video_player_tag_p2v)
    else -> {}
  }

  // Resolution gets a p suffix: 720 becomes 720p, 1080p stays as it is, and an empty value gives
  // no tag.
  var resolution = settings?.resolution?.let {
    if(it.isEmpty()) {
      null
    }else if(it.endsWith("p")){
      it
    }else{
      "${it}p"
    }
  }

  // This check runs after the suffix is added, so both 512 and 512p become the speed label.
  if(resolution == "512p") {
    resolution = context.getString(StringRes.video_player_tag_speed)
  }

  resolution?.let {
    if(type != TaskType.UPSCALE){
      tags += it
    }
  }

  // Only an empty aspect ratio is skipped; a missing one adds an empty tag
  if(settings?.aspectRatio?.isEmpty() != true && !arrayOf(TaskType.IMG2VIDEO, TaskType.HEADTAILIMG2VIDEO).contains(taskType)) {
    tags +=  settings?.aspectRatio ?: ""
  }

  if(type == TaskType.UPSCALE){
    tags += "HD"
  }

  return tags
}
