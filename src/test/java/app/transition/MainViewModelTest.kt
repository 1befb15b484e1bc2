/*
 * Drives MainViewModel's LiveData through the server that ServerTest starts, using await to idle
 * the main looper until each result arrives.
 */
package app.transition

import com.fendario.common.model.ConfigModelReq
import com.fendario.common.model.CreateUserReq
import com.fendario.film.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MainViewModelTest : ServerTest() {
    // the same device twice gives the same user; refund_url comes from the server's settings
    @Test
    fun createsUserOnceAndReadsConfig() {
        val vm = MainViewModel()
        val req = CreateUserReq(productId = "056", device = "dev-1")
        vm.createUserOrQuery(req)
        val first = await(vm.userInfoLiveData)
        assertTrue(first.succ)
        // await returns as soon as the value is non-null. Without this reset, the second await
        // would return the first result at once and prove nothing.
        vm.userInfoLiveData.value = null
        vm.createUserOrQuery(req)
        assertEquals(first.data.userId, await(vm.userInfoLiveData).data.userId)
        vm.getConfigInfo(ConfigModelReq("056", "refund_url"))
        assertEquals("https://example.com/refund.html", await(vm.configLiveData).data.profileValue)
    }
}
