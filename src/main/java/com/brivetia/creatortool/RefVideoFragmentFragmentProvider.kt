/*
 * Function wrapper that always returns the fragment it was built with.
 */
package com.brivetia.creatortool

import androidx.fragment.app.Fragment

class RefVideoFragmentFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
