/*
 * Shared ViewModel base: it runs a suspend request in viewModelScope, publishes the response or a
 * failure response to a LiveData, and raises and clears a loading flag around the request.
 */
package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendario.common.api.base.BaseResponse
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /** true：页面应显示加载框 */
    val loading = MutableLiveData<Boolean>()

    fun showLoading() {
        loading.postValue(true)
    }

    /**
     * 执行接口请求，结果交给 liveData；异常时交一个 succ 为 false、msg 为异常信息的结果。
     */
    fun <T> launch(block: suspend () -> BaseResponse<T>, liveData: MutableLiveData<BaseResponse<T>>, showLoading: Boolean) {
        viewModelScope.launch {
            if (showLoading) showLoading()
            liveData.value = try {
                block()
            } catch (e: Exception) {
                // data is null on failure even though its type is T, so observers must check succ
                // before reading data.
                @Suppress("UNCHECKED_CAST")
                BaseResponse(-1, e.message ?: "请求失败", null as T, false)
            }
            if (showLoading) loading.value = false
        }
    }
}
