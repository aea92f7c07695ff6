/*
 * Wraps a fixed fragment as a no-argument function that returns it on every call.
 */
package com.brivetia.creatortool

import androidx.fragment.app.Fragment

internal class FragmentProviderAlt(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
