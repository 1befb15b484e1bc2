/*
 * Shows the image named by EffectManager.imagePath, logs an analytics event chosen by
 * EffectManager.effectCode, and lets the user save the shown picture or go back to the camera.
 * Both values come from EffectManager rather than the intent, so they must be set before launch is
 * called. Saving reads the bitmap back out of ivBg, so it only succeeds once that view holds a
 * BitmapDrawable.
 */
package com.fendario.film.activity

import analytics.Analytics
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import com.blankj.utilcode.util.ActivityUtils
import com.fendario.common.ui.base.BaseActivity
import coil.load
import databinding.ActivityResultBinding
import effect.EffectCode
import manager.EffectManager
import util.ImageSaver
import utils.ToastUtils

/**
 * 结果生成页
 * @className：ResultActivity
 */
class ResultActivity : BaseActivity() {

    private val binding: ActivityResultBinding by lazy {
        // 通过反射调用绑定类的 inflate 方法创建视图绑定，并设为内容视图
        val viewBinding = ActivityResultBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityResultBinding
        setContentView(viewBinding.root)
        viewBinding
    }

    override fun initView() {
        // 顶部标题栏
        binding.topTitleBar.setStatusBarHeight(true)
        binding.topTitleBar.setTitle("结果生成", "#FFFFFFFF")

        // 加载背景图
        EffectManager.imagePath?.let { loadBackground(it) }

        // 其他点击事件
        bindClickListeners()
    }

    /**
     * 加载背景图
     */
    fun loadBackground(imageUrl: String) {
        // 网络图片加载
        if (imageUrl.startsWith("http")) {
            // startsWith("http") also matches https URLs, which Coil loads asynchronously. Any
            // other string is treated as a file path, and decodeFile returns null for an
            // unreadable file, which leaves the view empty.
            binding.ivBg.load(imageUrl)
        } else {
            // 本地图片加载
            binding.ivBg.setImageBitmap(BitmapFactory.decodeFile(imageUrl))
        }
    }

    override fun initData() {
        val effectCode = EffectManager.effectCode
        // Only these four effect codes send an event, and any other code leaves the page
        // untracked.
        if(effectCode == EffectCode.PHOTO_UP_COLOR_CODE.code){ //老照片上色结果页
            Analytics.track("老照片上色结果页")
        }else if(effectCode == EffectCode.PHOTO_FILTER_CODE.code){ //照片滤镜
            Analytics.track("照片滤镜")
        }else if(effectCode == EffectCode.CHANGE_LIPS_CODE.code){  //试唇色结果页
            Analytics.track("试唇色结果页")
        }else if(effectCode == EffectCode.PHOTO_SHARPEN_CODE.code){ //图片锐化
            Analytics.track("图片锐化")
        }
    }

    /**
     * 其他点击事件
     */
    fun bindClickListeners() {
        // 保存
        val tvSave = binding.tvSave
        tvSave.setOnClickListener {
            tvSave.isClickable = false
            // The cast throws when the view has no drawable or holds another drawable type, for
            // example before the image has loaded. The catch turns that into null, so the failure
            // toast is shown instead of a crash.
            val bitmap: Bitmap? = try {
                (binding.ivBg.drawable as BitmapDrawable).bitmap
            } catch (e: Exception) {
                null
            }
            if (bitmap == null) {
                ToastUtils.show("保存失败")
            } else {
                // 显示等待视图
                showLoading()
                // Both callbacks hide the loading view and toast the message they receive. The
                // toast goes through runOnUiThread so it still shows if the callback arrives off
                // the main thread.
                ImageSaver.save(bitmap, {
                    // 隐藏等待视图
                    hideLoading()
                    runOnUiThread { ToastUtils.show(it) }
                }, {
                    // 隐藏等待视图
                    hideLoading()
                    runOnUiThread { ToastUtils.show(it) }
                })
            }
            // 防止重复点击，1 秒后恢复可点击
            tvSave.postDelayed({ tvSave.isClickable = true }, 1000L)
        }

        // 下一张
        val tvNext = binding.tvNext
        tvNext.setOnClickListener {
            tvNext.isClickable = false
            // finish takes this page off the back stack, so backing out of the camera does not
            // return to the old result.
            CameraActivity.start()
            finish()
            // 防止重复点击，1 秒后恢复可点击
            tvNext.postDelayed({ tvNext.isClickable = true }, 1000L)
        }
    }

    companion object {
        /**
         * 启动
         */
        fun launch() {
            ActivityUtils.startActivity(ResultActivity::class.java)
        }
    }
}
