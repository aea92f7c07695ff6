/*
 * Groups a nullable list of picked images, whose entries may also be null, and an optional prompt
 * with duration, resolution, amplitude, ratio, amount and off-peak settings.
 */
package app.params

import com.brivetia.creatortool.bean.Amplitude
import com.brivetia.creatortool.bean.Ratio
import com.brivetia.creatortool.bean.Resolution
import com.brivetia.navigation.PickImage

data class RefVideoValues(val pickImageList:List<PickImage?>?, val prompt: String?,val duration: Int,
                          val resolution: Resolution, val amplitude: Amplitude,val ratio: Ratio, val amount:Int, val offPeak:Boolean
)
