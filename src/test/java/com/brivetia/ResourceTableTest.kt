/*
 * Checks that the app runs with the resource table built from both the app's and its libraries'
 * res/: an app string resolves by id, and a Material button can be built under a Material theme.
 */
package com.brivetia

import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The resource table that aapt builds from the app's and the libraries' res/ is the one the app runs with. */
@RunWith(RobolectricTestRunner::class)
class ResourceTableTest {
    @Test
    fun appAndLibraryResourcesResolve() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Brivetia", app.getString(R.string.app_name))
        // Material reads styleables whose framework attributes aapt v1 drops (lStar): the build restores them.
        val themed = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // A button whose text colours come back null would mean the theme's attributes did not
        // resolve.
        assertNotNull(MaterialButton(themed).textColors)
    }
}
