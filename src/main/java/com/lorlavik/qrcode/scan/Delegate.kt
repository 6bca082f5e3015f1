/*
 * Turns lists of detected barcodes into navigation to the /barcode/info screen, and decodes images
 * picked by uri for scanning. scanImage builds an ML Kit InputImage from the uri, hands it to a
 * BarcodeSessionManager backed by a small thread pool, and sends the finished task to
 * ScanResultCallback along with this delegate. onBarcodesScanned gives one round of vibration and
 * sound, maps each format, bumps a persistent scan counter and opens the info screen for each
 * non-blank value. It then closes the scanningEnabled gate, which the scanner's lifecycle reopens
 * on resume. findPreviewSize separately picks a 4:3 camera output size for the preview.
 */
package com.lorlavik.qrcode.scan

import analytics.Analytics
import android.content.Context
import android.content.SharedPreferences
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Vibrator
import android.util.AndroidRuntimeException
import android.util.Size
import android.widget.Toast
import androidx.camera.core.impl.utils.CameraOrientationUtil
import androidx.camera.view.CameraController
import androidx.camera.view.PreviewView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.barcode2.BarcodeSessionManager
import barcodeinfo.BarcodeInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.lorlavik.qrcode.base.setting.SettingService
import com.lorlavik.qrcode.sql.api.DBService
import com.lorlavik.smart.qrcode.R
import com.google.android.gms.common.annotation.KeepName
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import decode.DecodeCallback
import app.push.PushBundleHandler
import app.scan.ScanResultCallback
import java.util.Objects
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

@KeepName
class Delegate(@JvmField val scanner: Scanner?, @JvmField val scanCallback: DecodeCallback?) : LifecycleObserver {

    companion object {
        /**
         * Serves as both the minimum width and the 4:3 aspect ratio that findPreviewSize filters
         * for, and as its fallback when no output size qualifies.
         */
        @JvmField
        val PREFERRED_SIZE = Size(640, 480)

        // Picks a YUV output size of the first camera with PREFERRED_SIZE's aspect ratio,
        // swapped to portrait when the sensor is a quarter turn off the display.
        @JvmStatic
        fun findPreviewSize(context: Context, previewView: PreviewView): Size? {
            val cameraManager =
                context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Only the first listed camera is examined, whichever way it faces.
            if (cameraManager.cameraIdList.isEmpty()) {
                return null
            }
            val cameraCharacteristics =
                cameraManager.getCameraCharacteristics(cameraManager.cameraIdList[0])
            val scalerStreamConfigurationMap =
                cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    ?: return null
            val pickList = ArrayList<Size>()
            scalerStreamConfigurationMap.getOutputSizes(ImageFormat.YUV_420_888)
                .forEach {
                    // Cross-multiplies to test for 4:3 without division: 1280x960 gives 480*1280 =
                    // 640*960 = 614400 and passes, while 1920x1080 gives 921600 against 691200 and
                    // fails.
                    if (it.width >= PREFERRED_SIZE.width && PREFERRED_SIZE.height * it.width == PREFERRED_SIZE.width * it.height) {
                        pickList.add(it)
                    }
                }
            // Largest first, so the index picks below count down from the biggest qualifying size.
            val sortedList = pickList.sortedWith(compareByDescending<Size> { it.width })
            sortedList.forEach { Objects.toString(it) }
            var ret = sortedList.run {
                // Avoids the very largest size when there are several: six widths such as 4000,
                // 3264, 2592, 1920, 1280 and 640 pick index 3, which is 1920; four or five pick
                // the third; two or three pick the second; one is used as is.
                when {
                    isEmpty() -> PREFERRED_SIZE
                    size > 5 -> this[3]
                    size > 3 -> this[2]
                    size > 1 -> this[1]
                    else -> this[0]
                }
            }
            // A preview not yet attached to a display has no display, so the whole lookup reports
            // the problem and returns null rather than an unrotated size.
            previewView.display?.run {
                val displayRotation = this.rotation
                Objects.toString(ret)

                if (ret != null) {
                    // If the sensor orientation or lens facing is missing, only the swap is
                    // skipped, and the unrotated size is still returned.
                    val sensorOrientation =
                        cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)
                            ?: return@run
                    val lensFacing =
                        cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
                            ?: return@run

                    // For example, a back camera with its sensor at 90 degrees on an upright
                    // display gives 90, so 640x480 becomes 480x640.
                    val relativeRotation = CameraOrientationUtil.getRelativeImageRotation(
                        CameraOrientationUtil.surfaceRotationToDegrees(displayRotation),
                        sensorOrientation.toInt(),
                        lensFacing.toInt() == CameraCharacteristics.LENS_FACING_BACK
                    )

                    if (relativeRotation == 90 || relativeRotation == 270) {
                        ret = Size(ret!!.height, ret!!.width)
                    }
                }
            } ?: let {
                FirebaseCrashlytics.getInstance().recordException(AndroidRuntimeException("Preview Display is NULL"))
                return null
            }
            return ret
        }
    }

    @JvmField
    var dbService = null as DBService?

    lateinit var mSettingService: SettingService

    @JvmField
    var resultHandler: CameraController? = null
    @JvmField
    var previewSize: Size? = null

    @JvmField
    var scanningEnabled = true

    /**
     * Read once per Delegate, when it is constructed, so later remote config changes do not affect
     * an existing instance.
     */
    @JvmField
    val recordImageSize =
        FirebaseRemoteConfig.getInstance().getBoolean("RecordImageSize")
    /**
     * With no core threads and a SynchronousQueue, each task needs a free or new thread. Idle
     * threads end after 60 seconds, and a seventh concurrent task is rejected under the default
     * policy instead of waiting.
     */
    @JvmField
    val executor: ThreadPoolExecutor = ThreadPoolExecutor(
        0, 6, 60L, TimeUnit.SECONDS,
        SynchronousQueue()
    )

    /**
     * Gives the pool to the session manager as its primary executor before any scan can run.
     */
    @JvmField
    val analysisRunner: BarcodeSessionManager = BarcodeSessionManager().also {
        it.primary = executor
    }

    /**
     * Ties the scanning gate to the observed lifecycle: detections that arrive while paused are
     * dropped at the start of onBarcodesScanned. The other callbacks are intentionally empty.
     */
    private val lifeCycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {

        }

        override fun onResume(owner: LifecycleOwner) {
            scanningEnabled = true

        }

        override fun onPause(owner: LifecycleOwner) {
            scanningEnabled = false
        }

        override fun onStart(owner: LifecycleOwner) {

        }

        override fun onDestroy(owner: LifecycleOwner) {

        }

        override fun onStop(owner: LifecycleOwner) {

        }
    }

    /**
     * With a null scanner no observer is added, so once a scan closes the gate, nothing here
     * reopens it. The inject call fills dbService and mSettingService, and mSettingService must be
     * set before onBarcodesScanned reads it.
     */
    init {
        scanner?.lifecycle?.addObserver(lifeCycleObserver)
        ARouter.getInstance().inject(this)
    }

    fun scanImage(context: Context, uri: Uri, popCurrent: Boolean) {
        uri.toString()
        // A decode failure shows a toast and reports the uri with the original stack. It then
        // yields null, so no scan starts, and the scan callback is told the scan is over.
        val mlInputImage = try {
            InputImage.fromFilePath(context, uri)
        } catch (e: Exception) {
            Toast.makeText(
                context.applicationContext, context.resources.getString(R.string.c4),
                Toast.LENGTH_LONG
            ).show()
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(AndroidRuntimeException(e.message + "-" + uri).apply {
                stackTrace = e.stackTrace
            })
            scanCallback?.onComplete()
            null
        }
        // If scanBarcode returns null, no listener is attached and scanCallback hears nothing.
        mlInputImage?.run {
            analysisRunner.scanBarcode(this)?.also { task ->
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, OnFailureListener { e ->
                    FirebaseCrashlytics.getInstance().recordException(AndroidRuntimeException(e.message + "-" + uri, e))
                })
                // A Task's complete listener fires on both success and failure, so
                // ScanResultCallback sees every finished scan. It runs alongside the failure
                // report above, which chains the cause instead of copying its stack.
                task.addOnCompleteListener(ScanResultCallback(context, this@Delegate, popCurrent))
            }
        }
    }

    fun onBarcodesScanned(
        context: Context,
        barcodes: List<Barcode>?,
        fromCamera: Boolean,
        animated: Boolean
    ) {
        // The gate is checked only here, on entry.
        if (barcodes.isNullOrEmpty() || !scanningEnabled) {
            return
        }
        // Counts only non-blank values. A blank value triggers onNoResult, once for each blank,
        // and is skipped.
        var validCount = 0
        count@ for (barcodeWrapper in barcodes) {
            val scanResultText = barcodeWrapper.rawValue

            if (scanResultText.isNullOrBlank()) {
                scanCallback?.onNoResult()
                Analytics.logEvent("ScannedQRCodeRawValueEmpty")
                continue@count
            }
            validCount++
            if (validCount == 1) {
                if (mSettingService.isVibrationEnabled()) {
                    val vibratorService = context.getSystemService(Context.VIBRATOR_SERVICE)
                    if (vibratorService != null) {
                        (vibratorService as Vibrator).vibrate(175)
                    }
                }
                if (mSettingService.isRingtoneEnabled()) {
                    val alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    RingtoneManager.getRingtone(context, alert)
                        ?.play()
                }
            }
            // Maps the barcode format flag to the app's format index
            val barcodeFormat = when (barcodeWrapper.format) {
                // Flags not listed fall to index 8, the same index as 256.
                8 -> 3
                1 -> 0
                16 -> 4
                2 -> 1
                4 -> 2
                64 -> 6
                128 -> 7
                32 -> 5
                256 -> 8
                512 -> 9
                1024 -> 10
                2048 -> 11
                4096 -> 12
                else -> 8
            }
            barcodeWrapper.valueType
            // Format 3 drops its first and last character
            val rawContent =
                if (barcodeFormat == 3)
                    scanResultText.substring(1, scanResultText.length - 1)
                else
                    scanResultText

            val barcodeInfo =
                BarcodeInfo(rawContent, barcodeFormat, 0)
            Analytics.logEvent("ScannedBarcodeType" + barcodeWrapper.valueType)
            Analytics.logEvent("ScannedBarcodeFormat$barcodeFormat")
            if (fromCamera)
                Analytics.logEvent("CameraScannedBarcode")
            PushBundleHandler.getInstance().let {
                // Needs PushBundleHandler's target to be a SharedPreferences, or the cast throws.
                // apply updates the in-memory value at once, so the read just below already sees
                // the new count.
                val count = (it.target as SharedPreferences).getLong("scanned_qrcode_count", 0) + 1
                (it.target as SharedPreferences).edit().putLong("scanned_qrcode_count", count).apply()
            }
            // Fires once ever: counts 1 to 4 skip this, the scan that reaches 5 logs both events
            // and sets the flag, and every later scan sees the flag and skips.
            if ((PushBundleHandler.getInstance().target as SharedPreferences).getLong(
                    "scanned_qrcode_count",
                    0
                ) >= 5 && !(PushBundleHandler.getInstance().target as SharedPreferences).getBoolean(
                    "has_record_scanned_convert",
                    false
                )
            ) {
                Analytics.logEvent("ScannedConvert")
                Analytics.logEvent("UserConvert")
                (PushBundleHandler.getInstance().target as SharedPreferences).edit()
                    .putBoolean("has_record_scanned_convert", true).apply()
            }
            // One navigation per valid barcode. barcode-index is the 1-based position among valid
            // values, so a list of blank, A, B sends A as 1 and B as 2.
            ARouter.getInstance().build("/barcode/info")
                    .withParcelable("barcode-info", barcodeInfo)
                    .withInt("barcode-index", validCount)
                    .withBoolean("need-save-database", true)
                    .run {
                        // Passes 0 for both enter and exit animations, so the screen opens without
                        // a transition.
                        if (!animated)
                            withTransition(0, 0)
                        else
                            this
                    }.navigation(context)
            // Because the gate is checked only on entry, later barcodes in this same list are
            // still handled. Only later calls are blocked, until onResume sets the gate true
            // again.
            scanningEnabled = false
        }
        // Counts the whole list, including blank values that were skipped.
        if (barcodes.size > 1)
            Analytics.logEventWithParam(
                "MultiBarCode", "BarCodeCount", barcodes.size.toString()
            )
    }
}
