/*
 * Checks PrivacyActivity for type extras 0, 1 and 2. For each, its WebView must load the matching
 * page under the server's /pages path, and the title bar must show the matching title.
 * AboutActivity is checked for its title only.
 */
package com.fendario.common.activity

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import com.fendario.common.R
import com.fendario.common.widget.TitleBar
import com.fendario.film.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The agreement pages by type, on the stand-in server's address, and the about page. */
class PrivacyActivityTest : ServerTest() {
    /**
     * Reads the text of the TitleBar's inner title view, which both tests use for their title
     * checks.
     */
    private fun title(a: android.app.Activity) = a.requireViewById<TitleBar>(R.id.topTitleBar).titleView.text.toString()

    @Test
    fun typePicksPageAndTitle() {
        for ((type, page, name) in listOf(Triple(0, "agreement", "用户协议"), Triple(1, "privacy", "隐私政策"), Triple(2, "service", "联系客服"))) {
            val intent = Intent(RuntimeEnvironment.getApplication(), PrivacyActivity::class.java).putExtra("type", type)
            val a = Robolectric.buildActivity(PrivacyActivity::class.java, intent).setup().get()
            // The WebView is expected to be the first child of the container view.
            val web = a.requireViewById<ViewGroup>(R.id.container).getChildAt(0) as WebView
            // Robolectric's WebView shadow records the URL last passed to loadUrl without loading
            // it, so no network fetch is needed.
            assertEquals("${server.url()}/pages/$page.html", shadowOf(web).lastLoadedUrl)
            assertEquals(name, title(a))
        }
    }

    @Test
    fun aboutShowsTitle() {
        assertEquals("关于我们", title(Robolectric.buildActivity(AboutActivity::class.java).setup().get()))
    }
}
