/*
 * Runs the app from SplashActivity against the server and checks which screen it opens and what it
 * stores in KvStore. splashOpens builds the splash, idles until it finishes and reads the activity
 * it started. Tests first change conf or the Android ID, so the server answers differently. The
 * last test backgrounds HomeActivity for set times to see when the splash is launched again.
 */
package com.fendario.film

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.fendario.app_real.activity.RealMainActivity
import com.fendario.common.model.ConfigModel
import com.fendario.common.model.UserInfoModel
import com.fendario.film.activity.HomeActivity
import com.fendario.film.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import util.KvStore
import java.time.Duration

/** The app's start as the README runs it: launcher -> splash -> home or the real main screen, and the return from background. */
class AppStartTest : ServerTest() {
    private val conf = StandInServer.defaultSettings()
    private val kv = KvStore.getInstance()

    override fun settings() = conf

    /**
     * Replaces the Android ID of d1 that ServerTest sets before each test.
     */
    private fun androidId(id: String) = Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, id)

    @Before
    fun device() {
        // Sets up the provider that initializes ProcessLifecycleOwner, which gives the app
        // process-wide foreground and background events.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
    }

    /** Runs the splash to its end; the class name of the screen it opened. */
    private fun splashOpens(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash finishes only after its server calls complete, so idleUntil polls instead of
        // idling once.
        idleUntil { splash.isFinishing }
        return shadowOf(splash).nextStartedActivity.component?.className
    }

    @Test
    fun launcherReachesHome() {
        assertEquals(HomeActivity::class.java.name, splashOpens())
        assertEquals("d1", kv.getObject("user_info", UserInfoModel::class.java)?.device)
        assertEquals("refund_url", kv.getObject("config_info", ConfigModel::class.java)?.profileKey)
        // Default settings leave both the audit flag and the sign flag false.
        assertFalse(kv.getBoolean("is_audit") || kv.getBoolean("is_sign"))
    }

    @Test
    fun auditSwitchOnOpensRealMainSigned() {
        // Turning the audit switch on and listing d1 as signed sends the splash to
        // RealMainActivity with both flags stored.
        conf["config.056.audit_switch"] = "1"
        conf["signed_devices"] = "d1"
        assertEquals(RealMainActivity::class.java.name, splashOpens())
        assertTrue(kv.getBoolean("is_audit") && kv.getBoolean("is_sign"))
    }

    @Test
    fun splashGoesHomeWhenUserAndAuditFail() {
        // An empty Android ID and no audit switch make both requests fail. The splash must still
        // go home instead of stalling.
        androidId("")
        conf.remove("config.056.audit_switch")
        assertEquals(HomeActivity::class.java.name, splashOpens())
    }

    @Test
    @Config(instrumentedPackages = ["com.fendario.film.MainApplication"])
    fun splashReturnsOnlyAfter15sInBackground() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Backgrounds home, advances the looper clock by the given seconds, brings home back, and
        // returns the activity it started, or null if none.
        val away = { seconds: Long ->
            home.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
            home.restart().resume()
            shadowOf(home.get()).nextStartedActivity
        }
        // 10 s in the background starts nothing. 16 s crosses the 15 s limit and starts the splash
        // with launch_type 2.
        assertNull(away(10))
        val intent: Intent = away(16)
        assertEquals(2, intent.getIntExtra("launch_type", 0))
        // A splash opened with launch_type 2 is expected to finish without starting another
        // screen.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
