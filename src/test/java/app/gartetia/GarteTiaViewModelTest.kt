/*
 * Runs the four image operations of GarteTiaViewModel against the test server: valid input must
 * produce a readable image that differs from the photo, and an unreadable file must bring each
 * service's own error text to errorMessage.
 */
package app.gartetia

import com.fendario.common.model.rgbModel
import com.fendario.film.ServerTest
import com.fendario.film.photo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import java.io.File
import javax.imageio.ImageIO

class GarteTiaViewModelTest : ServerTest() {
    // each of the four effects gives an image file unlike the photo
    @Test
    fun effectsGiveNewImages() {
        val vm = GarteTiaViewModel()
        val photo = photo()
        vm.requestPhotoFilterData(photo, 1)
        vm.requestLipsChangeData(photo, rgbModel(200, 30, 60))
        vm.requestSharpenData(photo)
        vm.requestBlackAndWhiteData(photo)
        // Each result is read with ImageIO, so an empty or non-image file fails assertNotNull.
        for (ld in listOf(vm.photoFilterResult, vm.lipsResult, vm.sharpenResult, vm.blackAndWhiteResult)) {
            val out = File(await(ld))
            assertNotNull(ImageIO.read(out))
            assertFalse(out.readBytes().contentEquals(File(photo).readBytes()))
        }
    }

    // a non-image file: the Tencent, Volcengine and Baidu errors of every operation reach errorMessage
    @Test
    fun serviceErrorsReachBlackAndWhiteError() {
        val vm = GarteTiaViewModel()
        // Bytes that are not an image make every service fail to decode.
        val bad = photo("no image".toByteArray())
        for ((call, msg) in listOf<Pair<() -> Unit, String>>(
            { vm.requestPhotoFilterData(bad, 1) } to "Image decode failed",
            { vm.requestLipsChangeData(bad, rgbModel(1, 2, 3)) } to "Image decode failed",
            { vm.requestSharpenData(bad) } to "image decode error",
            { vm.requestBlackAndWhiteData(bad) } to "image format error"
        )) {
            // Cleared before each call so the previous case's message does not linger.
            vm.errorMessage.value = null
            call()
            assertEquals(msg, await(vm.errorMessage))
        }
    }
}
