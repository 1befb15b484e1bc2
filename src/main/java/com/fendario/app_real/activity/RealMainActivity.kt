/*
 * Main screen that hosts bottom navigation over a NavHostFragment, registers or looks up the user,
 * and loads a refund config value through MainViewModel. Responses are written to KvStore, and
 * app-wide events drive user re-registration and removal of the task tab. The nav graph and menu
 * are chosen from stored flags. Each resume prefetches template images with Coil and saves the
 * URLs not yet downloaded, so a later resume retries only those. An ad manager's close callback
 * opens the camera screen.
 */
package com.fendario.app_real.activity

import ad.SplashAdManager
import analytics.Analytics
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import callback.AdCallback
import coil.ImageLoader
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.jxzy.task.Manager
import com.reyun.tracking.sdk.Tracking
import com.fendario.app_real.R
import com.fendario.app_real.databinding.ActivityRealMainBinding
import com.fendario.app_real.model.RealFailImageModel
import com.fendario.app_real.model.event.HideIAAEvent
import com.fendario.app_real.model.event.RefreshMineEvent
import com.fendario.app_real.model.event.RefreshUserInfoEvent
import com.fendario.common.R.dimen
import com.fendario.common.model.ConfigModelReq
import com.fendario.common.model.CreateUserReq
import com.fendario.common.model.ReYunBean
import com.fendario.common.ui.base.BaseActivity
import com.fendario.film.activity.CameraActivity
import com.tencent.bugly.crashreport.CrashReport
import eventbus.AppEventBus
import eventbus.EventBusProvider
import helper.RealFragmentNavigator
import helper.TemplateImageUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.ProgressUtils
import util.KvStore
import util.Logger
import util.StatusBarUtils
import app.transition.MainViewModel

class RealMainActivity : BaseActivity() {

    private val TAG = "RealMainActivity"

    /**
     * The first access inflates the layout and calls setContentView, so the view exists only once
     * something reads binding; setupNavigation does this before it looks up the nav host fragment.
     */
    private val binding by lazy { ActivityRealMainBinding.inflate(layoutInflater).apply{
        setContentView(root)
    } }

    /**
     * Holds the URLs still waiting to download; a successful download removes its URL, and this
     * list is the one that gets saved.
     */
    private var imageUrls: MutableList<String> = mutableListOf()

    private val viewModel by viewModels<MainViewModel>()

    /**
     * Assigned in initRewardAd, called from initView; onDestroy reads it, so it must be set before
     * the activity is destroyed.
     */
    private lateinit var mAdRewardManager: SplashAdManager

    private var startTime = System.currentTimeMillis()

    companion object Launcher {
        fun start() {
            ActivityUtils.startActivity(RealMainActivity::class.java)
        }
    }

    /**
     * Both a failed show and a close hide the loading indicator, but only a close goes on to open
     * the camera; onAdShow does nothing.
     */
    fun initRewardAd() {
        mAdRewardManager =
            SplashAdManager(this, false, object : AdCallback {
                override fun onShowFail() {
                    Logger.log("onShowFail")
                    hideLoading()
                }
                override fun onAdShow() {}
                override fun onAdClose() {
                    hideLoading()
                    Logger.log("onAdClose")
                    openCamera()
                }
            })
    }

    override fun observeData() {
        // Nothing in this method hides this indicator again.
        ProgressUtils.showLoading()
        // Failed responses are ignored. On success, is_vip is true only when isMember equals "1".
        // Every attached fragment then has onResume called directly, so each reruns its resume
        // logic against the new stored values.
        viewModel.userInfoLiveData.observe(this) { resp ->
            if (resp.succ) {
                KvStore.getInstance().putObject("user_info", resp.data)
                KvStore.getInstance().putBoolean("is_vip", "1" == resp.data.isMember)
                EventBusProvider.getEventBus(AppEventBus::class.java)
                    .postEvent(RefreshMineEvent::class.java.name, RefreshMineEvent(true), 0L)
                KvStore.getInstance().putBoolean("is_not_new_people", true)
                KvStore.getInstance().putBoolean("not_show_interstitial_flag", true)

                supportFragmentManager.fragments.forEach { fragment ->
                    fragment.onResume()
                }
            }
        }
        // Sent after the observer is attached; RefreshUserInfoEvent sends it again later.
        submitCreateUser()
        viewModel.configLiveData.observe(this) { resp ->
            if (resp.succ) {
                KvStore.getInstance().putObject("config_info", resp.data)
                // Any other key resets refund_url to an empty string, so a value from an earlier
                // response is cleared.
                if (resp.data.profileKey == "refund_url")
                    KvStore.getInstance().putString("refund_url", resp.data.profileValue)
                else
                    KvStore.getInstance().putString("refund_url", "")
                Logger.log(resp.data.profileValue)
            }
        }
        // Uses the same product id "056" that submitCreateUser sends.
        viewModel.getConfigInfo(ConfigModelReq("056", "refund_url"))
        // Handled only while the activity is at least STARTED; onDestroy removes the sticky copy
        // of this event.
        EventBusProvider.getEventBus(AppEventBus::class.java).observeEvent(
            this@RealMainActivity,
            RefreshUserInfoEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { resp: RefreshUserInfoEvent ->
            if (resp.refresh){
                submitCreateUser()
            }
        }
        EventBusProvider.getEventBus(AppEventBus::class.java).observeEvent(
            this@RealMainActivity,
            HideIAAEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { resp: HideIAAEvent ->
            if (resp.hidden){
                // Removes only the task tab from the menu; the other tabs stay.
                binding.realBottomNavigationView.menu.removeItem(R.id.taskMainFragment)
            }
        }
    }

    override fun initView() {
        StatusBarUtils.transparent(this)
        StatusBarUtils.setLightMode(this, true)
        // Only ClassCastException is caught, such as the NavHostFragment cast failing. It is
        // reported, and initRewardAd still runs without navigation set up.
        try {
            setupNavigation()
        } catch (e: ClassCastException) {
            CrashReport.postCatchedException(e)
        }
        initRewardAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and stops tracking before the ad manager and the sticky event
        // are released.
        Tracking.exitSdk()
        mAdRewardManager.destroy()
        EventBusProvider.getEventBus(AppEventBus::class.java)
            .removeStickyEvent(RefreshUserInfoEvent::class.java.name)
    }

    override fun onResume() {
        super.onResume()
        // new_home is tracked on every resume until a successful user response sets
        // is_not_new_people.
        if (!KvStore.getInstance().getBoolean("is_not_new_people")) {
            Analytics.track(resources.getString(R.string.new_home))
        }

        val imageLoader = this.imageLoader

        // While begin_download_image is false, the full template list is added and the flag is
        // then set. After that, a saved list replaces imageUrls, and the current contents stay if
        // nothing was saved.
        if (!KvStore.getInstance().getBoolean("begin_download_image")) {
            imageUrls.addAll(TemplateImageUrls.getUrls())
        } else {
            val cacheModel =
                KvStore.getInstance().getObject("image_fail_model", RealFailImageModel::class.java)
            if (cacheModel?.imgList != null) {
                imageUrls = cacheModel.imgList!!
            }
        }
        if (imageUrls.size > 0) {
            KvStore.getInstance().putBoolean("begin_download_image", true)
            // Iterates over a copy because each successful download removes its URL from
            // imageUrls.
            for (url in imageUrls.toList()) {
                downLoadTemplateImg(this, imageLoader, url)
            }
        }
    }

    private fun setupNavigation() {
        binding.realBottomNavigationView.apply {
            // A null tint keeps the icons' own colors, and a null background removes the item
            // background.
            itemIconTintList = null
            itemBackground = null
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.real_nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // Registered on the provider before any setGraph call, so the graph is inflated with this
        // navigator available.
        val navigator = RealFragmentNavigator(
            this,
            supportFragmentManager,
            navHostFragment.id
        )
        navHostFragment.navController.navigatorProvider.addNavigator(navigator)

        binding.realBottomNavigationView.setupWithNavController(navController)
        // The money graph and menu are used only when is_audit is true, is_sign is false and
        // Manager's main is non-null. The menu is replaced after setupWithNavController, and the
        // task tab is opened directly.
        if (KvStore.getInstance().getBoolean("is_audit") && !KvStore.getInstance().getBoolean("is_sign")) {
            if (Manager.getInstance().main != null) {
                navHostFragment.navController.setGraph(R.navigation.real_nav_graph_money)
                binding.realBottomNavigationView.apply {
                    this.menu.clear()
                    inflateMenu(R.menu.real_bottom_nav_menu_money)
                }
                navController.navigate(R.id.taskMainFragment)
            } else {
                navHostFragment.navController.setGraph(R.navigation.real_nav_graph)
            }
        } else {
            navHostFragment.navController.setGraph(R.navigation.real_nav_graph)
        }
        // Runs after the final menu is in place, so the items of the replacement menu are styled
        // too.
        configureMenuItems()
    }

    /**
     * Sets the icon size and the title text size of the bottom navigation items.
     */
    private fun configureMenuItems() {
        binding.realBottomNavigationView.itemIconSize = resources.getDimensionPixelSize(dimen.dp_25)
        val size = binding.realBottomNavigationView.menu.size()
        for (i in 0 until size) {
            val item: MenuItem = binding.realBottomNavigationView.menu.getItem(i)
            // Converts the sp_12 dimension from px to dp and sets it with dip=true. For example,
            // 36px at density 3.0 becomes 12, and the titles are drawn at 12dp.
            val span = AbsoluteSizeSpan(ConvertUtils.px2dp(resources.getDimension(dimen.sp_12)), true)
            val builder = SpannableStringBuilder(item.title)
            builder.setSpan(span, 0, builder.length, 0)
            item.title = builder
        }
    }

    fun downLoadTemplateImg(
        activity: FragmentActivity,
        imageLoader: ImageLoader,
        url: String,
    ) {
        // Runs in lifecycleScope, so pending downloads are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            val request = ImageRequest.Builder(activity).apply {
                this.data(url)
            }.build()
            // A URL whose request succeeds is removed from the list, and the current list is
            // saved after every request. For example, with 10 URLs and 3 errors, the 3 failed are
            // saved and queued on the next resume.
            when (imageLoader.execute(request)) {
                is ErrorResult -> {
                    //下载失败
                }
                else -> {
                    imageUrls.remove(url)
                }
            }
            // The saved model holds the same imageUrls list, including every URL that has failed
            // or not yet finished.
            val model = RealFailImageModel(imgList = imageUrls)
            KvStore.getInstance().putObject("image_fail_model", model)
        }
    }


    private fun openCamera() {
        // Also called from onAdClose after that callback has already hidden loading.
        hideLoading()
        CameraActivity.start()
    }

    /**
     * 注册用户信息
     */
    private fun submitCreateUser() {
        val imei = KvStore.getInstance().getString("oaIdOrImei")
        // "1" when isGenuine is stored true, otherwise "2".
        val isGenuineStr = if (KvStore.getInstance().getBoolean("isGenuine")) "1" else "2"
        val attributionStr = KvStore.getInstance().getString("attribution")
        val chatChannel: String
        if (!TextUtils.isEmpty(attributionStr)) {
            val reYunBean = GsonUtils.fromJson(attributionStr, ReYunBean::class.java)
            // Uses info.result from the stored attribution JSON unless it is "organic". Empty
            // attribution or "organic" gives the fixed fallback label.
            chatChannel = if (reYunBean.info.result != "organic") {
                reYunBean.info.result
            } else {
                "自然量"
            }
        } else {
            chatChannel = "自然量"
        }
        val phoneName = "${DeviceUtils.getManufacturer()} ${DeviceUtils.getModel()}"
        // A fixed prefix followed by the SDK version name.
        val systemVersion = "安卓${DeviceUtils.getSDKVersionName()}"
        // tips is empty when the stored oaIdOrImei equals the Android ID, and otherwise carries
        // that stored value.
        val identifier = if (imei == DeviceUtils.getAndroidID()) "" else imei
        val strategy =
            if (KvStore.getInstance().getBooleanWithDefault("isStrategyA", false)) "A" else "B"
        val createUserReq = CreateUserReq(
            productId = "056",
            oaId = imei,
            terra = isGenuineStr,
            version = "V1.0.4",
            tips = identifier,
            chatChannel = chatChannel,
            phoneName = phoneName,
            systemVersion = systemVersion,
            device = DeviceUtils.getAndroidID(),
            strategy = strategy
        )
        // The result comes back through the userInfoLiveData observer set up in observeData.
        viewModel.createUserOrQuery(createUserReq)
    }

}
