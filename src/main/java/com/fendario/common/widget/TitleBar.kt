/*
 * Builds a title bar in code from two text views inside a FrameLayout: a hidden back button at the
 * start edge and a centered title, with helpers to color, pad and wire them.
 */
package com.fendario.common.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils

/** 顶部标题栏：返回、居中标题 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val backView = TextView(context).apply {
        text = "返回"
        // The padding values here and minimumHeight below are raw pixels, not dp.
        setPadding(32, 24, 32, 24)
        visibility = View.GONE
    }

    val titleView = TextView(context).apply {
        textSize = 18f
        setTextColor(Color.BLACK)
    }

    init {
        addView(backView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        minimumHeight = 120
    }

    /** 顶部留出状态栏高度 */
    fun setStatusBarHeight(enable: Boolean) {
        // Also sets the left, right and bottom padding to zero; the top padding moves the content
        // below the status bar.
        setPadding(0, if (enable) BarUtils.getStatusBarHeight() else 0, 0, 0)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /** color 如 "#FFFFFFFF" */
    fun setTitle(title: String, color: String) {
        setTitle(title)
        // parseColor throws IllegalArgumentException on a malformed string; the title and the back
        // text get the same color.
        titleView.setTextColor(Color.parseColor(color))
        backView.setTextColor(Color.parseColor(color))
    }

    /** 点击标题执行 action */
    fun setTitle(title: String, action: () -> Unit) {
        setTitle(title)
        titleView.setOnClickListener { action() }
    }

    /** 0：白色背景，其他：透明 */
    fun setHeadBackgroundMode(mode: Int) {
        // Any nonzero mode, for example 1 or -1, gives a transparent background.
        setBackgroundColor(if (mode == 0) Color.WHITE else Color.TRANSPARENT)
    }

    /** 显示返回，点击关闭所在页面 */
    fun setBack() {
        backView.visibility = View.VISIBLE
        // If the view's context is not an Activity, for example a wrapped context, the click does
        // nothing.
        backView.setOnClickListener { (context as? Activity)?.finish() }
    }
}
