/*
 * A view model that runs image-editing and text-to-image network requests off the main thread and
 * reports their outcomes through LiveData fields. Each request launches in viewModelScope,
 * switches to Dispatchers.IO, calls TransitionApi, and then posts either a result or a message to
 * errorMsg. postValue is used because the posting happens on a background thread. Edit requests
 * are routed through startEditTask by type, while text-to-image work starts a task with
 * requestVilgAi and reads it by task id with requestVilgAiData.
 */
package app.transition

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.TransitionApi
import base.BaseViewModel
import util.Logger
import render.BgRenderer
import com.blankj.utilcode.util.GsonUtils
import com.fendario.app_real.model.BaiDuCommonModel
import com.fendario.app_real.model.BaiduCartoonFaceModel
import com.fendario.app_real.model.BaiduChangeBgModel
import com.fendario.app_real.model.QueryVilgAiModel
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransitionViewModel : BaseViewModel() {
    /**
     * Every request writes its failures here, so an observer cannot tell from this field alone
     * which request failed.
     */
    val errorMsg = MutableLiveData<String>()
    val changeBgResult = MutableLiveData<BaiDuCommonModel>()
    val cartoonFaceResult = MutableLiveData<BaiduCartoonFaceModel>()
    val bitmapResult = MutableLiveData<Bitmap>()
    /**
     * Fed only by the progress callback that startTask invokes.
     */
    val progress = MutableLiveData<Int>()
    val vilgAiResult = MutableLiveData<QueryVilgAiModel>()


    fun requestVilgAi(text: String, style: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                TransitionApi.startTask(text, style, {
                    progress.postValue(it)
                }, {
                    errorMsg.postValue(it)
                })
            }
        }
    }

    fun requestVilgAiData(taskId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                TransitionApi.queryTask(taskId, {
                    vilgAiResult.postValue(it)
                }, {
                    errorMsg.postValue(it)
                })
            }
        }
    }

    // type 3 replaces the background, type 4 makes a cartoon face
    fun startEditTask(filePath: String, type: Int, bgName: String?) {
        // Any type other than 3 or 4 does nothing, and type 3 with a null bgName also returns
        // silently without posting an error.
        when (type) {
            3 -> {
                if (bgName != null) {
                    requestChangeBg(filePath, bgName)
                }
            }

            4 -> {
                requestCartoonFace(filePath)
            }
        }
    }

    fun requestChangeBg(filePath: String?, bgName: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // A null result skips the whole let block, so nothing is posted to any field.
                    val result = TransitionApi.getChangeBg(filePath)
                    result?.let {
                        val model = GsonUtils.fromJson<BaiduChangeBgModel>(it,
                            object : TypeToken<BaiduChangeBgModel>() {}.type
                        )
                        // Rendering needs a non-empty foreground; for example, an empty foreground
                        // string gives a length of 0 and posts the failure message instead.
                        if (model?.foreground != null && (model.foreground?.length ?: 0) > 0) {
                            val bitmap = BgRenderer.render(bgName, model)
                            if (bitmap != null) bitmapResult.postValue(bitmap)
                            else errorMsg.postValue("生成失败")
                        } else {
                            errorMsg.postValue("生成失败")
                        }
                        // Logged after either branch, so failed parses are recorded too.
                        Logger.log(model.toString())
                    }
                } catch (e: Exception) {
                    errorMsg.postValue("生成失败")
                }
            }
        }
    }

    fun requestCartoonFace(filePath: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val result = TransitionApi.getCartoonFace(filePath)
                    result?.let {
                        val model = GsonUtils.fromJson<BaiduCartoonFaceModel>(
                            it, object : TypeToken<BaiduCartoonFaceModel>() {}.type
                        )
                        // An empty or missing image posts the service's own error_msg, or an empty
                        // string when that is absent, instead of the fixed message requestChangeBg
                        // uses.
                        if (model.image == null || model.image.length == 0) {
                            errorMsg.postValue(model.error_msg ?: "")
                        } else {
                            cartoonFaceResult.postValue(model)
                        }
                        Logger.log(model.toString())
                    }
                } catch (e: Exception) {
                    // An exception from the network call, parsing or model access collapses into
                    // the same fixed message.
                    errorMsg.postValue("生成失败")
                }
            }
        }
    }
}
