/*
 * Robolectric tests for the Mine screen: a tap on each row must start the expected activity with
 * the expected "type" extra. A tap on the individuation icon must flip the boolean "individuation"
 * in KvStore and swap the icon's picture. The icon check waits for the new picture by polling one
 * pixel while idling the main looper.
 */
package com.fendario.film.activity

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.fendario.common.activity.AboutActivity
import com.fendario.common.activity.PrivacyActivity
import com.fendario.film.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.KvStore

/** The Mine rows and the personalised push toggle. */
@RunWith(RobolectricTestRunner::class)
class MineActivityTest {
    @Test
    fun rowsOpenTheirPages() {
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        // Each triple holds the row id, the activity that row must start, and the "type" extra it
        // must carry. A -1 matches getIntExtra's default, so the About and Individuation rows pass
        // when they send no type extra.
        for ((row, page, type) in listOf(Triple(R.id.tvUserAgreement, PrivacyActivity::class, 0), Triple(R.id.tvPrivacy, PrivacyActivity::class, 1),
                Triple(R.id.tvAbout, AboutActivity::class, -1), Triple(R.id.tvIndividuation, IndividuationActivity::class, -1))) {
            mine.requireViewById<View>(row).performClick()
            // nextStartedActivity removes the intent from the shadow's queue, so each pass checks
            // only what its own click started.
            val started = shadowOf(mine).nextStartedActivity
            assertEquals(page.java.name, started.component?.className)
            assertEquals(type, started.getIntExtra("type", -1))
        }
    }

    @Test
    fun individuationTapFlipsSettingAndIcon() {
        val icon = Robolectric.buildActivity(IndividuationActivity::class.java).setup().get().requireViewById<ImageView>(R.id.ivIndividuation)
        // The first tap must turn the setting on and the second off, so the test relies on the
        // setting starting off.
        for ((on, res) in listOf(true to R.drawable.icon_open, false to R.drawable.icon_close)) {
            icon.performClick()
            assertEquals(on, KvStore.getInstance().getBoolean("individuation"))
            // Only the pixel at (24, 12) of the decoded resource is compared with the view's
            // bitmap, so it does not matter which drawable object the screen set.
            val want = BitmapFactory.decodeResource(icon.resources, res).getPixel(24, 12)
            var tries = 0
            while ((icon.drawable as? BitmapDrawable)?.bitmap?.getPixel(24, 12) != want) {
                // With tries counting from 0, the wait allows 500 sleeps of 10 ms (about 5 s)
                // before the assertion fails.
                assertTrue(tries++ < 500)
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }
}
