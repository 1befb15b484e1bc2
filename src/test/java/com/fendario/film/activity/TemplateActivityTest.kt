/*
 * Robolectric test of the template flow. The list shows templates in a two-column grid, and a tap
 * stores the chosen template in EffectManager. The details screen, built from the intent the list
 * started, shows that template's image. Its replace button asks for the camera permission: it
 * starts nothing when refused and starts CameraActivity when granted. replace runs one permission
 * round and reports which activity, if any, was started.
 */
package com.fendario.film.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendario.film.R
import data.TemplateData
import manager.EffectManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TemplateActivityTest {
    /**
     * Returns the class name of the first started activity that has a component, or null.
     */
    private fun replace(details: TemplateDetailsActivity, result: Int): String? {
        details.tap(R.id.tvTemplateReplace)
        val request = shadowOf(details).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The shadow grant comes before the callback, so any permission check the screen makes
        // afterwards agrees with the result passed in.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(details.application).grantPermissions(*request.requestedPermissions)
        // The result callback is called directly with every entry set to result, since Robolectric
        // shows no permission dialog.
        details.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        idle()
        // generateSequence stops at the first null, so an empty queue gives null; intents without
        // a component are taken from the queue and skipped.
        return generateSequence { shadowOf(details).nextStartedActivity }.mapNotNull { it.component?.className }.firstOrNull()
    }

    /** List in two columns -> details with the template as background -> replace asks for permissions -> camera once granted. */
    @Test
    fun templateToCamera() {
        val list = Robolectric.buildActivity(TemplateListActivity::class.java).setup().get()
        val grid = list.requireViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(TemplateData.getTemplates(0).size, grid.adapter!!.itemCount)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(TemplateData.getTemplates(0)[2], EffectManager.template)

        val details = Robolectric.buildActivity(TemplateDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // Waits up to 500 × 10 ms for the background drawable without failing itself; a drawable
        // that never arrives surfaces in the pixel check below.
        repeat(500) { if (details.requireViewById<ImageView>(R.id.ivTemplateBg).drawable == null) Thread.sleep(10).also { idle() } }
        val expected = BitmapFactory.decodeResource(details.resources, EffectManager.template.imageRes)
        assertEquals(expected.getPixel(0, 0), details.shown(R.id.ivTemplateBg).getPixel(0, 0))

        // Denied first, then granted. The denied round empties the queue, so the granted round
        // sees only what it started.
        assertNull(replace(details, PackageManager.PERMISSION_DENIED))
        assertEquals(CameraActivity::class.java.name, replace(details, PackageManager.PERMISSION_GRANTED))
    }
}
