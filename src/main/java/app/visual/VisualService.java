/*
 * Declares the photo enhancement (高清化) call on top of the base service contract, taking a request
 * object and returning its parsed response.
 */
package app.visual;

import com.volcengine.service.IBaseService;
import com.volcengine.service.visual.model.request.VisualEnhancePhotoRequest;
import com.volcengine.service.visual.model.response.VisualEnhancePhotoResponse;

import java.io.UnsupportedEncodingException;

public interface VisualService extends IBaseService {

    /**
     * 高清化API
     *
     * @param req 高清化请求参数
     * @return VisualEnhancePhotoResponse
     */
    VisualEnhancePhotoResponse enhancePhoto(VisualEnhancePhotoRequest req) throws UnsupportedEncodingException;

}
