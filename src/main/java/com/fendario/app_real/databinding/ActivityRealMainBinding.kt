/*
 * Wraps the inflated main layout and looks up its bottom navigation view once, when the binding is
 * constructed.
 */
package com.fendario.app_real.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import com.fendario.app_real.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** activity_real_main.xml 的视图绑定 */
class ActivityRealMainBinding(val root: View) {
    /**
     * requireViewById throws if the layout lacks this id, so a mismatched layout fails as soon as
     * the binding is built.
     */
    val realBottomNavigationView: BottomNavigationView = ViewCompat.requireViewById(root, R.id.realBottomNavigationView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityRealMainBinding(inflater.inflate(R.layout.activity_real_main, null))
    }
}
