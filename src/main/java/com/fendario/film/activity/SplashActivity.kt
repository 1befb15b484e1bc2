/*
 * Sends four startup requests, stores each successful answer in KvStore and counts the answers
 * down in pending. When the count reaches zero, it opens one of two main screens based on the
 * stored is_audit flag. A relaunch from the background skips all of this.
 */
package com.fendario.film.activity

import androidx.activity.viewModels
import app.gartetia.SplashViewModel
import com.blankj.utilcode.util.DeviceUtils
import com.fendario.app_real.activity.RealMainActivity
import com.fendario.common.model.ConfigModelReq
import com.fendario.common.model.CreateUserReq
import com.fendario.common.model.QueryUserSignReq
import com.fendario.common.ui.base.BaseActivity
import util.KvStore

/**
 * 开屏：创建/查询用户、签约状态、全局配置、审核开关，结果存入 KvStore；
 * 全部返回后，审核开关打开进 RealMainActivity，否则进 HomeActivity。
 * launch_type 为 2（从后台返回）时直接关闭，回到原页面。
 */
class SplashActivity : BaseActivity() {

    private val viewModel by viewModels<SplashViewModel>()

    private val backFromBackground by lazy { intent.getIntExtra("launch_type", 0) == 2 }

    /** 待返回的请求数：用户、签约、配置、审核开关 */
    private var pending = 4

    override fun initView() {
        // finish only schedules the close, so BaseActivity still calls the later hooks;
        // observeData checks the same flag and returns early.
        if (backFromBackground) finish()
    }

    override fun observeData() {
        if (backFromBackground) return
        val kvStore = KvStore.getInstance()
        viewModel.getUserInfoLiveData().observe(this) { resp ->
            if (resp.succ) {
                kvStore.putObject("user_info", resp.data)
                // The sign query is sent from here because it needs the user id, so its answer
                // always arrives after this one.
                viewModel.queryUserSign(QueryUserSignReq(PRODUCT_ID, resp.data.userId))
            } else {
                // 没有用户就不查签约
                onAnswered()
            }
            // On failure onAnswered runs twice, once for this request and once for the sign query
            // that is never sent: pending drops from 4 to 2.
            onAnswered()
        }
        viewModel.getUserSignLiveData().observe(this) { resp ->
            if (resp.succ) kvStore.putBoolean("is_sign", resp.data == "1")
            onAnswered()
        }
        viewModel.getConfigInfoLiveData().observe(this) { resp ->
            if (resp.succ) kvStore.putObject("config_info", resp.data)
            onAnswered()
        }
        viewModel.getAuditStatusLiveData().observe(this) { resp ->
            if (resp.succ) kvStore.putBoolean("is_audit", resp.data.profileValue == "1")
            onAnswered()
        }
        viewModel.createUserOrQuery(
            CreateUserReq(productId = PRODUCT_ID, oaId = kvStore.getString("oaIdOrImei"), device = DeviceUtils.getAndroidID())
        )
        viewModel.fetchConfigInfo(ConfigModelReq(PRODUCT_ID, "refund_url"))
        viewModel.fetchAuditStatusConfig(ConfigModelReq(PRODUCT_ID, "audit_switch"))
    }

    /**
     * Pre-decrement: the first three answers return early and the fourth navigates; if the audit
     * request failed, whatever is_audit KvStore already held decides the screen.
     */
    private fun onAnswered() {
        if (--pending > 0) return
        if (KvStore.getInstance().getBoolean("is_audit")) RealMainActivity.start() else HomeActivity.start()
        finish()
    }

    companion object {
        private const val PRODUCT_ID = "056"
    }
}
