/*
 * Shows a settings screen with a single on/off image backed by the boolean "individuation" key in
 * KvStore. initView reads the stored flag and loads icon_open or icon_close into ivIndividuation
 * through Coil. Each click flips the stored flag and loads the icon for the new value. The image
 * is always redrawn from the flag and never read back.
 */
package com.fendario.film.activity

import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.fendario.common.ui.base.BaseActivity
import com.fendario.film.R
import databinding.ActivityIndividuationBinding
import coil.imageLoader
import coil.request.ImageRequest
import util.KvStore

class IndividuationActivity : BaseActivity() {

    // Inflated through the binding's static inflate method and set as the content view
    private val binding: ActivityIndividuationBinding by lazy {
        val binding = ActivityIndividuationBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityIndividuationBinding
        setContentView(binding.root)
        binding
    }

    companion object {
        fun start() = ActivityUtils.startActivity(IndividuationActivity::class.java)
        /**
         * Reads the flag, writes its negation, then picks the icon from the new value. For
         * example, a stored false is written as true, so icon_open is shown.
         */
        private fun toggleIndividuation(activity: IndividuationActivity, view: View) {
            val isOpen = KvStore.getInstance().getBoolean("individuation")
            KvStore.getInstance().putBoolean("individuation", !isOpen)
            val imageView = activity.binding.ivIndividuation
            val id = if (!isOpen) {
                R.drawable.icon_open
            } else {
                R.drawable.icon_close
            }
            // enqueue loads the drawable asynchronously, so the icon changes shortly after the
            // flag has already been saved.
            imageView.context.imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(id)
                    .target(imageView)
                    .build()
            )
        }
    }

    override fun initData() {
    }

    override fun initView() {
        binding.titleBar.setStatusBarHeight(true)
        binding.titleBar.setTitle("个性化推送") {}
        val isOpen = KvStore.getInstance().getBoolean("individuation")
        val imageView = binding.ivIndividuation
        // Uses the same mapping as the toggle, but applied to the stored value as it is: true
        // shows icon_open.
        val id = if (isOpen) {
            R.drawable.icon_open
        } else {
            R.drawable.icon_close
        }
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context)
                .data(id)
                .target(imageView)
                .build()
        )

        // Passes this activity so the companion function can reach its binding.
        binding.ivIndividuation.setOnClickListener {
            toggleIndividuation(this, it)
        }
    }
}
