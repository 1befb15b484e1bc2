/*
 * Fixes the setup order for every screen and gives access to the shared progress dialog;
 * subclasses override only the hooks they need.
 */
package com.fendario.common.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import loading.ProgressUtils

/**
 * 页面基类：onCreate 依次调用 initTitleBar、initView、initData、observeData、logPageView，
 * 子类按需重写。
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * The hooks run after super.onCreate in this order, so observeData attaches its observers
     * after initData has already sent its requests.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
        initView()
        initData()
        observeData()
        logPageView()
    }

    open fun initTitleBar() {}

    open fun initView() {}

    open fun initData() {}

    open fun observeData() {}

    /** 页面埋点 */
    open fun logPageView() {}

    /** 恢复页面默认状态 */
    open fun onDefaultReset() {}

    fun showLoading() = ProgressUtils.showLoading(this)

    fun hideLoading() = ProgressUtils.hideLoading()
}
