/*
 * Shows a two-column grid of templates from TemplateData.getTemplates(0). Tapping an item stores
 * it in EffectManager.template and then opens TemplateDetailsActivity. The list is wired up from
 * initTitleBar, so the grid exists only once the title bar has been set up.
 */
package com.fendario.film.activity

import analytics.Analytics
import adapter.TemplateAdapter
import data.TemplateData
import manager.EffectManager
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.fendario.common.ui.base.BaseActivity
import databinding.ActivityTemplateListBinding

class TemplateListActivity : BaseActivity() {
    // 通过反射调用绑定类的 inflate 方法，并设置为页面内容
    val binding by lazy {
        (ActivityTemplateListBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityTemplateListBinding).apply {
            setContentView(root)
        }
    }

    /**
     * Built on first access in setupRecyclerView, so the template list is fetched once and not
     * reloaded while the page lives.
     */
    val adapter by lazy {
        TemplateAdapter(
            TemplateData.getTemplates(0)
        )
    }

    override fun logPageView() {
        Analytics.track("模板列表页")
    }

    /**
     * 两列网格布局
     */
    fun setupRecyclerView() {
        val layoutManager =
            GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = this@TemplateListActivity.adapter
        }
        // The lambda's adapter parameter shadows the property.
        adapter.setOnItemClickListener { adapter, view, position ->
            val temple = adapter.getItem(position)
            // This must be set before launch: launch() passes no arguments, so the tapped template
            // reaches the details screen only through EffectManager.
            EffectManager.template = temple
            TemplateDetailsActivity.launch()
        }
    }

    override fun initTitleBar() {
        binding.topTitleBar.setBack()
        binding.topTitleBar.setStatusBarHeight(true)
        binding.topTitleBar.setTitle("背景模板")

        // Because the grid setup rides on title-bar setup, calling setupRecyclerView anywhere else
        // would also reassign the layout manager and click listener.
        setupRecyclerView()
    }

    companion object {
        fun start() {
            // No extras are passed, so callers have no way to preselect a template.
            ActivityUtils.startActivity(TemplateListActivity::class.java)
        }
    }

}
