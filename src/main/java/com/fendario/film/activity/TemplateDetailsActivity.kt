/*
 * Shows the template held in EffectManager.template, and its replace button goes through
 * PermissionHelper before opening the camera. The image is loaded in initView and again in
 * onNewIntent. When the activity is reused with a new intent, it therefore shows whatever template
 * EffectManager holds at that moment.
 */
package com.fendario.film.activity

import analytics.Analytics
import android.content.Intent
import android.view.LayoutInflater
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.fendario.common.ui.base.BaseActivity
import databinding.ActivityTemplateDetailsBinding
import manager.EffectManager
import util.PermissionHelper

/**
 * 模板详情页
 * @className：TemplateDetailsActivity
 */
class TemplateDetailsActivity : BaseActivity() {

    private val binding: ActivityTemplateDetailsBinding by lazy {
        // 通过反射调用绑定类的 inflate 方法创建视图绑定，并设为内容视图
        val viewBinding = ActivityTemplateDetailsBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityTemplateDetailsBinding
        setContentView(viewBinding.root)
        viewBinding
    }

    override fun initView() {
        // 顶部标题栏
        binding.topTitleBar.setBack()
        binding.topTitleBar.setStatusBarHeight(true)
        binding.topTitleBar.setTitle("背景模板")

        // 加载背景图
        binding.ivTemplateBg.load(EffectManager.template.imageRes)

        // 模板替换
        val tvTemplateReplace = binding.tvTemplateReplace
        tvTemplateReplace.setOnClickListener {
            tvTemplateReplace.isClickable = false
            // The camera opens only from the callback passed to PermissionHelper.request, not
            // directly from the click.
            PermissionHelper.request(this) { CameraActivity.start() }
            // 防止重复点击，1 秒后恢复可点击
            tvTemplateReplace.postDelayed({ tvTemplateReplace.isClickable = true }, 1000L)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        binding.ivTemplateBg.load(EffectManager.template.imageRes)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Sends the page event with the template name on every resume, including returns from the
        // camera, not only on the first open.
        Analytics.track("模板详情页", EffectManager.template.name)
    }

    companion object {
        /**
         * 启动
         */
        fun launch() {
            ActivityUtils.startActivity(TemplateDetailsActivity::class.java)
        }
    }
}
