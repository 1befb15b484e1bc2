package app.transition

import com.fendario.film.photo
import com.fendario.app_real.model.RealPhotoFilterModel
import com.fendario.film.ServerTest
import helper.TemplateImageUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TransitionViewModelTest : ServerTest() {
    // text-to-image: the start gives a task id, its query a finished image URL; empty text gives the service error
    @Test
    fun textToImage() {
        val vm = TransitionViewModel()
        vm.requestVilgAi("一只猫", "油画")
        vm.requestVilgAiData(await(vm.progress))
        val result = await(vm.vilgAiResult)
        assertEquals(1, result.status)
        assertTrue(result.img!!.startsWith(server.url() + "/vilg/"))
        vm.requestVilgAi("", "油画")
        assertEquals("invalid parameter: text", await(vm.errorMsg))
    }

    // change background (named and unknown background) and cartoon face (photo and non-image)
    @Test
    fun editTasks() {
        val vm = TransitionViewModel()
        val photo = photo()
        vm.startEditTask(photo, 3, "template_bg_1")
        assertNotNull(await(vm.bitmapResult))
        vm.startEditTask(photo, 3, "no_such_bg")
        assertEquals("生成失败", await(vm.errorMsg))
        vm.startEditTask(photo, 4, null)
        assertNotNull(await(vm.cartoonFaceResult).image)
        vm.errorMsg.value = null
        vm.startEditTask(photo("no image".toByteArray()), 4, null)
        assertEquals("image format error", await(vm.errorMsg))
    }

    // both face view models: merge onto a served template, the service's error text, a missing photo
    @Test
    fun faceGeneration() {
        val urls = TemplateImageUrls.getUrls()
        for (vm in listOf(AiFaceViewModel(), DesignHairViewModel())) {
            vm.generateFromPhoto(photo(), RealPhotoFilterModel(urls[0]))
            val response = await(vm.faceResponse)
            assertEquals(0, response.error_code)
            assertNotNull(response.result!!.merge_image)
            vm.generateFromPhoto(photo(), RealPhotoFilterModel(urls[3]))
            assertEquals("template image not found", await(vm.errorMessage))
            vm.errorMessage.value = null
            vm.generateFromPhoto("/no/such/photo.jpg", RealPhotoFilterModel(urls[0]))
            assertEquals("生成失败", await(vm.errorMessage))
        }
    }
}
