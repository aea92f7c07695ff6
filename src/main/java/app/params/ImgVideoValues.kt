/*
 * Bundles two optional picked images and an optional prompt with duration, resolution, amplitude,
 * amount and off-peak settings.
 */
package app.params

import com.brivetia.creatortool.bean.Amplitude
import com.brivetia.creatortool.bean.Resolution
import com.brivetia.navigation.PickImage

data class ImgVideoValues(val pickImage0: PickImage?, val pickImage1: PickImage?, val prompt: String?,val duration:Int,
                          val resolution: Resolution, val amplitude: Amplitude, val amount:Int, val offPeak:Boolean
)
