/*
 * Inflates the ad layout with no parent and keeps only its root view; no child views are looked
 * up.
 */
package com.fendario.film.databinding

import android.view.LayoutInflater
import android.view.View
import com.fendario.film.R

/** activity_ad.xml 的视图绑定 */
class ActivityAdBinding(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityAdBinding(inflater.inflate(R.layout.activity_ad, null))
    }
}
