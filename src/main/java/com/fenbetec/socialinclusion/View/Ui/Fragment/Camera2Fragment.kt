/*
 * Drives the camera2 life cycle across the fragment's callbacks. onResume picks a camera, starts a
 * background HandlerThread, and opens the camera once the TextureView surface exists. openCamera
 * chooses the JPEG and preview sizes and builds the ImageReader; the device callback then starts a
 * session holding both the preview and the reader surfaces. takePhoto sends one still capture to
 * the reader, and savePhoto writes it on the camera thread before returning to the main thread to
 * open the editor. onPause closes the session, device and reader and quits the thread, so every
 * resume sets everything up again.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.AppApiUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripEvent.UpdatePageEvent
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripEvent.UpdatePageEventType
import com.fenbetec.socialinclusion.databinding.FragmentCameraBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File
import java.io.FileOutputStream

typealias LumaListener = (luma: Double) -> Unit
/**
 * Used by flashScreen: the white flash appears after ANIMATION_SLOW_MILLIS (100 ms) and is cleared
 * ANIMATION_FAST_MILLIS (50 ms) later.
 */
const val ANIMATION_FAST_MILLIS = 50L
const val ANIMATION_SLOW_MILLIS = 100L

/**
 * Takes a photo with the back camera (or the first camera there is) through the platform camera2
 * API, previewed in the AutoFitTextureView. The JPEG is saved in the app's pictures folder and its
 * file uri goes to the picture editor as "path", with this page's "formType" ("chat" inside the
 * chat sheet). When the editor hands the picture back to the call form it posts CLOSE_PAGE, and
 * this page closes too. Without a camera a toast says so and the page stays empty.
 */
class Camera2Fragment : BaseFragment() {
    private var _binding: FragmentCameraBinding? = null
    /**
     * Throws after onDestroyView. Camera callbacks that can arrive late go through _binding
     * instead.
     */
    private val binding get() = _binding!!

    /**
     * Read from the arguments in onViewCreated. "chat" skips the nav bar setup, and the value is
     * passed on to the editor.
     */
    private var currentFormType: String? = null

    /**
     * Stays null when no camera is found, and openCamera then returns at once.
     */
    private var cameraId: String? = null
    /**
     * Created on each resume and quit on each pause. Both it and cameraHandler are null in
     * between.
     */
    private var cameraThread: HandlerThread? = null
    private var cameraHandler: Handler? = null
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var imageReader: ImageReader? = null
    private var previewSize: Size? = null
    /**
     * Degrees from SENSOR_ORIENTATION, or 0 when the camera does not report it. jpegOrientation
     * reads it.
     */
    private var sensorOrientation = 0
    /**
     * Set in takePhoto and cleared either when savePhoto finishes on the main thread or when the
     * capture request throws. It lets only one capture run at a time, matching the reader's single
     * image slot.
     */
    private var isTakingPhoto = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole life of the page, as the CLOSE_PAGE comes while the editor is
        // still on top of it.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be read before initNavigationBar, which checks it.
        currentFormType = arguments?.getString("formType")
        initNavigationBar()
        binding.fragmentCameraTakePhoto.setOnClickListener {
            // Taps that AppApiUtil.isClickAllowed refuses are dropped before any capture.
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            takePhoto()
        }
    }

    private fun initNavigationBar() {
        // Inside the chat sheet the sheet's own bar is used.
        if (currentFormType == "chat") return
        setMainNavTopBar("", true)
        setMainNavLeftBtn(requireContext(), R.drawable.ic_nav_close, true) {
            navFragmentHostPopBack()
        }
    }

    override fun onResume() {
        super.onResume()
        val manager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // A CameraAccessException is treated like having no camera: it is logged, then the toast
        // shows.
        cameraId = try {
            chooseCameraId(manager)
        } catch (e: CameraAccessException) {
            LogUtil.e("Camera2Fragment", "cameraIdList: $e")
            null
        }
        if (cameraId == null) {
            showNoCamera()
            return
        }
        // The thread starts before the camera opens, so the reader listener and the capture
        // session receive a live handler.
        startCameraThread()
        // The camera opens once the preview surface exists.
        if (binding.autoTexture.isAvailable) {
            openCamera(binding.autoTexture.width, binding.autoTexture.height)
        } else {
            // The listener calls openCamera with the texture's size once the surface is ready.
            binding.autoTexture.surfaceTextureListener = surfaceTextureListener
        }
    }

    override fun onPause() {
        // The camera objects are closed before their handler thread quits.
        closeCamera()
        stopCameraThread()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view can be freed. startPreview, flashScreen and configureTransform then
        // return early.
        _binding = null
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePageEvent(event: UpdatePageEvent) {
        // Other event types are ignored here. It comes while this page is on the back stack
        // under the editor, where isAdded is false, so that is not asked.
        if (event.type == UpdatePageEventType.CLOSE_PAGE) navFragmentHostPopBack()
    }

    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
            openCamera(width, height)
        }

        override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
            configureTransform(width, height)
        }

        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean = true

        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
    }

    private fun startCameraThread() {
        cameraThread = HandlerThread("CameraBackground").also { it.start() }
        // Camera callbacks passed this handler run on the background thread.
        cameraHandler = Handler(cameraThread!!.looper)
    }

    private fun stopCameraThread() {
        // quitSafely still runs messages that are already due and drops later ones.
        cameraThread?.quitSafely()
        cameraThread = null
        cameraHandler = null
    }

    /** The back camera's id, else the first camera's, else null. */
    private fun chooseCameraId(manager: CameraManager): String? {
        val ids = manager.cameraIdList
        // If "1" is the back lens in ["0", "1"], the result is "1". With no back lens it is "0",
        // and with no cameras it is null.
        return ids.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
        } ?: ids.firstOrNull()
    }

    @SuppressLint("MissingPermission")
    private fun openCamera(width: Int, height: Int) {
        // Local copy, so the id cannot change while the camera is being opened.
        val cameraId = cameraId ?: return
        val manager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val map = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            val jpegSizes = map?.getOutputSizes(ImageFormat.JPEG)
            // A camera with no JPEG output sizes is reported like a missing camera.
            if (map == null || jpegSizes.isNullOrEmpty()) {
                showNoCamera()
                return
            }
            sensorOrientation = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0

            // The largest picture, and the largest preview of the same shape that a 1080p screen
            // shows in full.
            val jpegSize = jpegSizes.maxByOrNull { it.width.toLong() * it.height }!!
            // For example, with a 4032x3024 JPEG, 1440x1080 passes the shape test (1440*3024 =
            // 1080*4032 = 4354560) but 1920x1080 fails. The largest passing size wins. When none
            // pass, the first listed size is used.
            val previewSizes = map.getOutputSizes(SurfaceTexture::class.java) ?: arrayOf(jpegSize)
            previewSize = previewSizes
                .filter { it.width <= 1920 && it.height <= 1080 && it.width * jpegSize.height == it.height * jpegSize.width }
                .maxByOrNull { it.width.toLong() * it.height }
                ?: previewSizes.first()
            // The sensor is landscape, so in portrait the preview's width and height swap.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.autoTexture.setAspectRatio(previewSize!!.width, previewSize!!.height)
            } else {
                binding.autoTexture.setAspectRatio(previewSize!!.height, previewSize!!.width)
            }
            // Runs after previewSize is set, because configureTransform returns early without it.
            configureTransform(width, height)

            // Holds at most one image. The listener runs on cameraHandler, so savePhoto runs off
            // the main thread.
            imageReader = ImageReader.newInstance(jpegSize.width, jpegSize.height, ImageFormat.JPEG, 1).apply {
                setOnImageAvailableListener({ reader -> savePhoto(reader) }, cameraHandler)
            }
            // The open is answered on the main thread, after any onPause that comes first.
            manager.openCamera(cameraId, cameraStateCallback, null)
        } catch (e: CameraAccessException) {
            // Either failure, a CameraAccessException or a missing permission, is logged and shows
            // the same toast.
            LogUtil.e("Camera2Fragment", "openCamera: $e")
            showNoCamera()
        } catch (e: SecurityException) {
            LogUtil.e("Camera2Fragment", "openCamera: $e")
            showNoCamera()
        }
    }

    private fun showNoCamera() {
        Toast.makeText(requireContext(), getString(R.string.camera_unavailable), Toast.LENGTH_SHORT).show()
    }

    private val cameraStateCallback = object : CameraDevice.StateCallback() {
        // Called on the main thread, since openCamera passes a null handler.
        override fun onOpened(camera: CameraDevice) {
            // The page was left before the camera opened: onPause has already closed the rest.
            if (!isResumed) {
                camera.close()
                return
            }
            // cameraDevice is set only here, and startPreview reads it.
            cameraDevice = camera
            startPreview()
        }

        override fun onDisconnected(camera: CameraDevice) {
            // After a disconnect or an error, cameraDevice is null, so takePhoto and onConfigured
            // stop early.
            camera.close()
            cameraDevice = null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            LogUtil.e("Camera2Fragment", "camera error $error")
            camera.close()
            cameraDevice = null
        }
    }

    @Suppress("DEPRECATION")
    private fun startPreview() {
        // Returns quietly if the device, the view or the reader is already gone.
        val camera = cameraDevice ?: return
        val texture = _binding?.autoTexture?.surfaceTexture ?: return
        val reader = imageReader ?: return
        // The texture buffer is sized to the chosen preview, so the transform math uses the same
        // size.
        texture.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)
        val previewSurface = Surface(texture)
        try {
            // The reader surface joins the session now, so a still capture can target it later
            // without reconfiguring.
            camera.createCaptureSession(
                listOf(previewSurface, reader.surface),
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(session: CameraCaptureSession) {
                        // If the device closed while the session was being configured, the session
                        // is not used.
                        if (cameraDevice == null) return
                        captureSession = session
                        val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                            addTarget(previewSurface)
                            set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                        }
                        try {
                            // The repeating request targets only the preview. The reader gets
                            // images only from takePhoto.
                            session.setRepeatingRequest(request.build(), null, cameraHandler)
                        } catch (e: CameraAccessException) {
                            LogUtil.e("Camera2Fragment", "preview: $e")
                        }
                    }

                    override fun onConfigureFailed(session: CameraCaptureSession) {
                        LogUtil.e("Camera2Fragment", "preview session failed")
                    }
                },
                cameraHandler
            )
        } catch (e: CameraAccessException) {
            LogUtil.e("Camera2Fragment", "preview: $e")
        }
    }

    private fun takePhoto() {
        val camera = cameraDevice ?: return
        val session = captureSession ?: return
        val reader = imageReader ?: return
        // A second tap during a capture is ignored.
        if (isTakingPhoto) return
        isTakingPhoto = true
        try {
            val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                addTarget(reader.surface)
                set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                set(CaptureRequest.JPEG_ORIENTATION, jpegOrientation())
            }
            // No capture callback is given. The result arrives only through the reader's listener.
            session.capture(request.build(), null, cameraHandler)
            // The flash follows the request being sent, not the file being saved.
            flashScreen()
        } catch (e: CameraAccessException) {
            LogUtil.e("Camera2Fragment", "takePhoto: $e")
            // Reset on failure so the next tap can try again.
            isTakingPhoto = false
        }
    }

    /** A short white flash over the page, so the user sees the photo was taken. */
    private fun flashScreen() {
        // The root view is captured, so the delayed steps still reach it after the binding is
        // cleared.
        val root = _binding?.root ?: return
        root.postDelayed({
            root.foreground = ColorDrawable(Color.WHITE)
            root.postDelayed({ root.foreground = null }, ANIMATION_FAST_MILLIS)
        }, ANIMATION_SLOW_MILLIS)
    }

    /** Degrees the JPEG must turn to stand upright, for a back camera and the display's rotation. */
    @Suppress("DEPRECATION")
    private fun jpegOrientation(): Int {
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayDegrees = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // Adding 360 keeps the result non-negative. For example, with a sensor at 90: ROTATION_0
        // gives 90, ROTATION_90 gives 0, and ROTATION_270 gives (90 - 270 + 360) % 360 = 180.
        return (sensorOrientation - displayDegrees + 360) % 360
    }

    /** Runs on the camera thread: writes the JPEG to a file, then opens the editor with it. */
    private fun savePhoto(reader: ImageReader) {
        val image = reader.acquireNextImage() ?: return
        // use closes the image once its bytes are copied, which frees the reader's only slot.
        val bytes = image.use {
            val buffer = it.planes[0].buffer
            ByteArray(buffer.remaining()).also { array -> buffer.get(array) }
        }
        // If the fragment is detached, the photo is dropped.
        val context = context ?: return
        val uri = try {
            // Uses the app's external pictures folder, or a pictures folder under filesDir when
            // there is no external one.
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
            dir.mkdirs()
            // The file name comes from the current time in milliseconds.
            val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { it.write(bytes) }
            Uri.fromFile(file)
        } catch (e: Exception) {
            LogUtil.e("Camera2Fragment", "savePhoto: $e")
            null
        }
        // The flag reset and the navigation have to run on the main thread.
        activity?.runOnUiThread {
            isTakingPhoto = false
            // The flag is cleared before these checks, so a failed save or a detached page still
            // allows a new tap.
            if (uri == null || !isAdded) return@runOnUiThread
            val bundle = Bundle()
            bundle.putString("path", uri.toString())
            currentFormType?.let { bundle.putString("formType", it) }
            fragmentNavigationAction(R.id.pictureEditFragment, bundle)
        }
    }

    private fun closeCamera() {
        // Closed in this order: the session, then the device, then the reader. Each reference is
        // nulled so takePhoto and startPreview stop early.
        captureSession?.close()
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
        imageReader?.close()
        imageReader = null
    }

    /** Turns the preview to match the display when the device is held sideways. */
    @Suppress("DEPRECATION")
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        // Nothing happens until openCamera has chosen previewSize.
        val size = previewSize ?: return
        val textureView = _binding?.autoTexture ?: return
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        // For a sideways display, the buffer rect takes the preview's swapped size and is centred
        // on the view. The view is mapped onto it, scaled up to fill, and rotated by 90 *
        // (rotation - 2) degrees: -90 for ROTATION_90 and 90 for ROTATION_270.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            val bufferRect = RectF(0f, 0f, size.height.toFloat(), size.width.toFloat())
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            // The larger ratio fills the view and crops the rest. For a 1920x1080 view and a
            // 1440x1080 preview: 1080/1080 = 1 and 1920/1440 ≈ 1.33, so the scale is 1.33.
            val scale = maxOf(viewHeight.toFloat() / size.height, viewWidth.toFloat() / size.width)
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate(90f * (rotation - 2), centerX, centerY)
        } else if (rotation == Surface.ROTATION_180) {
            // An upside-down display needs only a 180 degree turn.
            matrix.postRotate(180f, centerX, centerY)
        }
        // With ROTATION_0 the matrix is still the identity, which removes any earlier transform.
        textureView.setTransform(matrix)
    }
}
