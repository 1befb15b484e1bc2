/*
 * Shows a CameraX preview with a capture use case bound to this activity's lifecycle. From this
 * screen the user can take a photo, switch lens or pick an image from the album, and each result
 * is handed to GarteTiaActivity. startCamera fetches the ProcessCameraProvider asynchronously. Its
 * main-thread listener stores the provider and calls bindCameraUseCases, which rebinds preview and
 * capture for the lens chosen by useFrontCamera. Shutter and reversal taps set photoMode and then
 * pass through checkCameraPermissions, which either runs the action or shows a dialog that leads
 * to a PermissionX request. imageCapture is shared between binding and takePhoto, so a capture
 * does nothing until a bind has set it.
 */
package com.fendario.film.activity

import analytics.Analytics
import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.google.common.util.concurrent.ListenableFuture
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.fendario.common.ui.base.BaseActivity
import com.fendario.film.R
import com.fendario.film.databinding.ActivityCameraBinding
import com.tencent.bugly.crashreport.CrashReport
import dialog.PermissionDialog
import dialog.PermissionRationale
import effect.EffectCode
import manager.EffectManager
import utils.FileHelper
import utils.ImagePicker
import utils.ScreenHelper
import utils.ToastUtils
import util.PermissionHelper
import util.StatusBarUtils
import java.io.File

class CameraActivity : BaseActivity() {
    companion object {
        fun start() {
            ActivityUtils.startActivity(CameraActivity::class.java)
        }
    }

    // 0: take a photo, 1: switch between front and back lens
    private var photoMode = 0
    /**
     * The first access inflates the layout and calls setContentView as a side effect, so the first
     * touch of binding (in initView) is what puts the layout on screen.
     */
    private val binding by lazy { ActivityCameraBinding.inflate(layoutInflater).let {
        setContentView(it.root) ; it }}
    /**
     * Stays null until the provider future completes, and both calls on it in bindCameraUseCases
     * are skipped while it is null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Replaced on every bind, so takePhoto always uses the capture use case bound to the current
     * lens.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Flipped by toggleCamera, and also passed to GarteTiaActivity.startFromCamera with each saved
     * photo.
     */
    private var useFrontCamera = false

    /**
     * get() here does not wait, because this runs from the future's listener, which only fires
     * once the future is done.
     */
    private fun onCameraProviderReady(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        cameraProvider = cameraProviderFuture.get()
        bindCameraUseCases()
    }

    private fun bindCameraUseCases() {
        try {
            // Clears the previous binding so that a lens switch replaces the old preview and
            // capture instead of adding to them.
            cameraProvider?.unbindAll()
            val aspectRatio = ScreenHelper.aspectRatio(this)
            // display is null while the view is not attached to a window, and rotation then falls
            // back to 0.
            val rotation = binding.previewView.display?.rotation ?: 0

            val preview = Preview.Builder()
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build()

            val captureUseCase = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build()
                .also { imageCapture = it }

            // Example: after one toggleCamera call, useFrontCamera is true and this selector
            // requires the front lens.
            val selector = CameraSelector.Builder()
                .requireLensFacing(
                    if (useFrontCamera) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
                )
                .build()

            preview.setSurfaceProvider(binding.previewView.surfaceProvider)
            // Binding to this activity makes CameraX open and close the camera with its lifecycle.
            cameraProvider?.bindToLifecycle(this, selector, preview, captureUseCase)
        } catch (exc: Exception) {
            CrashReport.postCatchedException(exc)
        }
    }

    /**
     * Re-runs the whole provider lookup and bind with the flipped lens flag rather than rebinding
     * directly.
     */
    private fun toggleCamera() {
        useFrontCamera = !useFrontCamera
        startCamera()
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor because bindToLifecycle must be called on the
        // main thread.
        cameraProviderFuture.addListener(
            { onCameraProviderReady(cameraProviderFuture) },
            ContextCompat.getMainExecutor(this)
        )
    }

    private fun checkCameraPermissions() {
        // Camera plus, before API 33, both storage permissions are required before either a
        // capture or a lens switch (API 33 and later grant neither storage permission). If any is
        // missing, the tap only opens the dialog and is not replayed after the grant.
        if (!PermissionX.isGranted(
                this,
                Manifest.permission.CAMERA
            ) || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (!PermissionX.isGranted(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) || !PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE))
        ) {
            // Confirming starts the PermissionX request, and cancelling closes the screen.
            val permissionDialog = PermissionDialog(
                getString(com.fendario.common.R.string.permission_camera),
                object : PermissionDialog.Callback {
                    override fun onConfirm() {
                        requestCameraAndStoragePermissions()
                    }

                    override fun cancel() {
                        finish()
                    }
                })

            permissionDialog.show(supportFragmentManager, "PermissionDialog")

            return
        }

        // Any photoMode other than 0 or 1 does nothing after the check passes.
        if (photoMode == 0) {
            takePhoto()
        } else if (photoMode == 1) {
            toggleCamera()
        }
    }

    /**
     * Only allGranted is used: a full grant starts the camera, and any denial, even a partial one,
     * finishes the activity.
     */
    private fun handlePermissionResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (allGranted) {
            startCamera()
        } else {
            finish()
        }
    }



    /**
     * Passes the denied list to PermissionX so that the reason dialog can request exactly those
     * permissions again.
     */
    private fun showPermissionRationale(scope: ExplainScope, deniedList: List<String>) {
        val message = getString(com.fendario.common.R.string.permission_camera_self)

        scope.showRequestReasonDialog(PermissionRationale(message, deniedList))
    }

    private fun requestCameraAndStoragePermissions() {
        val permissions = PermissionHelper.cameraPermissions()

        PermissionX.init(this)
            .permissions(permissions)
            .onExplainRequestReason { scope, deniedList -> showPermissionRationale(scope, deniedList) }
            .request { allGranted, grantedList, deniedList -> handlePermissionResult(allGranted, grantedList, deniedList) }
    }

    /**
     * Picks an analytics page name from the current EffectManager.effectCode, and any code not
     * matched here logs nothing.
     */
    override fun logPageView() {
        val effectCode = EffectManager.effectCode
        when (effectCode) {
            EffectCode.PHOTO_FILTER_CODE.code -> {
                Analytics.track("照片滤镜拍摄页")
            }

            EffectCode.PHOTO_SHARPEN_CODE.code -> {
                Analytics.track("图像锐化拍摄页")
            }

            EffectCode.PHOTO_UP_COLOR_CODE.code -> {
                Analytics.track("老照片上色拍摄页")
            }

            EffectCode.CHANGE_LIPS_CODE.code -> {
                Analytics.track("试唇色拍摄页")
            }
        }
    }

    /**
     * Each capture writes to a fresh path from FileHelper. On success that path, the constant 3
     * and the lens flag go to GarteTiaActivity.startFromCamera. On failure the exception message,
     * or the fallback text when it is null, is shown as a toast and the exception is reported.
     */
    private fun takePhoto() {
        val photoFile = FileHelper.newPhotoPath()
        val outputOptions = ImageCapture.OutputFileOptions.Builder(File(photoFile)).build()
        imageCapture?.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    ToastUtils.show(exc.message ?: "拍照失败")
                    CrashReport.postCatchedException(exc)
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    GarteTiaActivity.startFromCamera(photoFile, 3, useFrontCamera)
                }
            }
        )
    }

    /**
     * The order matters here: the status bar is styled, binding is first accessed (which sets the
     * content view), the tip shows only for the photo filter effect, the preview is resized, and
     * only then is the camera started and the clicks wired.
     */
    @SuppressLint("UnsafeOptInUsageError", "RestrictedApi")
    override fun initView() {
        StatusBarUtils.transparent(this)
        StatusBarUtils.setLightMode(this, true)

        binding.titleBar.setStatusBarHeight(true)

        val effectCode = EffectManager.effectCode
        binding.tipView.visibility = if (effectCode == EffectCode.PHOTO_FILTER_CODE.code) View.VISIBLE else View.GONE

        ScreenHelper.adjustPreview(binding.previewView, resources.getDimension(R.dimen.tour_bottom_padding))

        startCamera()
        bindClickListeners()
    }

    private fun runAlbumPermissionCheck() {
        // On API 33 and later the album check uses the two media permissions, and on earlier
        // versions it uses the two storage permissions.
        val (permissionImages, permissionVideo) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES to Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE to Manifest.permission.READ_EXTERNAL_STORAGE
        }

        pickFromAlbum(permissionImages, permissionVideo)
    }

    /**
     * When either permission is missing, the dialog's confirm opens the picker and passes the
     * chosen uri with the constant 2, and cancel does nothing.
     */
    private fun pickFromAlbum(permissionImages: String, permissionVideo: String) {
        if (!PermissionX.isGranted(
                this,
                permissionImages
            ) || !PermissionX.isGranted(
                this,
                permissionVideo
            )
        ) {
            val permissionDialog = PermissionDialog(
                getString(com.fendario.common.R.string.permission_album),
                object : PermissionDialog.Callback {
                    override fun onConfirm() {
                        ImagePicker.pick(this@CameraActivity) { uri ->
                            GarteTiaActivity.start(
                                uri,
                                2
                            )
                        }
                    }

                    override fun cancel() {
                    }
                })

            permissionDialog.show(supportFragmentManager, "PermissionDialog")

            return
        }

        ImagePicker.pick(this@CameraActivity) { uri -> GarteTiaActivity.start(uri, 2) }
    }

    /**
     * Each button disables itself on tap and re-enables 1000 ms later through the view's own
     * postDelayed, so rapid repeat taps are dropped.
     */
    private fun bindClickListeners() {
        with(binding.ivCameraBtn) {
            setOnClickListener {
                isClickable = false
                photoMode = 0
                checkCameraPermissions()

                postDelayed({ isClickable = true }, 1000)
            }
        }

        with(binding.ivReversalBtn) {
            setOnClickListener {
                isClickable = false
                photoMode = 1
                checkCameraPermissions()

                postDelayed({ isClickable = true }, 1000)
            }
        }

        with(binding.ivPhoto) {
            setOnClickListener {
                isClickable = false
                runAlbumPermissionCheck()

                postDelayed({ isClickable = true }, 1000)
            }
        }
    }
}
