package com.fendario.film.activity

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.fendario.common.model.PhotoFilterModel
import com.fendario.film.base.BasePhotoFilterActivity

/**
 * 照片滤镜页
 * @className：PhotoFilterActivity
 */
class PhotoFilterActivity : BasePhotoFilterActivity() {
    /**
     * A missing extra yields an empty string rather than null.
     */
    override fun getFilePath(): String =
        intent.getStringExtra("extra_file_path") ?: ""

    override fun createFilterList(): ArrayList<PhotoFilterModel> {
        val name = arrayListOf("默认", "白茶", "蔷薇", "甜薄荷", "樱桃布丁", "水果", "白皙", "清透", "哑灰", "自然", "黑白")
        val thumb = arrayListOf(
            2131689665, 2131689663, 2131689672, 2131689664, 2131689667, 2131689670,
            2131689671, 2131689673, 2131689666, 2131689668, 2131689669
        )
        val code = arrayListOf(11, 1, 7, 10, 14, 18, 2, 9, 13, 15, 17)

        val list = ArrayList<PhotoFilterModel>()
        // The three lists are parallel and read by the same index; thumb sets the count, so name
        // and code need at least as many entries or the loop throws.
        for (i in thumb.indices) {
            // The fifth argument is true only for index 1, the second entry.
            list.add(PhotoFilterModel(i, code[i], thumb[i], name[i], i == 1, null))
        }
        return list
    }

    companion object {

        /**
         * 启动
         */
        fun launch(filePath: String) {
            val intent = Intent(Utils.getApp(), PhotoFilterActivity::class.java)
            intent.putExtra("extra_file_path", filePath)
            ActivityUtils.startActivity(intent)
        }
    }
}
