package com.brivetia.creatortool

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the fragment passed at construction.
     */
    override fun invoke(): Fragment = fragment
}
