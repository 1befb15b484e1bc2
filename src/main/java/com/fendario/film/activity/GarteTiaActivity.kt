/*
 * Runs one image effect on a source photo and routes the result. initData picks the request from
 * the intent extras or from EffectManager.effectCode. The view model answers through one of four
 * result LiveData, or through errorMessage. onGenerated stores the output path in EffectManager
 * and then either returns it to the waiting caller or opens the next screen.
 */
package com.fendario.film.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import app.gartetia.GarteTiaViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.fendario.common.model.rgbModel
import com.fendario.common.ui.base.BaseActivity
import effect.EffectCode
import manager.EffectManager
import utils.ToastUtils

/**
 * 结果生成页：当前功能处理照片，结果路径存入 EffectManager。
 * 以 startForFilter/startForLips 打开时，结果以 extra_file_path 返回调用方；
 * 否则滤镜、唇色先按默认选中项生成再进入对应编辑页，锐化、上色进入结果页。
 * 出错时提示并关闭，不再往下走。
 */
class GarteTiaActivity : BaseActivity() {

    private val viewModel by viewModels<GarteTiaViewModel>()

    /** 原图路径 */
    private var photoPath = ""

    /**
     * Shown before initData sends its request; onGenerated or the error observer hides it again.
     */
    override fun initView() {
        showLoading()
    }

    /**
     * BaseActivity calls this after initData, so the request is already running; LiveData replays
     * its latest value to a new observer, so a result that arrives early is still delivered.
     */
    override fun observeData() {
        viewModel.photoFilterResult.observe(this) { onGenerated(it) }
        viewModel.lipsResult.observe(this) { onGenerated(it) }
        viewModel.sharpenResult.observe(this) { onGenerated(it) }
        viewModel.blackAndWhiteResult.observe(this) { onGenerated(it) }
        // Any failure closes the screen without setting a result, so a caller waiting in
        // onActivityResult gets RESULT_CANCELED.
        viewModel.errorMessage.observe(this) {
            hideLoading()
            ToastUtils.show(it)
            finish()
        }
    }

    override fun initData() {
        // startForFilter, startForLips and startFromCamera pass a file path; start passes only a
        // Uri, which is converted to a file here.
        photoPath = intent.getStringExtra(EXTRA_FILE_PATH)
            ?: UriUtils.uri2File(intent.getParcelableExtra(EXTRA_URI)).absolutePath
        val rgb = intent.getIntArrayExtra(EXTRA_RGB)
        // An explicit filter code takes priority over an rgb extra, which takes priority over the
        // global effect code; hasExtra is used because getIntExtra would fall back to 0.
        when {
            intent.hasExtra(EXTRA_FILTER_CODE) -> viewModel.requestPhotoFilterData(photoPath, intent.getIntExtra(EXTRA_FILTER_CODE, 0))
            // startForLips packs the array as r, g, b at indexes 0, 1 and 2.
            rgb != null -> viewModel.requestLipsChangeData(photoPath, rgbModel(rgb[0], rgb[1], rgb[2]))
            else -> when (EffectManager.effectCode) {
                // 滤镜默认选中第二项，其 code 为 1
                EffectCode.PHOTO_FILTER_CODE.code -> viewModel.requestPhotoFilterData(photoPath, 1)
                EffectCode.CHANGE_LIPS_CODE.code -> viewModel.requestLipsChangeData(photoPath, ChangeLipsActivity.defaultLipColor)
                EffectCode.PHOTO_SHARPEN_CODE.code -> viewModel.requestSharpenData(photoPath)
                else -> viewModel.requestBlackAndWhiteData(photoPath)
            }
        }
    }

    /**
     * The next editor receives the original photoPath, not resultPath; resultPath is published
     * only through EffectManager.imagePath.
     */
    private fun onGenerated(resultPath: String) {
        hideLoading()
        EffectManager.imagePath = resultPath
        // Only startForFilter and startForLips set this flag.
        if (intent.getBooleanExtra(EXTRA_FOR_RESULT, false)) {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_FILE_PATH, resultPath))
        } else when (EffectManager.effectCode) {
            EffectCode.PHOTO_FILTER_CODE.code -> PhotoFilterActivity.launch(photoPath)
            EffectCode.CHANGE_LIPS_CODE.code -> ChangeLipsActivity.startWithFile(photoPath)
            else -> ResultActivity.launch()
        }
        // The screen finishes on both branches, so it never stays on the back stack.
        finish()
    }

    companion object {
        private const val EXTRA_FILE_PATH = "extra_file_path"
        private const val EXTRA_URI = "extra_uri"
        private const val EXTRA_FILTER_CODE = "filter_code"
        private const val EXTRA_RGB = "rgb"
        private const val EXTRA_FOR_RESULT = "for_result"

        /** source：2 相册 */
        fun start(uri: Uri, source: Int) {
            ActivityUtils.startActivity(intent().putExtra(EXTRA_URI, uri).putExtra("source", source))
        }

        /** source：3 拍照；front：是否前置镜头 */
        fun startFromCamera(path: String, source: Int, front: Boolean) {
            ActivityUtils.startActivity(intent().putExtra(EXTRA_FILE_PATH, path).putExtra("source", source).putExtra("front", front))
        }

        /**
         * The result comes back to the caller under requestCode, with the new image path in
         * extra_file_path.
         */
        fun startForFilter(context: Activity, imagePath: String, filterCode: Int, isUpdate: Boolean, requestCode: Int) {
            val intent = intent().putExtra(EXTRA_FILE_PATH, imagePath).putExtra(EXTRA_FILTER_CODE, filterCode)
            context.startActivityForResult(intent.putExtra(EXTRA_FOR_RESULT, true).putExtra("is_update", isUpdate), requestCode)
        }

        fun startForLips(context: Activity, imagePath: String, rgbModel: rgbModel, isUpdate: Boolean, requestCode: Int) {
            val intent = intent().putExtra(EXTRA_FILE_PATH, imagePath).putExtra(EXTRA_RGB, intArrayOf(rgbModel.r, rgbModel.g, rgbModel.b))
            context.startActivityForResult(intent.putExtra(EXTRA_FOR_RESULT, true).putExtra("is_update", isUpdate), requestCode)
        }

        /**
         * Built on the application context, so these starters need no Activity.
         */
        private fun intent() = Intent(Utils.getApp(), GarteTiaActivity::class.java)
    }
}
