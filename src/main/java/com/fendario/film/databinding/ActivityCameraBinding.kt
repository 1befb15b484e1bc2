/*
 * Inflates the camera layout with no parent and looks up its preview, title bar, tip and three
 * control views once, at construction. Each id must exist and match its declared type, or building
 * the binding throws.
 */
package com.fendario.film.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.core.view.ViewCompat
import com.fendario.common.widget.TitleBar
import com.fendario.film.R

/** activity_camera.xml 的视图绑定 */
class ActivityCameraBinding(val root: View) {
    val previewView: PreviewView = ViewCompat.requireViewById(root, R.id.previewView)
    val titleBar: TitleBar = ViewCompat.requireViewById(root, R.id.titleBar)
    val tipView: TextView = ViewCompat.requireViewById(root, R.id.tipView)
    /**
     * The three iv-prefixed controls are typed TextView, so their ids must point to a TextView or
     * one of its subclasses.
     */
    val ivCameraBtn: TextView = ViewCompat.requireViewById(root, R.id.ivCameraBtn)
    val ivReversalBtn: TextView = ViewCompat.requireViewById(root, R.id.ivReversalBtn)
    val ivPhoto: TextView = ViewCompat.requireViewById(root, R.id.ivPhoto)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityCameraBinding(inflater.inflate(R.layout.activity_camera, null))
    }
}
