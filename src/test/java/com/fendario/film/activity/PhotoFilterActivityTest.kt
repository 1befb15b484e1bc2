/*
 * Tests the filter screen and the lip screen on top of the ServerTest helpers. open puts the
 * effect code and image path into EffectManager, launches the screen through its static launcher,
 * then builds the activity from the intent that started() returns. generate drives one full round
 * trip: it taps an item, checks the for-result request to GarteTiaActivity, runs that activity
 * until it finishes and feeds its result back. The tests then check which item is selected, what
 * was cached, what is shown and the toast after save.
 */
package com.fendario.film.activity

import adapters.PhotoFilterAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fendario.film.R
import com.fendario.film.ServerTest
import com.fendario.film.photo
import effect.EffectCode
import manager.EffectManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO

/** The filter screen through the shared base, and the lip screen for what differs. */
class PhotoFilterActivityTest : ServerTest() {
    /**
     * The path handed to the launcher; generate expects the same value in the request's
     * "extra_file_path".
     */
    private val photo = photo()

    /**
     * EffectManager is filled before start runs and before the activity is built. Activities
     * queued on the application are then cleared, so later nextStartedActivity checks see only
     * what the test's taps start.
     */
    private fun <T : Activity> open(effect: EffectCode, type: Class<T>, start: (String) -> Unit): T {
        EffectManager.effectCode = effect.code
        EffectManager.imagePath = photo()
        start(photo)
        return Robolectric.buildActivity(type, started()).setup().get()
            .also { shadowOf(it.application).clearNextStartedActivities() }
    }

    private fun Activity.items() = requireViewById<RecyclerView>(R.id.rvFilter).adapter as PhotoFilterAdapter

    /**
     * Indices whose item has show set; the tests compare this with a one-element list, so exactly
     * one item may be flagged.
     */
    private fun Activity.selected() = (0 until items().itemCount).filter { items().getItem(it).show }

    private fun Activity.tapItem(index: Int) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !!
        // then fails the test.
        requireViewById<RecyclerView>(R.id.rvFilter).findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    /**
     * Returns the request intent so callers can check the extras the screen sent, such as
     * "filter_code" or "rgb".
     */
    private fun Activity.generate(index: Int): Intent {
        tapItem(index)
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(273, request.requestCode)
        assertEquals(GarteTiaActivity::class.java.name, request.intent.component?.className)
        assertEquals(photo, request.intent.getStringExtra("extra_file_path"))
        val generate = Robolectric.buildActivity(GarteTiaActivity::class.java, request.intent).setup().get()
        // The generating activity is built from the very request intent and runs until it finishes
        // itself. Its returned path must equal EffectManager.imagePath as read after it finished.
        idleUntil { generate.isFinishing }
        val result = shadowOf(generate).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(generate).resultCode)
        assertEquals(EffectManager.imagePath, result.getStringExtra("extra_file_path"))
        // Delivers the result to the screen under test as if GarteTiaActivity had returned; the
        // idle that follows lets the screen apply it.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, result)
        idle()
        return request.intent
    }

    /** 11 mipmap filters, index 1 preselected; a tap generates and shows the result, a generated index is cached; save. */
    @Test
    fun filterScreen() {
        val screen = open(EffectCode.PHOTO_FILTER_CODE, PhotoFilterActivity::class.java) { PhotoFilterActivity.launch(it) }
        // Reading 11 items also fails if the adapter holds fewer; each thumb id must name a mipmap
        // resource.
        assertEquals(List(11) { "mipmap" }, List(11) { screen.resources.getResourceTypeName(screen.items().getItem(it).thumb) })
        assertEquals(listOf(1), screen.selected())
        // Tapping index 2 must start generation with a filter_code extra of 7.
        assertEquals(7, screen.generate(2).getIntExtra("filter_code", 0))
        assertEquals(listOf(2), screen.selected())
        // sameAs compares every pixel, so the screen must show exactly the file now at
        // EffectManager.imagePath.
        assertTrue(screen.shown(R.id.ivFilterOrigin).sameAs(BitmapFactory.decodeFile(EffectManager.imagePath)))
        screen.tapItem(1)
        screen.tapItem(2)
        // Going back to index 1 and then to the already generated index 2 must start no new
        // for-result activity.
        assertNull(shadowOf(screen).nextStartedActivityForResult)
        assertEquals(listOf(2), screen.selected())
        screen.tap(R.id.tvSave)
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        // With index 0 chosen, save must show the "original not yet changed" toast instead of the
        // saved toast.
        screen.tapItem(0)
        screen.tap(R.id.tvSave)
        assertEquals("原图暂无修改", ShadowToast.getTextOfLatestToast())
    }

    /** A result under shared storage ("/storage" in its path, loaded by coil) also reaches the view that save snapshots. */
    @Test
    fun storageResultReachesSnapshotView() {
        val screen = open(EffectCode.PHOTO_FILTER_CODE, PhotoFilterActivity::class.java) { PhotoFilterActivity.launch(it) }
        screen.tapItem(2)
        val request = shadowOf(screen).nextStartedActivityForResult
        // A temp directory holds a "storage" folder, so the result path contains "/storage"; the
        // 8×8 PNG is solid 0xFF0000, which is Color.RED once decoded.
        val result = File(Files.createTempDirectory("shared").toFile(), "storage/result.png").apply { parentFile.mkdirs() }
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 8) for (y in 0 until 8) setRGB(x, y, 0xFF0000) }, "png", result)
        EffectManager.imagePath = result.path
        // The result intent is built by hand here instead of running GarteTiaActivity.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("extra_file_path", result.path))
        // Passes once the view's bitmap turns red at (0, 0), meaning the file's content reached
        // ivFilterOrigin.
        idleUntil { (screen.requireViewById<ImageView>(R.id.ivFilterOrigin).drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == Color.RED }
    }

    /** 8 lip colours; a tap generates with its colour; save takes the shown picture. */
    @Test
    fun lipsScreen() {
        val screen = open(EffectCode.CHANGE_LIPS_CODE, ChangeLipsActivity::class.java) { ChangeLipsActivity.startWithFile(it) }
        assertEquals(8, screen.items().itemCount)
        // The rgb extra sent for index 2 must be exactly these three values.
        assertArrayEquals(intArrayOf(0x8C, 0x16, 0x04), screen.generate(2).getIntArrayExtra("rgb"))
        assertEquals(listOf(2), screen.selected())
        screen.tap(R.id.tvSave)
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
    }

    /** Results are cached per index and mode (filter, lips); other modes are not cached. */
    @Test
    fun cachePerIndexAndMode() {
        // Built but not set up, since only cacheResult and getCachedResult are called on it.
        val cache = Robolectric.buildActivity(ChangeLipsActivity::class.java).get()
        (1..3).forEach { cache.cacheResult(it, 3, "r$it") }
        // Under mode 3, indices 1 and 2 read back what was cached and index 3 reads back "". Index
        // 2 under mode 4 also gives "".
        assertEquals(listOf("r1", "r2", ""), (1..3).map { cache.getCachedResult(it, 3) })
        assertEquals("", cache.getCachedResult(2, 4))
    }
}
