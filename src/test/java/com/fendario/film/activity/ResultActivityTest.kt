/*
 * Robolectric test for the result screen. It points EffectManager.imagePath at a test photo and
 * launches through ResultActivity.launch(), building the screen from the intent started() returns.
 * It then checks that the shown image equals that file pixel for pixel and that save shows the
 * saved toast. Last, next photo must start CameraActivity and finish this screen.
 */
package com.fendario.film.activity

import android.graphics.BitmapFactory
import com.fendario.film.R
import com.fendario.film.photo
import manager.EffectManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResultActivityTest {
    /** Shows the result, saves it, and next photo opens the camera and closes this screen. */
    @Test
    fun showSaveAndNext() {
        EffectManager.imagePath = photo()
        ResultActivity.launch()
        val screen = Robolectric.buildActivity(ResultActivity::class.java, started()).setup().get()
        assertTrue(screen.shown(R.id.ivBg).sameAs(BitmapFactory.decodeFile(EffectManager.imagePath)))
        screen.tap(R.id.tvSave)
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        screen.tap(R.id.tvNext)
        assertEquals(CameraActivity::class.java.name, started().component?.className)
        assertTrue(screen.isFinishing)
    }
}
