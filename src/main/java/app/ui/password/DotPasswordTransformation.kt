/*
 * Masks password text by presenting it as a view over the source in which every character reads as
 * a bullet.
 */
package app.ui.password

import android.text.method.PasswordTransformationMethod
import android.view.View

class DotPasswordTransformation : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return DotSequence(source)
    }

    private inner class DotSequence(private val mSource: CharSequence) : CharSequence {
        override val length: Int get() = mSource.length

        override fun get(index: Int): Char {
            // 返回一个实心圆点符号（U+2022）
            return '•'
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            // Wrapping the source slice keeps the lengths in step, so the range 2 to 5 yields
            // three bullets.
            return DotSequence(mSource.subSequence(startIndex, endIndex))
        }
    }
}
