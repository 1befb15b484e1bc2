/*
 * Gives the shared photo filter screen its two inputs: the image path from the launching intent
 * and the list of filter entries it shows. launch writes the path under the same extra key that
 * getFilePath reads back.
 */
package com.fendario.film.activity

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.fendario.common.model.PhotoFilterModel
import com.fendario.film.R
import com.fendario.film.base.BasePhotoFilterActivity

/**
 * 照片滤镜页
 * @className：PhotoFilterActivity
 */
class PhotoFilterActivity : BasePhotoFilterActivity() {
    /**
     * Falls back to an empty path instead of null when the activity was started without the extra.
     */
    override fun getFilePath(): String =
        intent.getStringExtra("extra_file_path") ?: ""

    override fun createFilterList(): ArrayList<PhotoFilterModel> {
        val name = arrayListOf("默认", "白茶", "蔷薇", "甜薄荷", "樱桃布丁", "水果", "白皙", "清透", "哑灰", "自然", "黑白")
        val thumb = arrayListOf(
            R.mipmap.filter_moren, R.mipmap.filter_baicha, R.mipmap.filter_qiangwei, R.mipmap.filter_tianbohe,
            R.mipmap.filter_yingtaobuding, R.mipmap.filter_shuiguo, R.mipmap.filter_baixi, R.mipmap.filter_qingtou,
            R.mipmap.filter_yahui, R.mipmap.filter_ziran, R.mipmap.filter_heibai
        )
        val code = arrayListOf(11, 1, 7, 10, 14, 18, 2, 9, 13, 15, 17)

        val list = ArrayList<PhotoFilterModel>()
        // name, thumb and code are parallel lists read by the same index, so they must keep the
        // same length and order. The loop runs over thumb, so a shorter name or code list would
        // throw. The boolean argument is true only for index 1, the second entry.
        for (i in thumb.indices) {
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
