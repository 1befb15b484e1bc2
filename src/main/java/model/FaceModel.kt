package model

/** 人脸生成结果 */
class FaceModel
