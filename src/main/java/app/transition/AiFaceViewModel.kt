/*
 * Requests an AI face result for a local photo path and a remote image URL on the IO dispatcher,
 * parses the returned JSON into a typed response and publishes it. The base-class entry point
 * generateFromPhoto forwards to fetchAiFaceData. A zero error_code goes to faceResponse, while a
 * nonzero code's error_msg or any thrown exception goes to errorMessage.
 */
package app.transition

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.fendario.app_real.model.BaiDuFaceModel
import com.fendario.app_real.model.RealBaiDuBaseResponse
import com.fendario.app_real.model.RealPhotoFilterModel
import repository.FaceRepository
import util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AI 人脸生成 ViewModel
 */
class AiFaceViewModel : BaseFaceViewModel() {

    /**
     * Subclassing TypeToken keeps the full generic type, so Gson can rebuild the nested
     * BaiDuFaceModel instead of losing it to erasure.
     */
    class AiFaceResponseType : TypeToken<RealBaiDuBaseResponse<BaiDuFaceModel>>()

    fun fetchAiFaceData(filePath: String, imgUrl: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val json = FaceRepository.getAiFaceData(filePath, imgUrl)
                    // A null body from the repository posts nothing, so observers see neither a
                    // result nor an error.
                    if (json != null) {
                        val realBaiDuBaseResponse =
                            GsonUtils.fromJson<RealBaiDuBaseResponse<BaiDuFaceModel>>(json, AiFaceResponseType().type)
                        if (realBaiDuBaseResponse.error_code == 0) {
                            // postValue is needed because this runs on an IO thread, and
                            // LiveData's setValue only works on the main thread.
                            faceResponse.postValue(realBaiDuBaseResponse)
                        } else {
                            errorMessage.postValue(realBaiDuBaseResponse.error_msg)
                        }
                        Logger.log(realBaiDuBaseResponse.toString())

                    }
                } catch (e: Exception) {
                    // Every exception ends here with one fixed message, and the exception itself
                    // is not logged.
                    errorMessage.postValue("生成失败")
                }
            }
        }
    }

    override fun generateFromPhoto(filePath: String, info: RealPhotoFilterModel) {
        // httpImgUrl must be non-null, because a null throws here before any coroutine starts and
        // outside the try block.
        fetchAiFaceData(filePath, info.httpImgUrl!!)
    }
}
