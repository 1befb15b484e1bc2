/*
 * Shows a photo with a horizontal list of filter or lip options and saves the displayed result.
 * Picking an item first looks up a cached result path for that item's index. If there is none,
 * GarteTiaActivity is opened with the source image, and its result comes back through
 * onActivityResult into updateFilter, which shows the image, caches it and moves the selection
 * mark. Subclasses supply the source path and the list. The mode read in initView decides which
 * view is visible, which cache map is used and how the save button captures the bitmap.
 */
package com.fendario.film.base

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.PhotoFilterAdapter
import coil.load
import com.fendario.common.model.PhotoFilterModel
import com.fendario.film.activity.GarteTiaActivity
import databinding.ActivityPhotoFilterBinding
import effect.EffectCode
import manager.EffectManager
import util.ImageSaver
import utils.ToastUtils
import java.io.File

abstract class BasePhotoFilterActivity : TencentApiCacheActivity() {

    /** 上一个选中的滤镜 */
    private lateinit var lastInfo: PhotoFilterModel

    /** 最新选中的滤镜 */
    private lateinit var newInfo: PhotoFilterModel

    /**
     * Inflated on first access by BindingInflater, which also sets it as the content view, so the
     * first read in initView installs the layout.
     */
    private val binding: ActivityPhotoFilterBinding by lazy(BindingInflater(this))

    // 原图路径，生成返回后为api处理后的图片
    private var sourcePath = ""

    private lateinit var adapter: PhotoFilterAdapter
    /**
     * Each model's index must equal its position here, because updateFilter replaces items with
     * removeAt and add at that index.
     */
    private lateinit var arrayData: ArrayList<PhotoFilterModel>

    /** 当前选中内容所在 */
    private var selectedIndex = 0

    /** 当前展示的图片 */
    private var currentPath = ""

    /** 类型：美颜、美妆 */
    private var mode = EffectCode.PHOTO_FILTER_CODE.code

    /**
     * @return 滤镜列表数据
     */
    abstract fun createFilterList(): ArrayList<PhotoFilterModel>

    /**
     * Mode and currentPath are read before setupAdapter, because the adapter, the initial
     * selection and the cache lookups all depend on them.
     */
    override fun initView() {
        // 原图片
        sourcePath = getFilePath()
        // 类型
        mode = EffectManager.effectCode
        // 当前图片路径
        currentPath = EffectManager.imagePath

        // 标题栏
        binding.titleBar.setTitle("结果生成", "#FFFFFFFF")
        binding.titleBar.setStatusBarHeight(true)

        // Filter mode shows the container that is later snapshotted for saving; any other mode
        // shows only ivFilterContent, whose drawable is saved directly.
        if (mode == EffectCode.PHOTO_FILTER_CODE.code) {
            binding.clFilmContainer.setVisibility(View.VISIBLE)
            binding.ivFilterContent.setVisibility(View.GONE)
        } else {
            binding.clFilmContainer.setVisibility(View.GONE)
            binding.ivFilterContent.setVisibility(View.VISIBLE)
        }

        // 设置功能列表
        setupAdapter()

        // 结果保存
        setupSaveButton()

        // 展示图片
        showImage(currentPath)
    }

    /**
     * 跳转到结果生成页面
     */
    private fun generate(info: PhotoFilterModel) {
        if (mode == EffectCode.PHOTO_FILTER_CODE.code) {
            GarteTiaActivity.startForFilter(
                context = this,
                // 传递的是原图
                imagePath = sourcePath,
                filterCode = info.code,
                // 是否更新了原始图片
                isUpdate = true,
                // 请求码
                requestCode = getRequestCode()
            )
        } else if (mode == EffectCode.CHANGE_LIPS_CODE.code) {
            // In lip mode the chosen model must carry an rgbModel, or this line throws; a mode
            // other than these two starts nothing.
            val rgbModel = info.rgbModel!!
            GarteTiaActivity.startForLips(
                context = this,
                // 传递的是原图
                imagePath = sourcePath,
                rgbModel = rgbModel,
                // 是否更新了原始图片
                isUpdate = true,
                // 请求码
                requestCode = getRequestCode()
            )
        }
    }

    /**
     * @return 跳转生成页面的请求码，未知类型为 -1
     */
    private fun getRequestCode(): Int {
        // Both handled modes share one request code, and onActivityResult accepts it only together
        // with RESULT_OK.
        return if (mode == EffectCode.PHOTO_FILTER_CODE.code ||
            mode == EffectCode.CHANGE_LIPS_CODE.code
        ) {
            REQ_CODE_GENERATE_CHANGE_BEAUTY
        } else -1
    }

    /**
     * At least one item must have show set, otherwise indexing the empty filtered list throws. The
     * shown image is cached under that item's index and the source under index 0, so index 0
     * stands for the original; if the shown item is itself index 0, the source path overwrites
     * that entry.
     */
    private fun setupInitialSelection() {
        // 当前选中
        val info = arrayData.filter { it.show }[0]
        // 处理下当前图片地址
        currentPath?.let { // 有美颜记录就缓存
            cacheResult(mode, info.index, currentPath)
        }
        // 缓存原图路径
        cacheResult(mode, 0, sourcePath)
        this.lastInfo = info
        this.selectedIndex = lastInfo.index
    }

    /**
     * 更新图片。
     */
    private fun updateFilter(path: String) {
        // 1.更新目标图片
        if (path.indexOf("/storage") > -1) {
            // Paths containing "/storage" load through coil into both views, as showImage does;
            // any other path is decoded through showImage.
            binding.ivFilterContent.load(File(path))
            binding.ivFilterOrigin.load(File(path))
        } else {
            showImage(path)
        }

        // 2.保存已选中内容
        cacheResult(mode, newInfo.index, path)

        // 3.设置功能列表
        lastInfo.show = false
        // 设置上次选中美颜
        arrayData.removeAt(lastInfo.index)
        // Removing and re-adding at the model's index puts it back at the same position; for
        // example, with items 0 to 4, moving from 2 to 4 clears show at position 2 and sets it at
        // position 4.
        arrayData.add(lastInfo.index, lastInfo)
        // 设置当前选中美颜
        newInfo.show = true
        arrayData.removeAt(newInfo.index)
        arrayData.add(newInfo.index, newInfo)
        // 循环
        lastInfo = newInfo
        // 标识当前选中序号
        selectedIndex = newInfo.index

        // 4.更新列表变化
        adapter.submitList(arrayData)
        // A full redraw of every row also refreshes the two rows whose show flag changed.
        adapter.notifyDataSetChanged()
    }

    /** 按子控件总高度截取布局 */
    private fun snapshot(constraintLayout: ConstraintLayout): Bitmap {
        // Height is the sum of the children's heights, not the layout's own height; for example,
        // children of 900 and 300 pixels give a 1200-pixel bitmap at the layout's width. A zero
        // width or total makes createBitmap throw.
        var height = 0
        for (i in 0 until constraintLayout.childCount) {
            height += constraintLayout.getChildAt(i).height
        }
        val bitmap = Bitmap.createBitmap(constraintLayout.width, height, Bitmap.Config.ARGB_8888)
        // Drawing the layout onto this canvas captures the filter container as it appears on
        // screen.
        constraintLayout.draw(Canvas(bitmap))
        return bitmap
    }

    /** 展示当前浏览图片 */
    fun showImage(path: String?) {
        // A null path leaves both views unchanged; otherwise the same decoded bitmap goes into
        // both.
        path?.let {
            val ori = BitmapFactory.decodeFile(it)
            // 这里保存原始图片
            binding.ivFilterContent.setImageBitmap(ori)
            // 原图截屏时用。
            binding.ivFilterOrigin.setImageBitmap(ori)
        }
    }

    override fun onDefaultReset() {}

    private fun setupAdapter() {
        // 滤镜列表
        arrayData = createFilterList()

        // 列表配置
        adapter = PhotoFilterAdapter(mode, arrayData).also {
            binding.rvFilter.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.rvFilter.adapter = it

            // 默认选中
            setupInitialSelection()

            // 列表点击回调
            it.setOnItemClickListener { tempAdapter, _, position ->
                newInfo = tempAdapter.getItem(position)
                // 点击了不是自己
                if (lastInfo.index != newInfo.index) {
                    // 滤镜序号为index
                    val cacheResult = getCachedResult(mode, newInfo.index)
                    // 1.无缓存
                    if (cacheResult.isNullOrEmpty()) {
                        // 跳转界面-美颜完毕之后把图片显示在当前界面
                        generate(newInfo)
                    }
                    // 2.有缓存
                    else {
                        // Tapping the item that is already selected does nothing, and a cached
                        // path is shown at once without opening GarteTiaActivity.
                        updateFilter(cacheResult)
                    }
                }
            }
        }
    }

    private fun setupSaveButton() {
        val saveButton = binding.tvSave
        saveButton.setOnClickListener(SaveClickListener(saveButton, this))
    }

    /** 通过反射调用绑定类的 inflate 方法创建布局 */
    private class BindingInflater(private val activity: Activity) : () -> ActivityPhotoFilterBinding {
        /**
         * Runs once through the lazy delegate: it inflates the binding and sets its root as the
         * activity's content view.
         */
        override fun invoke(): ActivityPhotoFilterBinding {
            return invokeBinding(activity.layoutInflater).also { binding ->
                activity.setContentView(binding.root)
            }
        }

        private fun invokeBinding(layoutInflater: LayoutInflater): ActivityPhotoFilterBinding {
            val clazz = ActivityPhotoFilterBinding::class.java
            val inflateMethod = clazz.getMethod("inflate", LayoutInflater::class.java)
            // The inflate method is static, so invoke gets null as its receiver.
            return inflateMethod.invoke(null, layoutInflater) as ActivityPhotoFilterBinding
        }
    }

    /** 单击保存图片 */
    private class SaveClickListener(
        private val button: View,
        private val context: BasePhotoFilterActivity
    ) :
        View.OnClickListener {

        override fun onClick(v: View) {
            // The button is disabled during the click and re-enabled 1000 ms later in either
            // branch, which ignores repeated taps within that second.
            button.setClickable(false)

            // Index 0 holds the cached source image, so there is nothing to save and only a toast
            // is shown.
            if (context.selectedIndex == 0) {
                ToastUtils.show("原图暂无修改")
            } else {
                // 1.显示加载风火轮
                context.showLoading()
                // 2.获取目标图片
                val targetBitmap = if (context.mode == EffectCode.PHOTO_FILTER_CODE.code) {
                    // 截取滤镜容器
                    context.snapshot(context.binding.clFilmContainer)
                } else {
                    // 换唇：直接取展示的图片
                    val bitmapDrawable = context.binding.ivFilterContent.drawable as BitmapDrawable
                    // The cast throws if ivFilterContent holds a drawable of another type.
                    bitmapDrawable.bitmap
                }
                // 3.存储bitmap
                ImageSaver.save(
                    targetBitmap!!,
                    SuccessCallback(context),
                    FailureCallback(context)
                )
            }
            button.postDelayed(
                ResetClickableRunnable(button),
                1000L
            )
        }

        /** 恢复按钮可点击 */
        private class ResetClickableRunnable(private val view: View) : Runnable {
            override fun run() {
                view.isClickable = true
            }
        }
    }

    /** 保存结果回调：隐藏加载并提示消息 */
    private class SuccessCallback(private val context: BasePhotoFilterActivity) :
        (String) -> Unit {
        override fun invoke(message: String) {
            handleSuccess(message)
        }

        private fun handleSuccess(message: String) {
            context.hideLoading()
            // hideLoading is called directly, while the toast is posted through runOnUiThread.
            context.runOnUiThread(SuccessToastRunnable(message))
        }

        private class SuccessToastRunnable(private val message: String) : Runnable {
            override fun run() {
                ToastUtils.show(message)
            }
        }
    }

    private class FailureCallback(private val context: BasePhotoFilterActivity) :
        (String) -> Unit {
        override fun invoke(message: String) {
            handleFailure(message)
        }

        private fun handleFailure(message: String) {
            context.hideLoading()
            context.runOnUiThread(FailureToastRunnable(message))
        }

        private class FailureToastRunnable(private val message: String) : Runnable {
            override fun run() {
                ToastUtils.show(message)
            }
        }
    }

    /** 获取图片地址 */
    abstract fun getFilePath(): String

    /** 请求返回获取图片路径 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result carrying the generate request code is handled; every other
        // result goes straight to the superclass call.
        if (resultCode == Activity.RESULT_OK &&
            (requestCode == REQ_CODE_GENERATE_FILTER ||
                requestCode == REQ_CODE_GENERATE_CHANGE_BEAUTY)
        ) {
            // The returned path becomes the source for later generate calls, while the displayed
            // image comes from EffectManager.imagePath and is cached under the index of the last
            // clicked item.
            data?.run {
                // 返回数据之后，显示的是api调用之后，保存到本地图片
                val extraPath = this.getStringExtra(EXTRA_FILE_PATH_CODE) ?: ""
                // api调用后的图片
                sourcePath = extraPath
                // 当前图片路径
                currentPath = EffectManager.imagePath
                // 显示当前图片
                updateFilter(currentPath)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val REQ_CODE_GENERATE_FILTER = 273
        private const val REQ_CODE_GENERATE_CHANGE_BEAUTY = 273
        private const val EXTRA_FILE_PATH_CODE = "extra_file_path"
    }

}
