/*
 * Shows a screen whose root view, when tapped, returns RESULT_OK to the caller and closes.
 * Pressing back sets RESULT_CANCELED instead.
 */
package com.fendario.film.activity

import android.view.LayoutInflater
import android.view.View
import com.fendario.common.ui.base.BaseActivity
import com.fendario.film.databinding.ActivityAdBinding

class AdActivity : BaseActivity() {

    // Inflates the binding reflectively and sets it as the content view on first access
    private val binding by lazy {
        val inflate = ActivityAdBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        (inflate.invoke(null, layoutInflater) as ActivityAdBinding).apply {
            setContentView(root)
        }
    }

    override fun initData() {
    }

    override fun initView() {
        // Touching binding here triggers the lazy inflation, so the layout becomes the content
        // view only when initView runs.
        binding.root.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onConfirmClick(view: View){
        setResult(RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The result is set after super.onBackPressed has begun finishing the activity.
        setResult(RESULT_CANCELED)
    }

    companion object
}
