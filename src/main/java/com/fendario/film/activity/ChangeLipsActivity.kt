/*
 * Lip colour try-on screen built on BasePhotoFilterActivity. It supplies the image path and the
 * list of colour choices. startWithFile puts the path under "extra_file_path", and getFilePath
 * reads the same key back, returning an empty string when the extra is missing.
 */
package com.fendario.film.activity

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.fendario.common.model.PhotoFilterModel
import com.fendario.common.model.rgbModel
import com.fendario.film.R
import com.fendario.film.base.BasePhotoFilterActivity

class ChangeLipsActivity : BasePhotoFilterActivity() {
    companion object {
        fun startWithFile(filePath: String) {
            val intent = Intent(Utils.getApp(), ChangeLipsActivity::class.java)
            intent.putExtra("extra_file_path", filePath)
            ActivityUtils.startActivity(intent)
        }

        /**
         * Used both as the colour of entry 1, which starts selected, and as a shared value other
         * code can read.
         */
        val defaultLipColor = rgbModel(226, 101, 119)
    }

    override fun getFilePath(): String {
        return intent.getStringExtra("extra_file_path") ?: ""
    }

    override fun createFilterList(): ArrayList<PhotoFilterModel> {
        // thumbList, titleList and modelList are parallel lists indexed together. The loop runs
        // over thumbList.size, so a shorter titleList or modelList would throw
        // IndexOutOfBoundsException.
        val thumbList = arrayListOf(R.drawable.filter_origin, R.drawable.lip_color1, R.drawable.lip_color2, R.drawable.lip_color3,
            R.drawable.lip_color4, R.drawable.lip_color5, R.drawable.lip_color6, R.drawable.lip_color7)

        val titleList = arrayListOf("原图", "蜜桃粉", "南瓜色", "车厘子", "珊瑚粉", "番茄红", "水蜜桃", "豆沙色")

        // Index 0 pairs the filter_origin thumb with rgbModel(-1, -1, -1).
        val modelList = arrayListOf(
            rgbModel(-1, -1, -1), defaultLipColor, rgbModel(0x8C, 0x16, 0x04), rgbModel(0xAA, 0x33, 0x49),
            rgbModel(0xF6, 0x96, 0x93), rgbModel(0xCC, 0x38, 0x2E), rgbModel(0xFF, 0x65, 0x6F), rgbModel(0xD4, 0x6D, 0x5B))

        val list = ArrayList<PhotoFilterModel>()

        // The index fills both leading constructor arguments, and only index 1 starts selected.
        // Example: index 2 gives (2, 2, lip_color2, "南瓜色", false, rgb 0x8C/0x16/0x04).
        repeat(thumbList.size) { index ->
            val selected = index == 1
            val thumb = thumbList[index]
            val title = titleList[index]
            val color = modelList[index]

            list.add(PhotoFilterModel(index, index, thumb, title, selected, color))
        }

        return list
    }
}
