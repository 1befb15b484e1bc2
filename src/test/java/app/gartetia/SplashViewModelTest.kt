/*
 * Runs SplashViewModel's startup requests against the test server and checks that each result
 * lands in its own LiveData, then that an unknown key and an unreachable address both come back
 * with succ false.
 */
package app.gartetia

import com.fendario.common.model.ConfigModelReq
import com.fendario.common.model.CreateUserReq
import com.fendario.common.model.QueryUserSignReq
import com.fendario.film.ServerTest
import constants.UrlConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.net.ServerSocket

class SplashViewModelTest : ServerTest() {
    /**
     * Extends the base server settings: device dev-m is listed as member and as signed, and
     * group_key of product 056 is b, matching the asserts below.
     */
    override fun settings() = super.settings().apply {
        setProperty("member_devices", "dev-m")
        setProperty("signed_devices", "dev-m")
        setProperty("config.056.group_key", "b")
    }

    // user (member and signed as set on the server) and the three configs land each in its own LiveData
    @Test
    fun startupCallsLandInTheirLiveData() {
        val vm = SplashViewModel()
        vm.createUserOrQuery(CreateUserReq(productId = "056", device = "dev-m"))
        vm.fetchConfigInfo(ConfigModelReq("056", "refund_url"))
        vm.fetchGroupConfig(ConfigModelReq("056", "group_key"))
        vm.fetchAuditStatusConfig(ConfigModelReq("056", "audit_switch"))
        val user = await(vm.getUserInfoLiveData()).data
        assertEquals("1", user.isMember)
        // The sign query needs the userId from user creation, so it is sent only after that result
        // is awaited.
        vm.queryUserSign(QueryUserSignReq("056", user.userId))
        assertEquals("1", await(vm.getUserSignLiveData()).data)
        assertEquals("https://example.com/refund.html", await(vm.getConfigInfoLiveData()).data.profileValue)
        assertEquals("b", await(vm.getGroupConfigLiveData()).data.profileValue)
        assertEquals("0", await(vm.getAuditStatusLiveData()).data.profileValue)
    }

    // an unknown config key and an unreachable server both give succ false
    @Test
    fun failuresGiveSuccFalse() {
        val vm = SplashViewModel()
        vm.fetchConfigInfo(ConfigModelReq("056", "no_such_key"))
        assertFalse(await(vm.getConfigInfoLiveData()).succ)
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there, so the request cannot connect.
        UrlConstants.serviceAddress = "http://localhost:" + ServerSocket(0).use { it.localPort }
        vm.createUserOrQuery(CreateUserReq(productId = "056", device = "dev-m"))
        assertFalse(await(vm.getUserInfoLiveData()).succ)
    }
}
