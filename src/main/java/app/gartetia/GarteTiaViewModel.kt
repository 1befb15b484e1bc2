/*
 * Runs four photo operations through PhotoRepository for a file path and exposes each outcome as
 * LiveData. Every request launches a coroutine in viewModelScope, moves to Dispatchers.IO and
 * passes the repository a success callback and a failure callback. Each operation posts its string
 * result to its own LiveData.
 */
package app.gartetia

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.fendario.common.model.rgbModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.PhotoRepository

/**
 * Every request reports failure through errorMessage, so an observer of that field sees
 * errors from all four operations.
 */
class GarteTiaViewModel:BaseViewModel() {
    val blackAndWhiteResult = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    val bitmap = MutableLiveData<Bitmap>()
    val photoFilterResult = MutableLiveData<String>()
    val lipsResult = MutableLiveData<String>()
    val sharpenResult = MutableLiveData<String>()

    fun requestBlackAndWhiteData(filePath: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                PhotoRepository.blackAndWhite(filePath, {
                    // postValue is used because the callback may run off the main thread, and
                    // postValue can be called from any thread.
                    blackAndWhiteResult.postValue(it)
                }, {errorMessage.postValue(it)})
            }
        }
    }

    fun requestLipsChangeData(filePath: String, info: rgbModel) {
        viewModelScope.launch {
            // This runs on viewModelScope's main dispatcher before the switch to IO, and of the
            // four requests only this one calls showLoading.
            showLoading()
            withContext(Dispatchers.IO) {
                // The colour is split into its r, g and b components for the repository.
                PhotoRepository.lipsChange(filePath, info.r, info.g, info.b, {
                    lipsResult.postValue(it)
                }, {errorMessage.postValue(it)})
            }
        }
    }
    fun requestSharpenData(filePath: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                PhotoRepository.sharpen(filePath, {
                    sharpenResult.postValue(it)
                }, {errorMessage.postValue(it)})
            }
        }
    }

    fun requestPhotoFilterData(filePath: String, filterType: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                PhotoRepository.photoFilter(filePath, filterType, 80L, {
                    photoFilterResult.postValue(it)
                }, {errorMessage.postValue(it)})
            }

        }
    }



}
