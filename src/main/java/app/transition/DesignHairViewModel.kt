/*
 * Sends hair-design requests through FaceRepository.getAiFaceData on the IO dispatcher, with the
 * same parsing and routing as AiFaceViewModel. A zero error_code posts the response to
 * faceResponse. Any other code posts its error_msg, and any exception posts a fixed failure text,
 * to errorMessage.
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

class DesignHairViewModel : BaseFaceViewModel() {

    /**
     * This TypeToken subclass captures the generic response type, so Gson builds a BaiDuFaceModel
     * payload rather than an untyped map.
     */
    class DesignHairFaceResponseType : TypeToken<RealBaiDuBaseResponse<BaiDuFaceModel>>()

    fun fetchAiFaceData(filePath: String, imgUrl: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val json = FaceRepository.getAiFaceData(filePath, imgUrl)
                    // When the repository returns null, the coroutine ends silently with no post
                    // to either LiveData.
                    if (json != null) {
                        val realBaiDuBaseResponse =
                            GsonUtils.fromJson<RealBaiDuBaseResponse<BaiDuFaceModel>>(json, DesignHairFaceResponseType().type)
                        // The response is logged after posting, on both the success path and the
                        // error path.
                        if (realBaiDuBaseResponse.error_code == 0) {
                            faceResponse.postValue(realBaiDuBaseResponse)
                        } else {
                            errorMessage.postValue(realBaiDuBaseResponse.error_msg)
                        }
                        Logger.log(realBaiDuBaseResponse.toString())

                    }
                } catch (e: Exception) {
                    errorMessage.postValue("生成失败")
                }
            }
        }
    }

    override fun generateFromPhoto(filePath: String, info: RealPhotoFilterModel) {
        // A null httpImgUrl throws immediately in the caller's thread, and the try block does not
        // catch it.
        fetchAiFaceData(filePath, info.httpImgUrl!!)
    }
}
