package com.fendario.film.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fendario.film.R
import com.fendario.film.ServerTest
import com.fendario.film.photo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

class CameraActivityTest : ServerTest() {
    /** On API 33 and later (this host's 35) only the camera: the legacy storage pair is never granted there. */
    private val permissions = arrayOf(Manifest.permission.CAMERA)
    private val camera = open()

    private fun open() = Robolectric.buildActivity(CameraActivity::class.java).setup().get()

    private fun CameraActivity.answer(which: Int) {
        val dialog = (supportFragmentManager.findFragmentByTag("PermissionDialog") as DialogFragment).dialog as AlertDialog
        dialog.getButton(which).performClick()
        idle()
    }

    /** Without permissions the shutter asks: cancel closes the screen; confirm requests them and a denial closes it. */
    @Test
    fun shutterAsksForPermissions() {
        camera.tap(R.id.ivCameraBtn)
        camera.answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(camera.isFinishing)
        val second = open()
        second.tap(R.id.ivCameraBtn)
        second.answer(DialogInterface.BUTTON_POSITIVE)
        val request = shadowOf(second).lastRequestedPermission
        assertArrayEquals(permissions, request.requestedPermissions)
        second.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(1) { PackageManager.PERMISSION_DENIED })
        idle()
        assertTrue(second.isFinishing)
    }

    /** Taps the shutter; the screen the written photo opens (written on the app's CameraX executor). */
    private fun capture(): Intent {
        camera.tap(R.id.ivCameraBtn)
        var next: Intent? = null
        idleUntil { started()?.also { next = it } != null }
        return next!!
    }

    /** With permissions a capture writes a JPEG for the generate screen; the lens switch makes the next one front. */
    @Test
    fun captureAndSwitchLens() {
        shadowOf(camera.application).grantPermissions(*permissions)
        val back = capture()
        assertEquals(GarteTiaActivity::class.java.name, back.component?.className)
        assertEquals(listOf<Byte>(-1, -40), File(back.getStringExtra("extra_file_path")!!).readBytes().take(2))
        assertFalse(back.getBooleanExtra("front", true))
        camera.tap(R.id.ivReversalBtn)
        assertTrue(capture().getBooleanExtra("front", false))
    }

    /** The album asks first (cancel keeps the screen), then the picked image goes to the generate screen. */
    @Test
    fun albumPickOpensGenerate() {
        camera.tap(R.id.ivPhoto)
        camera.answer(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(camera.isFinishing)
        camera.tap(R.id.ivPhoto)
        camera.answer(DialogInterface.BUTTON_POSITIVE)
        val pick = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val picked = Uri.fromFile(File(photo()))
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        val next = started()
        assertEquals(GarteTiaActivity::class.java.name, next.component?.className)
        assertEquals(picked, next.getParcelableExtra("extra_uri"))
    }
}
