package effect

/** 功能类型 */
enum class EffectCode(val code: Int) {
    /** 照片滤镜 */
    PHOTO_FILTER_CODE(1),

    /** 试唇色 */
    CHANGE_LIPS_CODE(2),

    /** 图像锐化 */
    PHOTO_SHARPEN_CODE(3),

    /** 老照片上色 */
    PHOTO_UP_COLOR_CODE(4)
}
