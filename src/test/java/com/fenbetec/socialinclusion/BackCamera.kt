package com.fenbetec.socialinclusion

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.impl.CameraCaptureSessionImpl
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.SystemClock
import android.util.Size
import android.view.Surface
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The phone's back camera, a stand-in for the device's camera hardware. It is listed facing back with its
 * sensor turned 90 degrees, offering a few JPEG and preview (SurfaceTexture) sizes; Robolectric's camera2
 * shadows open it and configure its sessions. A capture aimed at an ImageReader hands that reader one JPEG
 * picture of the reader's size, all green (the album's pictures are blue), as the camera's stream would.
 * The shadows are given in the @Config of the start and of the tests that take photos.
 */
object BackCamera {
    fun install() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        if (manager.cameraIdList.isNotEmpty()) return
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(HAL_PIXEL_FORMAT_BLOB, Size(640, 480)).addOutputSize(HAL_PIXEL_FORMAT_BLOB, Size(320, 240))
            .addOutputSize(Size(640, 480)).addOutputSize(Size(640, 360)).addOutputSize(Size(320, 240)).build())
        shadowOf(manager).addCamera("0", camera)
    }

    /** The format a camera lists its JPEG sizes under (the buffers of a JPEG stream). */
    private const val HAL_PIXEL_FORMAT_BLOB = 0x21

    /** The reader each surface the app asked of an ImageReader belongs to. */
    private val readers = Collections.synchronizedMap(WeakHashMap<Surface, ImageReader>())

    /** A session's capture: each target surface of an ImageReader gets a picture. */
    @Implements(CameraCaptureSessionImpl::class)
    class Session : ShadowCameraCaptureSessionImpl() {
        @Implementation
        override fun capture(request: CaptureRequest, listener: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
            for (target in request.targets) readers[target]?.let { Shadow.extract<Reader>(it).take() }
            return super.capture(request, listener, handler)
        }
    }

    /**
     * An ImageReader as Robolectric's Java one (its native one can't take JPEG), whose camera pictures come
     * first when an image is acquired.
     */
    @Implements(ImageReader::class)
    class Reader : ShadowImageReader() {
        @RealObject
        private lateinit var reader: ImageReader
        private val pictures = ConcurrentLinkedQueue<Image>()

        @Implementation
        override fun nativeGetSurface(): Surface = super.nativeGetSurface().also { readers[it] = reader }

        /** A picture arrives: the reader's listener is told on its executor, as for a frame of the device. */
        fun take() {
            val image = Bitmap.createBitmap(reader.width, reader.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
            val jpeg = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            pictures += Jpeg(reader.width, reader.height, jpeg)
            ReflectionHelpers.callStaticMethod<Unit>(ImageReader::class.java, "postEventFromNative",
                ReflectionHelpers.ClassParameter.from(Any::class.java, WeakReference(reader)))
        }

        @Implementation
        fun acquireNextImage(): Image? = pictures.poll() ?: reflector(DirectReader::class.java, reader).acquireNextImage()
    }

    @ForType(ImageReader::class)
    private interface DirectReader {
        @org.robolectric.util.reflector.Direct
        fun acquireNextImage(): Image?
    }

    /** A JPEG picture: one plane holding the file's bytes, as a JPEG ImageReader gives it. */
    private class Jpeg(private val width: Int, private val height: Int, bytes: ByteArray) : Image() {
        private val timestamp = SystemClock.elapsedRealtimeNanos()
        private val data: ByteBuffer = ByteBuffer.allocateDirect(bytes.size).put(bytes).flip()
        override fun getFormat() = ImageFormat.JPEG
        override fun getWidth() = width
        override fun getHeight() = height
        override fun getTimestamp() = timestamp
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = data
        })
        override fun close() {}
    }
}
