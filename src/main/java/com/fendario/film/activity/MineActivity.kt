package com.fendario.film.activity

import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.fendario.common.activity.AboutActivity
import com.fendario.common.activity.PrivacyActivity
import com.fendario.common.ui.base.BaseActivity
import databinding.ActivityMineBinding

class MineActivity : BaseActivity() {

    /**
     * The first read of binding inflates the layout through inflate and calls setContentView, so the
     * page has no content until something reads binding.
     */
    private val binding: ActivityMineBinding by lazy {
        // 通过反射调用绑定类的 inflate 方法创建视图绑定，并设为内容视图
        val viewBinding = ActivityMineBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityMineBinding
        setContentView(viewBinding.root)
        viewBinding
    }

    override fun initView() {
        // 顶部标题栏
        binding.topTitleBar.setStatusBarHeight(true)
        // The action callback is empty, so the title action does nothing on this page.
        binding.topTitleBar.setTitle("示例影像") {}

        // 用户协议
        binding.tvUserAgreement.setOnClickListener { onUserAgreementClick(it) }

        // 隐私政策
        binding.tvPrivacy.setOnClickListener { onPrivacyClick(it) }

        // 关于
        binding.tvAbout.setOnClickListener { onAboutClick(it) }

        // 个性化推荐
        binding.tvIndividuation.setOnClickListener { onIndividuationClick(it) }
    }

    /**
     * 个性化推荐
     */
    private fun onIndividuationClick(view: View?) {
        IndividuationActivity.start()
    }

    /**
     * 关于我们
     */
    private fun onAboutClick(view: View?) {
        AboutActivity.start()
    }

    /**
     * 隐私政策
     */
    private fun onPrivacyClick(view: View?) {
        // Both legal pages open PrivacyActivity, and the first argument picks which one: 1 here
        // for the privacy policy, 0 below for the user agreement.
        PrivacyActivity.start(1, this)
    }

    /**
     * 用户协议
     */
    private fun onUserAgreementClick(view: View?) {
        PrivacyActivity.start(0, this)
    }

    override fun initData() {
        // 无
    }

    companion object {
        /**
         * 启动
         */
        fun launch() {
            ActivityUtils.startActivity(MineActivity::class.java)
        }
    }
}
