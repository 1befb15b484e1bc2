/*
 * Displays one of three web pages in a WebView: the user agreement, the privacy policy or the
 * customer service page. The integer "type" extra passed to start() picks the page. initView has
 * to run before initData, because initData reads the lateinit webView. initView shows the loading
 * state, makes the status bar transparent in light mode and creates the WebView inside the
 * binding's container. It also hides loading when a page finishes. initData then loads the chosen
 * URL and sets the matching title.
 */
package com.fendario.common.activity

import android.content.Intent
import android.view.LayoutInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.fendario.common.ui.base.BaseActivity
import constants.UrlConstants
import databinding.ActivityPrivacyBinding
import util.StatusBarUtils

class PrivacyActivity : BaseActivity() {

    companion object {
        fun start(type: Int, activity: FragmentActivity) {
            val intent = Intent(activity, PrivacyActivity::class.java)
            intent.putExtra("type", type)
            ActivityUtils.startActivity(intent)
        }
    }

    // Inflated through the binding's static "inflate" factory and set as the content view
    private val binding: ActivityPrivacyBinding by lazy {
        (ActivityPrivacyBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityPrivacyBinding).apply {
            setContentView(root)
        }
    }

    /**
     * Created in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebView

    // 地址
    private val userAgreementUrl = UrlConstants.getUserAgreementUrl()
    private val privacyPolicyUrl = UrlConstants.getPrivacyPolicyUrl()
    private val customerServiceUrl = UrlConstants.getCustomerServiceUrl()

    override fun initData() {
        // A missing extra defaults to 0, the user agreement. Any value other than 0, 1 or 2 loads
        // nothing and sets no title. The loading state then stays shown, since only onPageFinished
        // hides it.
        when (intent.getIntExtra("type", 0)) {
            0 -> {
                webView.loadUrl(userAgreementUrl)
                binding.topTitleBar.setTitle("用户协议")
            }
            1 -> {
                webView.loadUrl(privacyPolicyUrl)
                binding.topTitleBar.setTitle("隐私政策")
            }
            2 -> {
                webView.loadUrl(customerServiceUrl)
                binding.topTitleBar.setTitle("联系客服")
            }
        }
    }

    override fun initView() {
        // Paired with hideLoading in onPageFinished below.
        showLoading()

        StatusBarUtils.transparent(this)
        StatusBarUtils.setLightMode(this, true)

        webView = WebView(this).apply {
            binding.container.addView(this)
        }
        binding.topTitleBar.setStatusBarHeight(true)
        binding.topTitleBar.setHeadBackgroundMode(0)

        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs on every finished page load, ending the loading state begun in initView.
                hideLoading()
            }
        }
    }
}
