/*
 * Holds the LiveData outputs shared by the face view models and declares generateFromPhoto as the
 * single entry point, so callers can observe results and errors through the base type.
 */
package app.transition

import androidx.lifecycle.MutableLiveData
import com.fendario.app_real.model.BaiDuFaceModel
import com.fendario.app_real.model.RealBaiDuBaseResponse
import com.fendario.app_real.model.RealPhotoFilterModel
import model.FaceModel
import base.BaseViewModel

/**
 * 人脸生成抽象基类，统一接口：generateFromPhoto
 */
abstract class BaseFaceViewModel : BaseViewModel() {

    val errorMessage = MutableLiveData<String>()
    val modelLiveData = MutableLiveData<FaceModel>()

    /**
     * Subclasses post successful responses here from background threads.
     */
    val faceResponse = MutableLiveData<RealBaiDuBaseResponse<BaiDuFaceModel>>()

    val faceResponseLive = MutableLiveData<RealBaiDuBaseResponse<BaiDuFaceModel>>()

    abstract fun generateFromPhoto(filePath: String, info: RealPhotoFilterModel)
}
