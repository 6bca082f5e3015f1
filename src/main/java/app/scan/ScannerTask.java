/*
 * Runs one of five scanner jobs chosen by caseId, so one Runnable type can be posted on the
 * scanner's Handler or run directly. Case 0 is the setup path. It resolves the analyzer size, then
 * builds and binds a LifecycleCameraController and stores it in delegate.resultHandler. It then
 * wires the stream, torch and zoom observers and the touch, button and seek-bar listeners; the
 * torch and zoom parts reach the camera through that field. Cases 1 to 3 each hide one view or
 * start one focus. The default case replaces scanner.pendingTask with a new ad holder and sends
 * its load result to BannerAdListener.
 */
package app.scan;

import analytics.Analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Size;
import android.view.View;
import android.widget.SeekBar;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ZoomState;
import androidx.camera.view.CameraController;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.history.ResultCallbackAdapter;
import app.ui.state.ResourceHolder;

import com.lorlavik.qrcode.scan.Delegate;
import com.lorlavik.qrcode.scan.Scanner;
import com.lorlavik.qrcode.scan.view.ScanningView;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadPoolExecutor;

// Runnable dello scanner. caseId sceglie l'operazione: 0 configura la
// fotocamera e i controlli, 1 nasconde il suggerimento di codice vuoto,
// 2 nasconde la vista di messa a fuoco, 3 mette a fuoco al centro del
// riquadro, altrimenti carica il banner pubblicitario.
public final class ScannerTask implements Runnable {

    /**
     * Fixed for each instance, and every value above 3 goes to the ad-loading default branch.
     */
    public final int caseId;

    // Riferimento allo scanner su cui operare.
    public final Scanner scanner;

    public ScannerTask(Scanner scanner, int caseId) {
        this.caseId = caseId;
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0: {
                final Scanner scanner = this.scanner;
                Intrinsics.checkNotNullParameter(scanner, "this$0");

                final Delegate mDelegate = scanner.delegate;
                if (mDelegate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDelegate");
                    // Never reached, because the Intrinsics call above always throws; throw null
                    // only marks the branch as ending for Java.
                    throw null;
                }

                // Area del layout in cui viene mostrata l'anteprima della fotocamera.
                final PreviewView cameraView = scanner.getPreviewView();

                // The controller is built from the delegate's own scanner reference. If that
                // reference or its context is null, the controller block is skipped and
                // resultHandler keeps its previous value, so the torch and zoom observers below
                // may have nothing to observe.
                Scanner mScanner = mDelegate.scanner;
                if (mScanner != null) {
                    final Context context = mScanner.getContext();
                    if (context != null) {

                        // La risoluzione dell'analizzatore viene calcolata una sola volta
                        // e poi conservata nelle preferenze.
                        if (mDelegate.previewSize == null) {
                            try {
                                // Provo a recuperarla dalle preferenze:
                                final SharedPreferences prefs = context
                                        .getSharedPreferences("pref_file_scanner_delegate", Context.MODE_PRIVATE);
                                // getInt returns 0 for a missing key, so 0 also means the value
                                // was never stored. Both values must be positive: a stored width
                                // of 1280 with no stored height still leads to recomputing.
                                final int storedRealWidth  = prefs.getInt("analyzer_width", 0);
                                final int storedRealHeight = prefs.getInt("analyzer_height", 0);
                                if (storedRealWidth > 0 && storedRealHeight > 0) {
                                    mDelegate.previewSize = new Size(storedRealWidth, storedRealHeight);
                                } else {
                                    // Altrimenti la calcolo e la salvo.
                                    final Size size = Delegate.findPreviewSize(context, cameraView);
                                    // A null size leaves previewSize null and stores nothing. The
                                    // next run then recomputes, and the controller keeps its
                                    // default analysis size.
                                    if (size != null) {
                                        mDelegate.previewSize = size;
                                        // These are two separate edits, each written in the
                                        // background by apply. previewSize is already set in
                                        // memory, so this run does not wait for the disk.
                                        prefs.edit().putInt("analyzer_width", size.getWidth()).apply();
                                        prefs.edit().putInt("analyzer_height", size.getHeight()).apply();
                                    }
                                }
                            } catch (Exception ex) {
                                // In caso di errore uso la dimensione predefinita del Delegate.
                                mDelegate.previewSize = Delegate.PREFERRED_SIZE;
                                // The fallback PREFERRED_SIZE is kept in memory only, never in the
                                // preferences, so a new Delegate tries the lookup again. The
                                // failure is reported to Crashlytics.
                                FirebaseCrashlytics.getInstance().recordException(ex);
                            }
                        }

                        // Creo il controller della fotocamera legato al ciclo di vita del fragment.
                        LifecycleCameraController cameraController = new LifecycleCameraController(context);
                        // Binding to the scanner as LifecycleOwner makes the camera open and close
                        // with its lifecycle, with no explicit start or stop calls.
                        cameraController.bindToLifecycle(mScanner);

                        // Flash for still capture starts off; the torch state is tracked
                        // separately through getTorchState below.
                        cameraController.setImageCaptureFlashMode(ImageCapture.FLASH_MODE_OFF);

                        // previewSize can only be null here when the size lookup returned null,
                        // and the controller then uses its default analysis size.
                        if (mDelegate.previewSize != null) {
                            // Imposto la risoluzione dell'analizzatore se è cambiata.
                            CameraController.OutputSize config = new CameraController.OutputSize(mDelegate.previewSize);
                            cameraController.setImageAnalysisTargetSize(config);
                        }

                        // Collego il controller alla vista di anteprima.
                        cameraView.setController(cameraController);

                        // L'analisi dei fotogrammi gira sull'executor del Delegate.
                        ThreadPoolExecutor threadPoolExecutor = mDelegate.executor;

                        // The analyzer receives each frame on the delegate's ThreadPoolExecutor,
                        // off the main thread.
                        DispatchTask dispatchTask = new DispatchTask(9, mScanner, mDelegate);
                        // Imposto l'analizzatore sull'executor del Delegate.
                        cameraController.setImageAnalysisAnalyzer(threadPoolExecutor, dispatchTask);
                        // Tengo il riferimento al controller nel Delegate.
                        mDelegate.resultHandler = cameraController;
                    }
                }

                // Avvio l'animazione della vista di scansione.
                final ScanningView scanningView = scanner.getScanningView();
                scanningView.animationEnabled = true;
                scanningView.startAnimation();

                final CameraController cameraController = scanner.getPreviewView().getController();
                if (cameraController != null) {
                    // Built-in tap-to-focus is turned off because the touch listener set below
                    // works out its own focus point, kept inside the scan frame.
                    cameraController.setTapToFocusEnabled(false);
                }

                // Osservo lo stato dello stream dell'anteprima.
                final LiveData<PreviewView.StreamState> cameraStatus = scanner.getPreviewView().getPreviewStreamState();
                LifecycleOwner mScannerF = scanner.getViewLifecycleOwnerLiveData().getValue();
                // The view's LifecycleOwner is null outside the span from onCreateView to
                // onDestroyView, so case 0 must run while the view exists. Observers bound to it
                // are removed when the view is destroyed.
                if (mScannerF == null) {
                    throw new IllegalStateException(
                            "Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                }

                ScannerStateHandler mScannerStateHandler0 = new ScannerStateHandler(scanner, 0);
                // Mode 0 stores the stream state and schedules autofocus again only while the
                // preview is streaming.
                cameraStatus.observe(mScannerF, new ResultCallbackAdapter(1, mScannerStateHandler0));

                // Un tocco sull'anteprima mette a fuoco nel punto toccato.
                final PreviewView mPreviewView = scanner.getPreviewView();
                mPreviewView.setOnTouchListener(new ScannerTouchListener(scanner));

                // Osservo lo stato della torcia per aggiornare l'icona del flash.
                Delegate delegate = scanner.delegate;
                if (delegate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDelegate");
                    throw null;
                }
                CameraController rh = delegate.resultHandler;
                LiveData<Integer> torchState;
                // With no controller there is no torch LiveData, and the torch observer is simply
                // not registered.
                if (rh != null) {
                    torchState = rh.getTorchState();
                } else {
                    torchState = null;
                }
                if (torchState != null) {
                    LifecycleOwner owner = scanner.getViewLifecycleOwnerLiveData().getValue();
                    if (owner == null) {
                        throw new IllegalStateException(
                                "Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                    }
                    ScannerStateHandler mScannerStateHandler1 = new ScannerStateHandler(scanner, 1);
                    torchState.observe(owner, new ResultCallbackAdapter(2, mScannerStateHandler1));
                }

                // Osservo lo stato dello zoom per aggiornare la barra.
                delegate = scanner.delegate;
                if (delegate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDelegate");
                    throw null;
                }
                final CameraController ch = delegate.resultHandler;
                final LiveData<ZoomState> zoomState;
                if (ch != null) {
                    zoomState = ch.getZoomState();
                } else {
                    zoomState = null;
                }
                // With no zoom LiveData, zoomState stays null but is still passed to the three
                // zoom listeners below, and each of them checks it before use.
                if (zoomState != null) {
                    final LifecycleOwner owner = scanner.getViewLifecycleOwnerLiveData().getValue();
                    if (owner == null) {
                        throw new IllegalStateException(
                                "Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                    }
                    ScannerStateHandler mScannerStateHandler2 = new ScannerStateHandler(scanner, 2);
                    zoomState.observe(owner, new ResultCallbackAdapter(3, mScannerStateHandler2));
                }

                // Pulsanti e barra per regolare lo zoom.
                final View mAdditionView = scanner.mAdditionView;
                if (mAdditionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdditionView");
                    throw null;
                }
                mAdditionView.setOnClickListener(new ZoomButtonListener(zoomState, scanner, 0));
                final View mSubtractionView = scanner.mSubtractionView;
                if (mSubtractionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSubtractionView");
                    throw null;
                }
                mSubtractionView.setOnClickListener(new ZoomButtonListener(zoomState, scanner, 1));
                final SeekBar mZoomSeekbar = scanner.mZoomSeekbar;
                if (mZoomSeekbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mZoomSeekbar");
                    throw null;
                }
                // Besides zooming, this listener sets scanner.unusedFlag during a drag, so the
                // zoom observer stops moving the bar under the user's finger.
                mZoomSeekbar.setOnSeekBarChangeListener(new ZoomSeekBarListener(zoomState, scanner));
                return;
            }

            case 1: {
                final Scanner scanner = this.scanner;
                Intrinsics.checkNotNullParameter(scanner, "this$0");
                final View view = scanner.mQRCodeEmptyTip;
                if (view != null) {
                    // The tip also stops taking layout space.
                    view.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mQRCodeEmptyTip");
                    throw null;
                }
            }

            case 2: {
                final Scanner scanner = this.scanner;
                Intrinsics.checkNotNullParameter(scanner, "this$0");
                scanner.getFocusView().setVisibility(View.GONE);
                return;
            }

            case 3: {
                final Scanner scanner = this.scanner;
                Intrinsics.checkNotNullParameter(scanner, "this$0");
                // Focuses on the centre of the scan frame, passing false where the touch listener
                // passes true for a point the user chose.
                scanner.focusAt(scanner.getScanningView().getCenterX(), scanner.getScanningView().getCenterY(), false);
                return;
            }

            default: {
                final Scanner scanner = this.scanner;
                // Il banner si carica solo se il servizio IAB manca o il suo elenco è vuoto.
                final IABService validator = scanner.iabService;
                if (validator != null) {
                    // A non-empty purchase list ends the task before any ad work, leaving the
                    // current pendingTask as it is.
                    if (!validator.getPurchases().isEmpty()) {
                        return;
                    }
                }

                // Rilascio il banner precedente prima di crearne uno nuovo.
                ResourceHolder resourceHolder1 = scanner.pendingTask;
                if (resourceHolder1 != null) {
                    // The old holder's listeners are removed before the field is overwritten,
                    // while the old reference is still available.
                    resourceHolder1.removeListeners();
                }
                final AdService adService = scanner.adService;
                ResourceHolder adTask = null;
                if (adService != null) {
                    adTask =  adService.getCachedAppOpenAd();
                }
                // pendingTask is replaced even when adService is null; it then becomes null and
                // the load below is skipped.
                scanner.pendingTask = adTask;
                Context context = scanner.getContext();
                // A null context means the fragment is not attached. pendingTask has already been
                // replaced, but nothing is loaded or logged.
                if (context != null) {
                    // The should-show event is logged even when no holder was obtained.
                    Analytics.logEvent("ScannerBannerShouldShow");
                    ResourceHolder resourceHolder2 = scanner.pendingTask;
                    if (resourceHolder2 != null) {
                        // L'esito del caricamento arriva a BannerAdListener.
                        resourceHolder2.load(context, new BannerAdListener(scanner));
                    }
                }
                return;
            }
        }
    }
}
