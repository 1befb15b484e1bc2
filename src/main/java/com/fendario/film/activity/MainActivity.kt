/*
 * Hosts a bottom navigation bar tied to the NavHostFragment in the layout. initView makes the
 * status bar transparent in light mode and then wires up navigation. initData runs
 * AppInitializer.init.
 */
package com.fendario.film.activity

import android.view.LayoutInflater
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.fendario.common.ui.base.BaseActivity
import com.fendario.film.R
import databinding.ActivityMainBinding
import util.AppInitializer
import util.StatusBarUtils

class MainActivity : BaseActivity() {

    private lateinit var navHostFragment: NavHostFragment

    // Inflated through the binding's static inflate method and set as the content view
    private val binding: ActivityMainBinding by lazy {
        val binding = ActivityMainBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityMainBinding
        setContentView(binding.root)
        binding
    }

    companion object {
    }

    override fun initData() {
        AppInitializer.init()
    }

    override fun initView() {
        StatusBarUtils.transparent(this)
        StatusBarUtils.setLightMode(this, true)
        setupNavigation()
    }

    private fun setupNavigation() {
        // A null tint keeps each icon's own colours, and a null background removes the item
        // background. Touching binding here also sets the content view, which the fragment lookup
        // below relies on.
        binding.bottomNavigationView.itemIconTintList = null
        binding.bottomNavigationView.itemBackground = null
        // The cast throws if the view with this id does not hold a NavHostFragment.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        // After this, the selected item follows the current destination, and tapping an item
        // navigates to it.
        binding.bottomNavigationView.setupWithNavController(navHostFragment.navController)
        // Sets the icon size in pixels from the size_5 dimension.
        binding.bottomNavigationView.itemIconSize = resources.getDimensionPixelSize(R.dimen.size_5)
    }
}
