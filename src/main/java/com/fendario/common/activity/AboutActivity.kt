/*
 * Shows a fixed About screen. start() launches it through ActivityUtils, initView configures the
 * title bar and initData does nothing.
 */
package com.fendario.common.activity

import android.view.LayoutInflater
import com.blankj.utilcode.util.ActivityUtils
import com.fendario.common.ui.base.BaseActivity
import databinding.ActivityAboutBinding

class AboutActivity : BaseActivity() {

    companion object {
        fun start() {
            ActivityUtils.startActivity(AboutActivity::class.java)
        }
    }

    // Inflated through the binding's static "inflate" factory and set as the content view
    private val binding: ActivityAboutBinding by lazy {
        (ActivityAboutBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityAboutBinding).apply {
            setContentView(root)
        }
    }

    override fun initData() {

    }

    override fun initView() {
        // This first access to binding triggers the lazy inflation, which also sets the content
        // view.
        binding.topTitleBar.setStatusBarHeight(true)
        // The lambda passed with the title is empty.
        binding.topTitleBar.setTitle("关于我们") {
        }
    }
}
