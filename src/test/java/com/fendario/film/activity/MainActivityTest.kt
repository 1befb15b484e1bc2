/*
 * Tests MainActivity's bottom navigation from the home destination to the mine destination. It
 * also tests AdActivity's result for a tap on its content versus a back press. Neither test uses
 * the server.
 */
package com.fendario.film.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import com.fendario.film.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MainActivity's bottom navigation and the ad screen's result. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun bottomBarMovesOverNavGraph() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = a.findNavController(R.id.nav_host_fragment_content_main)
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        // The bottom bar item carries the destination's id, so clicking it moves the nav
        // controller to mineFragment.
        a.requireViewById<View>(R.id.mineFragment).performClick()
        assertEquals(R.id.mineFragment, nav.currentDestination?.id)
    }

    @Test
    fun adTapConfirmsAndBackCancels() {
        val ad = { Robolectric.buildActivity(AdActivity::class.java).setup().get() }
        val tapped = ad()
        // The first child of android.R.id.content is the root of the layout the activity set.
        // Clicking it is expected to finish the activity with RESULT_OK.
        tapped.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        val backed = ad()
        backed.onBackPressed()
        // Both result codes are checked in one list, so a failure shows both of them.
        assertEquals(listOf(Activity.RESULT_OK, Activity.RESULT_CANCELED), listOf(tapped, backed).map { shadowOf(it).resultCode })
        assertTrue(tapped.isFinishing && backed.isFinishing)
    }
}
