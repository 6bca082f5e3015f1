/*
 * A routed subscription screen. onCreate has ARouter inject iabService, registers serviceListener
 * as an observer, inflates the layout in fullscreen mode, and hands the views to ProductListBinder
 * and InAppProductBinder, which go to queryProducts and purchaseProduct. onResume posts three
 * delayed SubscriptionStarRunnable calls once per instance, onPause clears all pending messages on
 * uiHandler, and onDestroy removes the observer and drops both listener references. Every service
 * call uses a safe call, so without an injected service the page still shows, but no observer or
 * product query is set up.
 */
package com.dalmelin.iab.app

import analytics.Analytics
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import base.BaseActivity
import app.callback.ResultListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorlavik.smart.qrcode.R
import com.dalmelin.iab.api.IABService
import app.contacts.GenericActionListener
import app.setting.ActionDispatcher
import display.WindowUtil
import com.alibaba.android.arouter.launcher.ARouter
import app.iab.InAppProductBinder
import app.iab.ProductListBinder
import app.iab.SubscriptionStarRunnable
import util.ResourceUtil

@Route(path = "/iab_app/subs")
class SubscriptionActivity : BaseActivity() {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread and may touch views;
     * onPause empties its queue.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    @JvmField
    var iabService: IABService? = null

    @Keep
    private var mSubListener: ResultListener? = null

    @Keep
    private var mInAppListener: ResultListener? = null

    /**
     * Set on the first onResume and never reset, so the three delayed runnables are posted at most
     * once; if onPause cancels them before they run, a later resume does not post them again.
     */
    private var animationsStarted = false

    private val serviceListener = ActionDispatcher(this, 4)

    private lateinit var contentView: View
    lateinit var loadingView: View
    lateinit var errorView: View

    /**
     * The three stars that SubscriptionStarRunnable 0, 1 and 2 twinkle.
     */
    @JvmField var mFirstStar: View? = null
    @JvmField var mSecondStar: View? = null
    @JvmField var mThirdStar: View? = null

    override fun onResume() {
        super.onResume()
        if (!animationsStarted) {
            animationsStarted = true
            uiHandler.postDelayed(SubscriptionStarRunnable(this, 0x00000000), 135)
            uiHandler.postDelayed(SubscriptionStarRunnable(this, 0x00000001), 500)
            uiHandler.postDelayed(SubscriptionStarRunnable(this, 0x00000002), 1000)
        }
        val decor = window.decorView
        // Reapplied on each resume as well as in onCreate, so the layout is fullscreen again when
        // the page comes back.
        decor.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before addObserver: until inject runs, iabService is null and every
        // iabService?. call below is skipped.
        ARouter.getInstance().inject(this)

        iabService?.addObserver(serviceListener)

        setContentView(R.layout.cl)

        val decor = window.decorView
        decor.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_FULLSCREEN

        // Cutout handling and the extra runnable with index 3 only run on API 28 and above; the
        // attributes copy is changed and then assigned back, so the window picks up the new mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attrs = window.attributes
            WindowUtil.applyCutoutMode(attrs)
            window.attributes = attrs

            decor.post(SubscriptionStarRunnable(this, 0x00000003))
        }

        loadingView = findViewById(R.id.fw)
        contentView = findViewById(R.id.ks)
        errorView = findViewById(R.id.mz)
        mFirstStar = findViewById(R.id.star_first)
        mSecondStar = findViewById(R.id.star_second)
        mThirdStar = findViewById(R.id.star_third)

        findViewById<View>(R.id.cy).setOnClickListener(GenericActionListener(this, 0x00000005))

        val subView = findViewById<View>(R.id.xc) as TextView
        val normalView = findViewById<View>(R.id.ht) as TextView
        val decoView = findViewById<View>(R.id.hu) as TextView
        val background = findViewById<View>(R.id.uf)

        run {
            // mutate gives this view its own drawable state, so the tint does not change other
            // users of R.drawable.f0; the x7 and xb blocks repeat this with other colors.
            var localDrawable = ResourceUtil.getDrawable(this, R.drawable.f0)?.mutate()
            localDrawable?.setTint(Color.parseColor("#4CAF50"))
            if (localDrawable != null) {
                background.background = localDrawable
            }
        }

        findViewById<View>(R.id.x7).let {
            var localDrawable = ResourceUtil.getDrawable(this, R.drawable.f0)?.mutate()
            localDrawable?.setTint(Color.parseColor("#25AA7C"))
            if (localDrawable != null) {
                it.background = localDrawable
            }
        }

        findViewById<View>(R.id.xb).let {
            var localDrawable = ResourceUtil.getDrawable(this, R.drawable.f0)?.mutate()
            localDrawable?.setTint(Color.parseColor("#118660"))
            if (localDrawable != null) {
                it.background = localDrawable
            }
        }

        iabService?.apply {
            // The binder is given the service and the views it fills; storing it in mSubListener
            // keeps a strong reference until onDestroy.
            val listener = ProductListBinder(this@SubscriptionActivity, normalView, background, decoView, findViewById(R.id.x7), this)
            mSubListener = listener
            queryProducts(listener)

            val listener2 = InAppProductBinder(this@SubscriptionActivity, subView, findViewById(R.id.xb), findViewById(R.id.xb), this)
            mInAppListener = listener2
            purchaseProduct(listener2)
        }

        Analytics.logEvent("SubscriptionPageCreated")
    }

    override fun onDestroy() {
        super.onDestroy()
        iabService?.removeObserver(serviceListener)

        // Cleared after removeObserver, so the activity no longer references either binder.
        mSubListener = null
        mInAppListener = null
    }

    override fun onPause() {
        super.onPause()
        uiHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        internal const val STATE_IDLE = 0x00000000
    }
}
