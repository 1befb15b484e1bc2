/*
 * Shows the home screen, where each image entry opens another screen. Most entries store an effect
 * code in EffectManager and then start CameraActivity, and they log an analytics event naming the
 * effect; ivMore opens MineActivity instead. The first access to binding builds the layout and
 * sets it as the content view. initData runs AppInitializer.init.
 */
package com.fendario.film.activity

import analytics.Analytics
import android.view.LayoutInflater
import com.blankj.utilcode.util.ActivityUtils
import com.fendario.common.ui.base.BaseActivity
import databinding.ActivityHomeBinding
import effect.EffectCode
import manager.EffectManager
import util.AppInitializer

class HomeActivity : BaseActivity() {

    // Inflated through the binding's static inflate method and set as the content view
    private val binding: ActivityHomeBinding by lazy {
        val binding = ActivityHomeBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityHomeBinding
        setContentView(binding.root)
        binding
    }

    companion object {
        /**
         * Starts the screen by class only, with no extras, so it carries no state of its own.
         */
        fun start() = ActivityUtils.startActivity(HomeActivity::class.java)
    }

    override fun initView() {
        // Each entry is disabled for one second after a click to ignore repeated taps
        binding.ivBanner.setOnClickListener {
            it.isClickable = false
            launchPhotoFilter()
            // The delayed task runs on the view's own handler after 1000 ms and makes the same
            // view clickable again.
            it.postDelayed({ it.isClickable = true }, 1000)
        }

        // ivBanner, ivCamera and ivTwo share launchPhotoFilter, so all three open the camera with
        // the same filter effect.
        binding.ivCamera.setOnClickListener {
            it.isClickable = false
            launchPhotoFilter()
            it.postDelayed({ it.isClickable = true }, 1000)
        }

        binding.ivMore.setOnClickListener {
            it.isClickable = false
            MineActivity.launch()
            it.postDelayed({ it.isClickable = true }, 1000)
        }

        binding.ivOne.setOnClickListener {
            it.isClickable = false
            launchCameraEffect(EffectCode.CHANGE_LIPS_CODE)
            // The event is tracked after the camera has been started, so it is logged even while
            // the next screen is opening.
            Analytics.track("试唇色加载动画")
            it.postDelayed({ it.isClickable = true }, 1000)
        }

        binding.ivTwo.setOnClickListener {
            it.isClickable = false
            launchPhotoFilter()
            it.postDelayed({ it.isClickable = true }, 1000)
        }

        binding.ivThree.setOnClickListener {
            it.isClickable = false
            launchCameraEffect(EffectCode.PHOTO_SHARPEN_CODE)
            Analytics.track("图像锐化加载动画")
            it.postDelayed({ it.isClickable = true }, 1000)
        }

        binding.ivFour.setOnClickListener {
            it.isClickable = false
            launchCameraEffect(EffectCode.PHOTO_UP_COLOR_CODE)
            Analytics.track("照片上色")
            it.postDelayed({ it.isClickable = true }, 1000)
        }
    }

    override fun initData() {
        AppInitializer.init()
    }

    private fun launchPhotoFilter() {
        launchCameraEffect(EffectCode.PHOTO_FILTER_CODE)
        Analytics.track("精美滤镜加载动画")
    }

    private fun launchCameraEffect(effect: EffectCode) {
        // start() passes nothing, so the chosen effect reaches the camera only through this shared
        // field. It must therefore be set before the start call, and each launch overwrites the
        // value left by the previous one.
        EffectManager.effectCode = effect.code
        CameraActivity.start()
    }
}
