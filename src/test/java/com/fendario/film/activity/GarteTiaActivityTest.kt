/*
 * Drives GarteTiaActivity from a camera photo through the server for each effect and checks which
 * screen opens next. It also defines top-level helpers that other activity tests in this package
 * use. started reads, and so consumes, the next recorded intent. generate builds the activity from
 * that intent and idles until it finishes.
 */
package com.fendario.film.activity

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.fendario.film.ServerTest
import com.fendario.film.photo
import effect.EffectCode
import manager.EffectManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import utils.FileHelper
import java.io.File

/**
 * Each call consumes the recorded intent, so a second call returns the next intent or null.
 */
internal fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Idling after the click runs any work the click posted to the main looper.
 */
internal fun Activity.tap(id: Int) = requireViewById<View>(id).performClick().also { idle() }

/**
 * Assumes the ImageView holds a BitmapDrawable; any other drawable makes the cast throw
 * ClassCastException.
 */
internal fun Activity.shown(id: Int) = (requireViewById<ImageView>(id).drawable as BitmapDrawable).bitmap

class GarteTiaActivityTest : ServerTest() {
    /**
     * startFromCamera records its intent on the application, and started hands that intent to the
     * activity built here.
     */
    private fun generate() = Robolectric.buildActivity(GarteTiaActivity::class.java, started()).setup().get()
        .also { idleUntil { it.isFinishing } }

    /** From the camera, each effect goes through the server and opens its next screen with the photo. */
    @Test
    fun cameraPhotoOpensNextScreenPerEffect() {
        val photo = photo()
        mapOf(
            EffectCode.PHOTO_FILTER_CODE to PhotoFilterActivity::class.java, EffectCode.CHANGE_LIPS_CODE to ChangeLipsActivity::class.java,
            EffectCode.PHOTO_SHARPEN_CODE to ResultActivity::class.java, EffectCode.PHOTO_UP_COLOR_CODE to ResultActivity::class.java
        ).forEach { (effect, next) ->
            EffectManager.effectCode = effect.code
            GarteTiaActivity.startFromCamera(photo, 3, false)
            generate()
            val intent = started()
            assertEquals(next.name, intent.component?.className)
            // The photo path extra is checked only for screens other than ResultActivity.
            if (next != ResultActivity::class.java) assertEquals(photo, intent.getStringExtra("extra_file_path"))
            // The processed image must be written to a new path and must decode as a bitmap.
            assertNotEquals(photo, EffectManager.imagePath)
            assertNotNull(BitmapFactory.decodeFile(EffectManager.imagePath))
        }
    }

    /** A file the service cannot read shows its error and nothing moves on. */
    @Test
    fun serviceErrorStops() {
        EffectManager.effectCode = EffectCode.PHOTO_FILTER_CODE.code
        // A file holding text instead of image data makes the service answer with a decode error.
        GarteTiaActivity.startFromCamera(File(FileHelper.newPhotoPath()).apply { writeText("text") }.path, 3, false)
        generate()
        assertEquals("Image decode failed", ShadowToast.getTextOfLatestToast())
        // null means no intent was recorded, so nothing was started.
        assertNull(started())
    }
}
