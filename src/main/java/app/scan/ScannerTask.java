package app.scan;

import a0.j0_2;
import a0.x0_2;

import analytics.Analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Size;
import android.view.View;
import android.widget.SeekBar;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.e1_2;
import androidx.fragment.app.q_2;
import androidx.lifecycle.x_2;

import app.history.ResultCallbackAdapter;
import app.ui.state.ResourceHolder;

import com.lorlavik.qrcode.scan.Delegate;
import com.lorlavik.qrcode.scan.Scanner;
import com.lorlavik.qrcode.scan.view.ScanningView;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;

import y.c0_2;
import y.t0_2;

import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

// Runnable dello scanner. caseId sceglie l'operazione: 0 configura la
// fotocamera e i controlli, 1 nasconde il suggerimento di codice vuoto,
// 2 nasconde la vista di messa a fuoco, 3 mette a fuoco al centro del
// riquadro, altrimenti carica il banner pubblicitario.
public final class ScannerTask implements Runnable {

    /**
     * Fixed at construction; any value outside 0–3 runs the banner branch.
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
                int unused = Scanner.initialFlag;
                qd.f_2.j(scanner, "this$0");

                final Delegate mDelegate = scanner.delegate;
                // A null delegate stops case 0 before any camera setup; the throw null makes sure
                // the branch ends even if F returns.
                if (mDelegate == null) {
                    qd.f_2.F("mDelegate");
                    throw null;
                }

                // Area del layout in cui viene mostrata l'anteprima della fotocamera.
                final PreviewView cameraView = scanner.getPreviewView();

                q_2 mScanner = mDelegate.scanner;
                // Without a scanner or its context the whole camera setup is skipped, and the
                // torch and zoom lookups below may find no controller.
                if (mScanner != null) {
                    final Context context = mScanner.k();
                    if (context != null) {

                        // La risoluzione dell'analizzatore viene calcolata una sola volta
                        // e poi conservata nelle preferenze.
                        if (mDelegate.previewSize == null) {
                            try {
                                // Provo a recuperarla dalle preferenze:
                                final SharedPreferences prefs = context
                                        .getSharedPreferences("pref_file_scanner_delegate", Context.MODE_PRIVATE);
                                // A missing key reads as 0, so only a pair of positive values
                                // counts as cached; anything else triggers a new computation.
                                final int storedRealWidth  = prefs.getInt("analyzer_width", 0);
                                final int storedRealHeight = prefs.getInt("analyzer_height", 0);
                                if (storedRealWidth > 0 && storedRealHeight > 0) {
                                    mDelegate.previewSize = new Size(storedRealWidth, storedRealHeight);
                                } else {
                                    // Altrimenti la calcolo e la salvo.
                                    final Size size = Delegate.findPreviewSize(context, cameraView);
                                    // A null result stores nothing and leaves previewSize null, so
                                    // the lookup runs again on the next pass.
                                    if (size != null) {
                                        mDelegate.previewSize = size;
                                        prefs.edit().putInt("analyzer_width", size.getWidth()).apply();
                                        prefs.edit().putInt("analyzer_height", size.getHeight()).apply();
                                    }
                                }
                            } catch (Exception ex) {
                                // In caso di errore uso la dimensione predefinita del Delegate.
                                mDelegate.previewSize = Delegate.PREFERRED_SIZE;
                                // The fallback size is kept only in memory; nothing is written to
                                // the preferences.
                                va.c_2.a().b(ex);
                            }
                        }

                        Objects.toString(mDelegate.previewSize);
                        // Creo il controller della fotocamera legato al ciclo di vita del fragment.
                        k0.e_2 cameraController = new k0.e_2(context);
                        ff.d_2.c();
                        cameraController.x = mScanner;
                        cameraController.e();

                        ff.d_2.c();
                        t0_2 imageController = cameraController.d;
                        imageController.getClass();
                        // The write and E() run under the same lock on o, as one step for other
                        // code that locks o.
                        synchronized (imageController.o) {
                            imageController.q = 2;
                            imageController.E();
                        }

                        if (mDelegate.previewSize != null) {
                            // Imposto la risoluzione dell'analizzatore se è cambiata.
                            f.i_2 config = new f.i_2(mDelegate.previewSize);
                            ff.d_2.c();
                            // Reconfigures and calls e() again only when the new config is neither
                            // the same object nor equal to the current one; a null current config
                            // always counts as a change.
                            if (cameraController.h != config && (cameraController.h == null || !cameraController.h.equals(config))) {
                                cameraController.h = config;
                                j0_2 outputConfig = (j0_2) cameraController.g.f_3;
                                Integer defaultValue = 0;
                                Object value = ((x0_2) outputConfig.m()).q(j0_2.F, defaultValue);
                                cameraController.f((Integer) value, cameraController.g.x());
                                cameraController.e();
                            }
                        }

                        // Collego il controller alla vista di anteprima.
                        cameraView.setController(cameraController);

                        // L'analisi dei fotogrammi gira sull'executor del Delegate.
                        ThreadPoolExecutor threadPoolExecutor = mDelegate.executor;

                        // dispatchTask is created here, so it never equals the previous analyzer
                        // and the block below always runs; the old analyzer, if any, gets e()
                        // after the swap.
                        DispatchTask dispatchTask = new DispatchTask(9, mScanner, mDelegate);
                        // Imposto l'analizzatore solo se analizzatore o executor sono cambiati.
                        ff.d_2.c();
                        c0_2 previousAnalyzer = cameraController.f;
                        if (previousAnalyzer != dispatchTask || cameraController.e != threadPoolExecutor) {
                            cameraController.e = threadPoolExecutor;
                            cameraController.f = dispatchTask;
                            cameraController.g.z(threadPoolExecutor, dispatchTask);
                            if (previousAnalyzer != null) {
                                previousAnalyzer.e();
                            }
                        }
                        // Tengo il riferimento al controller nel Delegate.
                        mDelegate.resultHandler = cameraController;
                    }
                }

                // Avvio l'animazione della vista di scansione.
                final ScanningView scanningView = scanner.getScanningView();
                scanningView.animationEnabled = true;
                scanningView.startAnimation();

                final k0.c_2 cameraController = scanner.getPreviewView().getController();
                if (cameraController != null) {
                    ff.d_2.c();
                    cameraController.r = false;
                }

                // Osservo lo stato dello stream dell'anteprima.
                final x_2 cameraStatus = scanner.getPreviewView().getPreviewStreamState();
                e1_2 mScannerF = scanner.s0;
                // Throws IllegalStateException when s0 is null; the torch and zoom observers below
                // repeat the same check.
                if (mScannerF == null) {
                    throw new IllegalStateException(
                            "Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                }

                ScannerStateHandler mScannerStateHandler0 = new ScannerStateHandler(scanner, 0);
                cameraStatus.e(mScannerF, new ResultCallbackAdapter(1, mScannerStateHandler0));

                // Un tocco sull'anteprima mette a fuoco nel punto toccato.
                final PreviewView mPreviewView = scanner.getPreviewView();
                mPreviewView.setOnTouchListener(new ScannerTouchListener(scanner));

                // Osservo lo stato della torcia per aggiornare l'icona del flash.
                Delegate delegate = scanner.delegate;
                if (delegate == null) {
                    qd.f_2.F("mDelegate");
                    throw null;
                }
                // resultHandler is set earlier in this case only when the scanner and its context
                // were present.
                k0.c_2 rh = delegate.resultHandler;
                x_2 torchState;
                if (rh != null) {
                    ff.d_2.c();
                    torchState = rh.t;
                } else {
                    torchState = null;
                }
                // With no controller there is no torch observer, and the flash icon keeps its
                // current image.
                if (torchState != null) {
                    e1_2 owner = scanner.s0;
                    if (owner == null) {
                        throw new IllegalStateException(
                                "Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                    }
                    ScannerStateHandler mScannerStateHandler1 = new ScannerStateHandler(scanner, 1);
                    torchState.e(owner, new ResultCallbackAdapter(2, mScannerStateHandler1));
                }

                // Osservo lo stato dello zoom per aggiornare la barra.
                delegate = scanner.delegate;
                if (delegate == null) {
                    qd.f_2.F("mDelegate");
                    throw null;
                }
                final k0.c_2 ch = delegate.resultHandler;
                final k0.d_2 zoomState;
                if (ch != null) {
                    ff.d_2.c();
                    zoomState = ch.s_3;
                } else {
                    zoomState = null;
                }
                if (zoomState != null) {
                    final e1_2 owner = scanner.s0;
                    if (owner == null) {
                        throw new IllegalStateException(
                                "Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                    }
                    ScannerStateHandler mScannerStateHandler2 = new ScannerStateHandler(scanner, 2);
                    zoomState.e(owner, new ResultCallbackAdapter(3, mScannerStateHandler2));
                }

                // Pulsanti e barra per regolare lo zoom.
                final View mAdditionView = scanner.mAdditionView;
                if (mAdditionView == null) {
                    qd.f_2.F("mAdditionView");
                    throw null;
                }
                // zoomState may be null here; the three zoom listeners then change nothing but
                // still log their events.
                mAdditionView.setOnClickListener(new ZoomButtonListener(zoomState, scanner, 0));
                final View mSubtractionView = scanner.mSubtractionView;
                if (mSubtractionView == null) {
                    qd.f_2.F("mSubtractionView");
                    throw null;
                }
                mSubtractionView.setOnClickListener(new ZoomButtonListener(zoomState, scanner, 1));
                final SeekBar mZoomSeekbar = scanner.mZoomSeekbar;
                if (mZoomSeekbar == null) {
                    qd.f_2.F("mZoomSeekbar");
                    throw null;
                }
                mZoomSeekbar.setOnSeekBarChangeListener(new ZoomSeekBarListener(zoomState, scanner));
                return;
            }

            case 1: {
                final Scanner scanner = this.scanner;
                int unused = Scanner.initialFlag;
                qd.f_2.j(scanner, "this$0");
                final View view = scanner.mQRCodeEmptyTip;
                if (view != null) {
                    // 8 is View.GONE, so the tip also stops taking layout space.
                    view.setVisibility(8);
                    return;
                } else {
                    qd.f_2.F("mQRCodeEmptyTip");
                    throw null;
                }
            }

            case 2: {
                final Scanner scanner = this.scanner;
                int unused = Scanner.initialFlag;
                qd.f_2.j(scanner, "this$0");
                // Also View.GONE.
                scanner.getFocusView().setVisibility(8);
                return;
            }

            case 3: {
                final Scanner scanner = this.scanner;
                int unused = Scanner.initialFlag;
                qd.f_2.j(scanner, "this$0");
                // Focuses at the centre of the scanning rectangle with false as the last argument;
                // the touch path passes true.
                scanner.focusAt(scanner.getScanningView().getCenterX(), scanner.getScanningView().getCenterY(), false);
                return;
            }

            default: {
                final Scanner scanner = this.scanner;
                // Il banner si carica solo se il servizio IAB manca o il suo elenco è vuoto.
                final IABService validator = scanner.iabService;
                if (validator != null) {
                    if (!validator.getPurchases().isEmpty()) {
                        return;
                    }
                }

                // Rilascio il banner precedente prima di crearne uno nuovo.
                ResourceHolder resourceHolder1 = scanner.pendingTask;
                if (resourceHolder1 != null) {
                    resourceHolder1.release();
                }
                final AdService adService = scanner.adService;
                ResourceHolder adTask = null;
                if (adService != null) {
                    adTask =  adService.createBannerHolder();
                }
                // Set even when null, so a missing AdService clears the old holder and nothing is
                // loaded below.
                scanner.pendingTask = adTask;
                Objects.toString(adTask);
                Context context = scanner.k();
                if (context != null) {
                    // Logged whenever a context exists, even if no holder was created.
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
