/*
 * Robolectric tests of RealMainActivity against the server, whose settings live in conf. Results
 * land in KvStore and on the app event bus, so most tests open the activity and then poll stored
 * values with idleUntil. The Manager singleton's main field decides whether the task tab can
 * appear. The After method clears that field, so one test's setting cannot change the next test's
 * tabs.
 */
package com.fendario.app_real.activity

import ad.SplashAdManager
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.fendario.app_real.R
import com.fendario.app_real.model.RealFailImageModel
import com.fendario.app_real.model.event.HideIAAEvent
import com.fendario.app_real.model.event.RefreshMineEvent
import com.fendario.app_real.model.event.RefreshUserInfoEvent
import com.fendario.common.model.UserInfoModel
import com.fendario.film.ServerTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jxzy.task.Manager
import eventbus.AppEventBus
import eventbus.EventBusProvider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import util.KvStore

/** The real main screen with the stand-in server: user and config stored, tabs by flags, events, template prefetch. */
class RealMainActivityTest : ServerTest() {
    /**
     * settings returns this object. Tests change its entries in their bodies, after the server has
     * started, and expect the screen to see the change.
     */
    private val conf = StandInServer.defaultSettings()
    private val kv = KvStore.getInstance()
    private val bus = EventBusProvider.getEventBus(AppEventBus::class.java)

    override fun settings() = conf

    @After
    fun noTaskSdk() {
        // Manager is a process-wide singleton, so a main value set here would otherwise carry into
        // later tests.
        Manager.getInstance().main = null
    }

    /**
     * Robolectric's setup runs create, start, postCreate, resume and visible, so the activity is
     * fully shown when this returns.
     */
    private fun open() = Robolectric.buildActivity(RealMainActivity::class.java).setup()

    private fun RealMainActivity.bar() = requireViewById<BottomNavigationView>(R.id.realBottomNavigationView)

    private fun RealMainActivity.nav() = findNavController(R.id.real_nav_host_fragment)

    /**
     * The user record stored in KvStore under user_info, or null when it is absent.
     */
    private fun user() = kv.getObject("user_info", UserInfoModel::class.java)

    @Test
    fun storesUserAndRefundUrlAndDestroysAdManager() {
        conf["member_devices"] = "d1"
        // Removing any sticky RefreshMineEvent first means only an event posted during this run
        // can set mineRefreshed.
        bus.removeStickyEvent(RefreshMineEvent::class.java.name)
        val c = open()
        var mineRefreshed = false
        bus.observeEvent(c.get(), RefreshMineEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, true) { e: RefreshMineEvent ->
            mineRefreshed = e.refresh
        }
        // The event and the stored refund_url both arrive asynchronously from server answers, so
        // the test waits for both before asserting.
        idleUntil { mineRefreshed && kv.getString("refund_url").isNotEmpty() }
        assertEquals("d1", user()?.device)
        assertTrue(kv.getBoolean("is_vip") && kv.getBoolean("is_not_new_people"))
        assertEquals(conf["config.056.refund_url"], kv.getString("refund_url"))
        assertFalse("loading dialog gone", ShadowDialog.getLatestDialog().isShowing)
        // Reflection reads the private field because the activity does not expose it. Destroying
        // the activity must mark that manager destroyed.
        val ad = RealMainActivity::class.java.getDeclaredField("mAdRewardManager").apply { isAccessible = true }.get(c.get()) as SplashAdManager
        assertFalse(ad.isDestroyed)
        c.pause().stop().destroy()
        assertTrue(ad.isDestroyed)
    }

    @Test
    fun moneyTabsOnlyWhenAuditedUnsignedWithTaskSdk() {
        // Each key lists is_audit, is_sign and whether the task SDK is present. Only an audited,
        // unsigned run with the SDK gives money tabs. For example, [true, false, true] expects
        // real_nav_graph_money with taskMainFragment selected. [true, true, true] expects
        // real_nav_graph with realHomeFragment.
        for ((flags, money) in mapOf(listOf(true, false, true) to true, listOf(true, true, true) to false,
                listOf(true, false, false) to false, listOf(false, false, true) to false)) {
            kv.putBoolean("is_audit", flags[0])
            kv.putBoolean("is_sign", flags[1])
            Manager.getInstance().main = if (flags[2]) Any() else null
            val a = open().get()
            val expected = if (money) listOf(R.id.real_nav_graph_money, R.id.taskMainFragment) else listOf(R.id.real_nav_graph, R.id.realHomeFragment)
            // Comparing a pair in one assert reports both the graph id and the selected tab when
            // it fails.
            assertEquals(expected, listOf(a.nav().graph.id, a.bar().selectedItemId))
        }
    }

    @Test
    fun eventsRefreshUserAndHideTaskTab() {
        kv.putBoolean("is_audit", true)
        Manager.getInstance().main = Any()
        val a = open().get()
        idleUntil { user() != null }
        // Overwriting the stored user makes the later wait depend on RefreshUserInfoEvent bringing
        // a fresh record, not on the one from start-up.
        kv.putString("user_info", null)
        bus.postEvent(RefreshUserInfoEvent::class.java.name, RefreshUserInfoEvent(true), 0)
        bus.postEvent(HideIAAEvent::class.java.name, HideIAAEvent(true), 0)
        idleUntil { user() != null }
        // After HideIAAEvent, the task entry is expected to be gone from the bottom bar's menu.
        assertNull(a.bar().menu.findItem(R.id.taskMainFragment))
    }

    @Test
    fun bottomBarSwitchesTabsKeepingFragments() {
        val a = open().get()
        for (tab in listOf(R.id.realMineFragment, R.id.realHomeFragment)) {
            a.requireViewById<View>(tab).performClick()
            // The click's navigation runs on the main looper, so the looper is idled before the
            // destination is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab, a.nav().currentDestination?.id)
        }
        // After the last click lands on home, the fragments outside the NavHostFragment are
        // expected to be one shown and one hidden. This means tab fragments are hidden rather than
        // removed.
        assertEquals(listOf(false, true), a.supportFragmentManager.fragments.filter { it !is NavHostFragment }.map { it.isHidden })
    }

    @Test
    fun templatePrefetchRetriesOnlyFailedImages() {
        val c = open()
        val failed = { kv.getObject("image_fail_model", RealFailImageModel::class.java)?.imgList }
        // With default settings, exactly one template image is expected to fail and be recorded
        // for retry.
        idleUntil { failed()?.size == 1 }
        assertEquals(listOf("${server.url()}/templates/template_4.jpg"), failed())
        conf["templates"] = "template_4"
        // After the templates entry changes, pausing and resuming the activity is expected to
        // retry the recorded failure until the list is empty.
        c.pause().resume()
        idleUntil { failed()!!.isEmpty() }
    }
}
