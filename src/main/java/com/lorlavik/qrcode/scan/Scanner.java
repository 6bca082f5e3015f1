/*
 * A CameraX scanning fragment that binds its views, receives injected ad, interrupt-ad and
 * purchase services, and starts the camera preview once camera permission is granted. Camera start
 * is guarded by cameraStartRequested, so onActivityCreated, onStart and the permission result can
 * all call startScanningCamera. Tap focus goes through focusAt, which places and animates an
 * indicator, hides it after five seconds and sends a focus-metering action to the camera control.
 * autoFocusTask is reposted on the main handler while the preview streams and the fragment is
 * visible, and cancelled on pause, hide and destroy. Ad views follow the purchase state in
 * updateAdVisibility, and picked images are handed to the delegate for scanning.
 */
package com.lorlavik.qrcode.scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.view.CameraController;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.scan.DelayedScanCallback;
import app.scan.EmptyTipTask;
import app.scan.ScannerTask;
import app.setting.ActionDispatcher;
import banner.BannerAds;
import app.ui.callbacks.DismissDialogListener;
import app.ui.state.ResourceHolder;
import app.dispatch2.SwitchCheckedListener;
import app.barcodeinfo.listeners.DialogClickListener;

import about.MultiActionClickListener;

import attach.ViewAttachListener;

import analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.lorlavik.qrcode.scan.view.ScanningView;
import com.lorlavik.smart.qrcode.R;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.ad.strategy.api.AdsInterruptService;
import com.dalmelin.iab.api.IABService;
import com.google.android.gms.common.annotation.KeepName;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dialogs.ConfirmDialog;

import app.barcode.ResourceDrawableFragment;

import com.alibaba.android.arouter.launcher.ARouter;

@KeepName
@SuppressLint("NonConstantResourceId")
public final class Scanner extends ResourceDrawableFragment {
  /**
   * Milliseconds before hideFocusTask runs; focusAt reposts it on every call, so the indicator
   * stays five seconds after the last tap.
   */
  private static final int TAP_TO_FOCUS_REMAINING = 5000;
  /**
   * Default delay for autoFocusTask in ms, replaced in onAttach() by the "AutoFocusDelayTime" value.
   */
  private static final int RESET_TO_CONTINUOUS_FOCUS_TIMEOUT = 2000;
  /**
   * Request code for the camera permission; onRequestPermissionsResult branches on it.
   */
  private static final int REQUEST_CAMERA_PERMISSION = 10000;
  /**
   * Shared by the notification permission request and the image pick. Permission results reach
   * onRequestPermissionsResult() and activity results reach onActivityResult(), so the two uses
   * do not collide.
   */
  private static final int REQUEST_NOTIFICATION_OR_IMAGE = 10001;

  /**
   * Assigned 0 in the static block at the end of the class.
   */
  public static final int initialFlag;

  /**
   * Bound by ButterKnife in onViewCreated, so these fields and the getters that return them are
   * null before that point.
   */
  @BindView(R.id.bs) public FrameLayout mAdContainer;
  @BindView(R.id.r1) public ViewGroup mAdContainerParent;
  @BindView(R.id.qp) public View mAdditionView;
  @BindView(R.id.g3) public ImageView mFlash;
  @BindView(R.id.st) public ImageView mFocusView;
  @BindView(R.id.gw) public View mImagePickWrapper;
  @BindView(R.id.jh) public PreviewView mPreviewView;
  @BindView(R.id.jv) public View mRemoveAdsView;
  @BindView(R.id.kb) public ScanningView mScanningView;
  @BindView(R.id.vz) public View mSubtractionView;
  @BindView(R.id.v7) public View mQRCodeEmptyTip;
  @BindView(R.id.xa) public AppCompatSeekBar mZoomSeekbar;
  @BindView(R.id.n4) public View mTitleView;

  /**
   * Filled by ARouter injection in onViewCreated; iabService and adsInterruptService are checked
   * for null wherever they are used.
   */
  public AdService adService;
  public AdsInterruptService adsInterruptService;
  public IABService iabService;

  /**
   * Loaded on the first focusAt call and reused after that.
   */
  public Drawable focusDrawable;
  /**
   * Set in onAttach only when the context is an Activity; the permission and dialog paths check it
   * before use.
   */
  public Activity activity;

  /**
   * Once true, a later denied camera result returns early instead of showing another dialog.
   */
  public boolean permissionDialogShown;
  /**
   * Set only in startScanningCamera and never reset in this class, so startCameraTask is posted at
   * most once per fragment instance.
   */
  public boolean cameraStartRequested;
  public boolean processing;
  /**
   * True while the zoom bar is being dragged; the zoom observer then leaves the bar alone.
   */
  public boolean unusedFlag;
  /**
   * When set, its listeners are removed in onDestroy.
   */
  public ResourceHolder pendingTask;
  /**
   * Created in onViewCreated; flashClicked and onActivityResult read it directly, so they need
   * onViewCreated to have run.
   */
  public Delegate delegate;
  /**
   * Main-looper handler for the delayed tasks; onDestroy clears every callback and message on it.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());

  public BannerAds resourceReleaser;

  /**
   * ScannerTask instances are told apart by the number passed along with this fragment; this one
   * is posted to the preview view by startScanningCamera.
   */
  public final ScannerTask startCameraTask = new ScannerTask(this, 0);

  public final ScannerTask retryTask = new ScannerTask(this, 1);

  /**
   * Removed before each repost in focusAt, so only the latest tap's hide timer is pending.
   */
  public final ScannerTask hideFocusTask = new ScannerTask(this, 2);

  /**
   * Registered as a purchase observer in onViewCreated.
   */
  public final ActionDispatcher iabListener = new ActionDispatcher(this, 3);

  /**
   * With no purchases, the remove-ads view shows only when product details are supported and the
   * RemoveADCorner flag is true, and the ad container stays visible. With any purchase, the
   * remove-ads view, the container and its parent are hidden.
   */
  public final void updateAdVisibility() {
    // Nothing changes while the purchase service is absent.
    if (iabService == null) {
      return;
    }
    if (iabService.getPurchases().isEmpty()) {
      if (iabService.isProductDetailSupported() &&
          FirebaseRemoteConfig.getInstance().getBoolean("RemoveADCorner")) {
        mRemoveAdsView.setVisibility(View.VISIBLE);
      } else {
        mRemoveAdsView.setVisibility(View.GONE);
      }
      getAdContainer().setVisibility(View.VISIBLE);
    } else {
      mRemoveAdsView.setVisibility(View.GONE);
      // Removing the child views drops any loaded ad rather than just hiding it.
      getAdContainer().removeAllViews();
      getAdContainer().setVisibility(View.GONE);
      mAdContainerParent.setVisibility(View.GONE);
    }
  }

  /**
   * Compared with STREAMING in setMenuVisibility and onResume to decide whether to reschedule
   * autoFocusTask; it starts as IDLE.
   */
  public PreviewView.StreamState scanState = PreviewView.StreamState.IDLE;
  /**
   * Set from remote config in onAttach(), which runs before onViewCreated().
   */
  public long autoFocusDelay = RESET_TO_CONTINUOUS_FOCUS_TIMEOUT;

  /**
   * Each scheduling point removes any pending copy first, so at most one is queued on the handler.
   */
  public final ScannerTask autoFocusTask = new ScannerTask(this, 3);

  @OnClick(R.id.n4) public final void onTitleClicked() {
  }

  @OnLongClick(R.id.n4) public final void onTitleLongClicked() {
  }

  @OnClick(R.id.g3) public final void flashClicked() {
    // Torch state comes from the delegate's result handler. When the handler or its LiveData is
    // null, the torch is left unchanged, but the click is still logged.
    androidx.lifecycle.LiveData<Integer> torchState = null;
    if (delegate.resultHandler != null) {
      torchState = delegate.resultHandler.getTorchState();
    }

    if (torchState != null) {
      Integer torchValue = torchState.getValue();
      // Switch the torch off only when it is currently on
      boolean torchEnable = true;
      // A value of 1 matches CameraX TorchState.ON, so the torch is turned off; null or any other
      // value turns it on.
      if (torchValue != null && torchValue.intValue() == 1) {
        torchEnable = false;
      }
      if (delegate.resultHandler != null) {
        delegate.resultHandler.enableTorch(torchEnable);
      }
    }
    Analytics.logEvent("FlashClicked");
  }

  /**
   * An interrupt ad is shown first when the service is present, and then the picker opens.
   */
  @OnClick(R.id.gw) public final void imagePickClicked() {
    if (adsInterruptService != null) {
      adsInterruptService.showInterruptAd();
    }

    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setType("image/*");
    // ACTION_PICK is tried first. If no activity handles it, ACTION_OPEN_DOCUMENT with
    // CATEGORY_OPENABLE is tried. If that also fails, a toast is shown and the exception is
    // recorded.
    try {
      startActivityForResult(intent, REQUEST_NOTIFICATION_OR_IMAGE);
    } catch (ActivityNotFoundException e) {
      try {
        intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        startActivityForResult(intent, REQUEST_NOTIFICATION_OR_IMAGE);
      } catch (ActivityNotFoundException e1) {
        Context context = getContext();
        // Without a context, neither the toast nor the crash record happens.
        if (context != null) {
          Toast.makeText(context, getString(R.string.c4), Toast.LENGTH_SHORT).show();
          FirebaseCrashlytics.getInstance().recordException(e1);
        }
      }
    }
    // Logged on every path, including a pick that could not start.
    Analytics.logEvent("ImagePickClicked");
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with a null parent and no attach; the fragment adds the returned view itself.
    View root = inflater.inflate(R.layout.b2, null, false);
    return root;
  }

  /**
   * Views are bound and services injected before anything below reads them. The observer added
   * here is removed in onDestroyView().
   */
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // Must run first, since every getter used below returns a bound field.
    ButterKnife.bind(this, view);
    ARouter.getInstance().inject(this);
    if (iabService != null) {
      // Lets later purchase changes reach iabListener while the view exists.
      iabService.addObserver(iabListener);
    }
    delegate = new Delegate(this, new EmptyTipTask(this, view));

    getScanningView().setLifecycleOwner(this);

    getPreviewView().addOnAttachStateChangeListener(new ViewAttachListener(this, 2));
    // Sets the ad views to match the purchases known at view creation; later changes arrive
    // through the observer.
    updateAdVisibility();
  }

  @Override
  public final void setMenuVisibility(boolean menuVisible) {
    // Menu visibility is used as a visibility signal: becoming visible while streaming restarts
    // the autofocus timer, and becoming hidden cancels it.
    super.setMenuVisibility(menuVisible);
    if (menuVisible) {
      if (scanState == PreviewView.StreamState.STREAMING) {
        // Removing first keeps a single pending autoFocusTask when this is called repeatedly.
        handler.removeCallbacks(autoFocusTask);
        handler.postDelayed(autoFocusTask, autoFocusDelay);
      }
    } else {
      handler.removeCallbacks(autoFocusTask);
    }
  }

  // Starts the camera, or asks for the camera permission when it is missing
  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Context context = getContext();
    // A repeat request whose rationale check is false goes to showPermissionDialog instead of a new
    // system request.
    if (context != null && ContextCompat.checkSelfPermission(context, "android.permission.CAMERA")
        == PackageManager.PERMISSION_GRANTED) {
      startScanningCamera();
    } else if (activity != null) {
      if (activity.getSharedPreferences("sp_file_scanner", Context.MODE_PRIVATE)
          .getBoolean("requested_camera_permission", false) &&
          !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")) {
        showPermissionDialog();
        // Marks the dialog as shown so the permission result path does not open a second one.
        permissionDialogShown = true;
      } else
        requestPermissions(new String[] {"android.permission.CAMERA"}, REQUEST_CAMERA_PERMISSION);
    } else {
      // With no activity, neither the stored flag nor the rationale can be checked, so the system
      // request is made directly.
      requestPermissions(new String[] {"android.permission.CAMERA"}, REQUEST_CAMERA_PERMISSION);
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    Context context = getContext();
    if (context != null && ContextCompat.checkSelfPermission(context, "android.permission.CAMERA")
        == PackageManager.PERMISSION_GRANTED) {
      // A ScannerTask built with 4 runs one second later each time onStart finds the permission
      // granted.
      handler.postDelayed(new ScannerTask(this, 4), 1000);
      // Starts the camera when permission is present on start but no start has been requested;
      // startScanningCamera checks the same flag.
      if (!cameraStartRequested) startScanningCamera();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (scanState == PreviewView.StreamState.STREAMING) {
      // Rescheduling also needs the menu to be visible.
      if (isMenuVisible()) {
        // onPause removed the task, so returning to the fragment starts the autofocus timer again.
        handler.removeCallbacks(autoFocusTask);
        handler.postDelayed(autoFocusTask, autoFocusDelay);
      }
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Stops a pending autofocus while the fragment is paused; onResume reposts it.
    handler.removeCallbacks(autoFocusTask);
  }

  /**
   * The camera branch first records the request, which onActivityCreated() reads on the next start.
   */
  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CAMERA_PERMISSION: {
        // The flag is stored whether the camera was granted or denied.
        Context context = activity;
        if (context != null) {
          SharedPreferences sharedPreferences =
              context.getSharedPreferences("sp_file_scanner",
                  Context.MODE_PRIVATE);
          sharedPreferences.edit()
              .putBoolean("requested_camera_permission", true)
              .apply();
        }

        // An empty grant array is treated as a denial.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          startScanningCamera();

          context = activity;
          // On API 33 and above, this path asks for the notification permission at most once,
          // right after the camera is granted, and only when notifications are off.
          if (context != null && Build.VERSION.SDK_INT >= 33 &&
              !context.getSharedPreferences("sp_file_scanner",
                  Context.MODE_PRIVATE)
                  .getBoolean("requested_notification_permission", false)) {
            NotificationManagerCompat notificationChecker = NotificationManagerCompat.from(context);
            if (!notificationChecker.areNotificationsEnabled()) {
              // Uses the shared request code, so the result arrives in the second case of this
              // switch.
              requestPermissions(new String[] {"android.permission.POST_NOTIFICATIONS"},
                  REQUEST_NOTIFICATION_OR_IMAGE);
              context.getSharedPreferences("sp_file_scanner",
                  Context.MODE_PRIVATE).edit()
                  .putBoolean("requested_notification_permission", true)
                  .apply();
            }
          }
        } else {
          // After a dialog has been shown once, later denials end here.
          if (permissionDialogShown) return;

          if ((activity != null) &&
              ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")) {
            Activity alertDialogContext = activity;
            // The dialog is only shown on an activity that is not finishing or destroyed.
            if (alertDialogContext != null &&
                !alertDialogContext.isFinishing() &&
                !alertDialogContext.isDestroyed()) {
              ConfirmDialog builder =
                  new ConfirmDialog(alertDialogContext);
              @SuppressLint("InflateParams") View view =
                  LayoutInflater.from(alertDialogContext)
                      .inflate(R.layout.df, null);
              builder.setContentView(view);

              builder.show();
              view.findViewById(R.id.qr)
                  .setOnClickListener(new MultiActionClickListener(3, builder, this));
            }
          } else {
            showPermissionDialog();
          }
          // Set on both branches, even when the activity check skipped the dialog.
          permissionDialogShown = true;
        }
      }
      break;

      case REQUEST_NOTIFICATION_OR_IMAGE: {
        // A granted notification permission sends action_update_toggle, limited to this app's
        // package; a denial does nothing.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Context context = activity;
          if (context != null) {
            Intent intent = new Intent("action_update_toggle");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
          }
        }
      }
      break;
    }
  }

  /**
   * Repeated calls from onActivityCreated(), onStart() and the permission result post
   * startCameraTask only once.
   */
  public final void startScanningCamera() {
    if (cameraStartRequested) return;
    cameraStartRequested = true;
    // View.post runs the task on the UI thread, queued until the view is attached if it is not
    // attached yet.
    getPreviewView().post(startCameraTask);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK with the shared request code is handled; permission results never reach this
    // method.
    switch (resultCode) {
      case Activity.RESULT_OK:
        switch (requestCode) {
          case REQUEST_NOTIFICATION_OR_IMAGE:
            if (data != null) {
              Uri fileUri = data.getData();
              if (fileUri != null) {
                Context context = getContext();
                if (context != null) {
                  try {
                    // An OutOfMemoryError from scanImage is caught, recorded and shown as a toast,
                    // and the analytics event is then skipped.
                    delegate.scanImage(context, fileUri, true);
                    Analytics.logEvent("AnalyzerImage");
                  } catch (OutOfMemoryError e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Toast.makeText(context, R.string.c4, Toast.LENGTH_SHORT).show();
                  }
                }
              }
            }
            break;
          default:
            break;
        }
        break;
      default:
        break;
    }
  }

  /**
   * x and y are in preview view coordinates, as the metering point factory expects; clicked
   * decides whether the indicator is shown and animated.
   */
  public final void focusAt(final float x, final float y, boolean clicked) {
    if (getContext() == null) {
      return;
    }

    // Any pending autofocus is cancelled before the new focus; this method does not repost it.
    handler.removeCallbacks(autoFocusTask);

    // A small and a larger metering point around the tapped position
    final MeteringPoint centerPoint =
        getPreviewView().getMeteringPointFactory().createPoint(x, y, 0.16666667f);
    // Sizes 1/6 and 1/4 are fractions of the preview.
    final MeteringPoint allPoint =
        getPreviewView().getMeteringPointFactory().createPoint(x, y, 0.25f);
    // The small point keeps the builder's default focus, exposure and white-balance modes; the
    // larger point is added for exposure only.
    final FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(centerPoint);
    builder.addPoint(allPoint, FocusMeteringAction.FLAG_AE);
    final FocusMeteringAction focusMeteringAction = builder.build();

    if (focusDrawable == null) {
      focusDrawable =
          ResourcesCompat.getDrawable(getResources(), R.drawable.o9, null);
    }
    getFocusView().setImageDrawable(focusDrawable);

    final int width = getResources().getDimensionPixelSize(R.dimen.jx);
    // The indicator is centred on the tap and clamped inside the preview. With a 100 px indicator
    // on a 1080 px wide preview, x = 30 gives 0, x = 500 gives 450, and x = 1060 gives 980.
    float translationX = x < (width / 2) ? 0 : x > getPreviewView()
        .getWidth() - (width / 2) ?
        getPreviewView().getWidth() - width : x - (width / 2);
    final int height = getResources().getDimensionPixelSize(R.dimen.jx);
    // The same clamping is applied vertically, using the same square size.
    float translationY = y < (height / 2) ? 0 : y > getPreviewView().getHeight() -
        (height / 2) ? getPreviewView().getHeight() -
        height : y - (height / 2);

    getFocusView().setTranslationX(translationX);
    getFocusView().setTranslationY(translationY);

    getFocusView().setScaleX(1f);
    getFocusView().setScaleY(1f);

    // Stops a running scale animation and the earlier hide timer, so a quick second tap restarts
    // both.
    getFocusView().clearAnimation();
    handler.removeCallbacks(hideFocusTask);

    // When clicked is false, the indicator is positioned and rescaled, but its visibility is not
    // changed here.
    if (clicked) {
      getFocusView().setVisibility(View.VISIBLE);
      getFocusView().animate()
          .scaleX(0.8f)
          .scaleY(0.8f)
          .setInterpolator(new FastOutSlowInInterpolator())
          .setDuration(375)
          .start();
      Analytics.logEvent("TapToFocus");
    }
    // The hide timer is posted on every call, clicked or not.
    handler.postDelayed(hideFocusTask, TAP_TO_FOCUS_REMAINING);

    long startTime = System.currentTimeMillis();

    CameraController controller = getPreviewView().getController();
    // Returns quietly while the controller or camera control is not ready. The indicator has
    // already been placed by then.
    if (controller == null) {
      return;
    }

    CameraControl cameraControl = controller.getCameraControl();
    if (cameraControl == null) {
      return;
    }

    // The callback gets the start time and this fragment, and runs on the main executor when the
    // focus future completes.
    Futures.addCallback(cameraControl.startFocusAndMetering(focusMeteringAction),
        new DelayedScanCallback(startTime, this), ContextCompat.getMainExecutor(getContext()));
  }

  @Override public final void onAttach(Context context) {
    super.onAttach(context);

    // For any other context type, activity keeps its previous value.
    if (context instanceof Activity) {
      activity = (Activity) context;
    }

    // Remote config value of "AutoFocusDelayTime": the activated value, else the app's default
    long delay = FirebaseRemoteConfig.getInstance().getLong("AutoFocusDelayTime");
    // Replaces the 2000 ms default. If neither a remote nor a default value exists, remote config
    // returns 0, and autoFocusTask is then posted with no delay.
    autoFocusDelay = delay;
  }

  public final void showPermissionDialog() {
    Activity activity = this.activity;
    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
      return;
    }

    SharedPreferences sharedPreferences =
        activity.getSharedPreferences("sp_file_scanner",
            Context.MODE_PRIVATE);
    boolean checked = sharedPreferences.getBoolean(
        "camera_permission_to_app_detail_do_not_show_again",
        false);
    // Once this preference is true, no dialog is built.
    if (checked) return;

    ConfirmDialog builder = new ConfirmDialog(activity);
    @SuppressLint("InflateParams") View view =
        LayoutInflater.from(activity).inflate(R.layout.df, null);
    builder.setContentView(view);

    // The view is changed after show(); because the dialog holds this same view, the text, close
    // button and check box still update.
    builder.show();
    TextView text = view.findViewById(R.id.s3);
    text.setText(getString(R.string.gv));

    View close = view.findViewById(R.id.cy);
    close.setVisibility(View.VISIBLE);
    close.setOnClickListener(new DismissDialogListener(builder, 1));
    view.findViewById(R.id.uu).setVisibility(View.VISIBLE);
    CheckBox cb = view.findViewById(R.id.cl);
    // The check box listener is built with the activity and 2.
    cb.setOnCheckedChangeListener(
        new SwitchCheckedListener(activity, 2));

    Button ok = view.findViewById(R.id.qr);
    ok.setText(getString(R.string.hl));
    // The confirm button's listener gets the dialog, the activity and this fragment.
    ok.setOnClickListener(new DialogClickListener(builder, activity, this));
  }

  @Override public final void onDestroy() {
    super.onDestroy();
    if (pendingTask != null) {
      pendingTask.removeListeners();
    }
    if (resourceReleaser != null) {
      resourceReleaser.destroy();
    }

    // Passing null clears every callback and message on this handler, covering autoFocusTask,
    // hideFocusTask and the one-second task from onStart.
    handler.removeCallbacksAndMessages(null);
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    // Matches the addObserver call in onViewCreated().
    if (iabService != null) {
      iabService.removeObserver(iabListener);
    }
  }

  public final FrameLayout getAdContainer() {
    return mAdContainer;
  }

  public final ImageView getFocusView() {
    return mFocusView;
  }

  public final PreviewView getPreviewView() {
    return mPreviewView;
  }

  public final ScanningView getScanningView() {
    return mScanningView;
  }

  static {
    // The only assignment of this static final field.
    initialFlag = 0;
  }
}
