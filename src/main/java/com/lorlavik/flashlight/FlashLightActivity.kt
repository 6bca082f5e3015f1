/*
 * Runs a flashlight screen, routed at /flash/light, that switches the first camera's torch through
 * CameraManager. onCreate injects the ad and billing services, binds the views, gives three views
 * FlashLightClickListener instances with indexes 0 to 2, and registers a torch callback that is
 * delivered on the main-thread handler. The same handler carries two FlashLightRunnable posts.
 * setTorch is the only place here that calls setTorchMode. onResume swaps in a new app-open ad
 * holder each time, and onDestroy turns the torch off quietly, drops pending handler work and
 * unregisters the callback.
 */
package com.lorlavik.flashlight

import app.ads2.CachedAd
import app.barcodeinfo.listeners.NativeAdLoadCallback
import app.ui.state.ResourceHolder
import analytics.Analytics
import android.graphics.PorterDuff
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorlavik.smart.qrcode.R
import com.dalmelin.ad.manager.api.AdService
import com.dalmelin.iab.api.IABService
import app.flashlight.FlashLightClickListener
import app.flashlight.FlashLightRunnable
import app.flashlight.TorchStateListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

@Route(path = "/flash/light")
class FlashLightActivity : BaseActivity() {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Serves both as the target for FlashLightRunnable posts and as the thread that torch
     * callbacks arrive on.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var cameraManager: CameraManager? = null
    @JvmField
    var cameraIds: Array<out String>? = null

    @JvmField
    val torchCallback = TorchStateListener(this)

    /**
     * Only read in this class, never written; setTorch treats it as the current torch state, and
     * it is public so other code can update it.
     */
    @JvmField
    var torchOn = false

    lateinit var firstButton: View
    lateinit var secondButton: View
    lateinit var mProgressBar: ProgressBar
    lateinit var mLightButton: View
    lateinit var lightIcon: ImageView
    lateinit var thirdView: View
    lateinit var adContainer: FrameLayout

    @JvmField
    var adService: AdService? = null
    @JvmField
    var iabService: IABService? = null

    @JvmField
    var nativeAd: ResourceHolder? = null
    @JvmField
    var resourceHolder: CachedAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs the generated syringe, which sets adService and iabService.
        ARouter.getInstance().inject(this)
        // onCreate runs on the main looper, so this runnable runs only after onCreate returns and
        // the views below are bound.
        handler.post(FlashLightRunnable(this, 0))
        setContentView(R.layout.a4)

        firstButton = findViewById(R.id.k_)
        secondButton = findViewById(R.id.cy)
        mLightButton = findViewById(R.id.h9)
        lightIcon = findViewById(R.id.hb)
        thirdView=findViewById(R.id.h_)
        adContainer=findViewById(R.id.b6)
        mProgressBar=findViewById(R.id.v6)
        mProgressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(this, R.color.fw),
            PorterDuff.Mode.MULTIPLY
        )
        firstButton.setOnClickListener(FlashLightClickListener(this,0))
        secondButton.setOnClickListener(FlashLightClickListener(this,1))
        mLightButton.setOnClickListener(FlashLightClickListener(this,2))
        val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        this.cameraManager = cameraManager
        cameraIds = cameraManager.cameraIdList
        // The spinner stays visible and the light button stays disabled when onCreate ends;
        // nothing in this class reverses either.
        mProgressBar.visibility=View.VISIBLE
        mLightButton.isEnabled = false

        handler.postDelayed(FlashLightRunnable(this, 1), 1000)
        cameraManager.registerTorchCallback(torchCallback, handler)
        Analytics.logEvent("FlashLightCreated")
        val from = intent.getStringExtra("ExtraFrom")
        if (intent == null || from.isNullOrEmpty()) {
            return
        }
        Analytics.logEventWithParam("FlashLightViewed", "From", from)
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("FlashLightNativeShouldShow")
        // Detaches the previous holder's listeners before replacing it, so repeated resumes leave
        // callbacks on only the current holder; a null adService leaves nativeAd null.
        nativeAd?.removeListeners()
        nativeAd = adService?.appOpenAd
        nativeAd?.loadAppOpenAd(this, NativeAdLoadCallback(this, 1))
    }

    fun setTorch(enabled: Boolean, showError: Boolean) {
        // A request that matches torchOn is dropped, so turning off an already-off torch makes no
        // call.
        if (enabled == torchOn) {
            return
        }
        if (cameraIds.isNullOrEmpty()) {
            return
        }
        cameraIds?.apply {
            try {
                // Only the first camera id is used, even when the device lists several.
                cameraManager?.setTorchMode(this[0], enabled)
            } catch (e: Exception) {
                // With showError false, as in onDestroy, a failure is swallowed without a toast or
                // a report.
                if (showError) {
                    Toast.makeText(this@FlashLightActivity, R.string.c4, Toast.LENGTH_SHORT).show()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        setTorch(false, false)
        nativeAd?.removeListeners()
        resourceHolder?.destroy()
        // Clears every pending FlashLightRunnable, including the one-second delayed post, so none
        // runs after destruction.
        handler.removeCallbacksAndMessages(null)
        cameraManager?.unregisterTorchCallback(torchCallback)
    }
}
