/*
 * Groups an optional prompt with non-null style, duration, resolution, amplitude, ratio, amount
 * and off-peak settings, and takes no picked images.
 */
package app.params

import com.brivetia.creatortool.bean.Amplitude
import com.brivetia.creatortool.bean.Ratio
import com.brivetia.creatortool.bean.Resolution
import com.brivetia.creatortool.bean.Style

data class TextVideoValues(val prompt: String?,
                           val style:Style,val duration:Int,
                           val resolution: Resolution, val amplitude: Amplitude, val ratio: Ratio, val amount:Int, val offPeak:Boolean
)
