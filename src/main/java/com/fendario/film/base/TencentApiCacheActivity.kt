/*
 * Keeps two in-memory maps from an item index to a result image path, one for the filter mode and
 * one for the lip mode, chosen by the mode code. cacheResult overwrites any existing entry for the
 * same index and ignores other modes. getCachedResult returns an empty string when the index is
 * missing or the mode is neither.
 */
package com.fendario.film.base

import com.fendario.common.ui.base.BaseActivity
import effect.EffectCode

/**
 * 用户操作过腾讯美颜api功能之后保存图片。
 * 把使用过的缓存起来
 */
abstract class TencentApiCacheActivity : BaseActivity() {

    /** 缓存用户处理过的腾讯美颜api保存路径.键：滤镜或美型序号，值：调用腾讯api后保存的图片路径 */
    private var filterResults = hashMapOf<Int, String>()

    /** 缓存用户处理过的腾讯美妆api保存路径.键：唇像序号，值：调用腾讯api后保存的图片路径 */
    private var lipsResults = hashMapOf<Int, String>()

    /** 滤镜序号为index的缓存结果。 */
    fun cacheResult(mode: Int, index: Int, resultImg: String) {
        if (mode == EffectCode.PHOTO_FILTER_CODE.code) {
            filterResults[index] = resultImg
        } else if (mode == EffectCode.CHANGE_LIPS_CODE.code) {
            lipsResults[index] = resultImg
        }
    }

    /** 获取缓存内容，空字符串表示没获取到 */
    fun getCachedResult(mode: Int, index: Int): String {
        var cacheResult = ""
        when (mode) {
            EffectCode.PHOTO_FILTER_CODE.code -> {
                filterResults[index]?.let {
                    cacheResult = it
                }
            }
            EffectCode.CHANGE_LIPS_CODE.code -> {
                lipsResults[index]?.let {
                    cacheResult = it
                }
            }
        }
        return cacheResult
    }

}
