/*
 * Only library internals cut out of DispatchTask: CameraX capture, zoom and provider set-up, ML Kit's input-image checks, Remote Config fetch, datatransport, Firebase Messaging, native-ad and coroutines-guava callbacks, kept aside as they were: fragments, not a class.
 * The app's own lines that mends replaced are not here. Nothing in the app reaches these; this file stays out of the build (pom excludes, README).
 */
import a0.a0_2;
import a0.b0_2;
import a0.w0_2;
import a0.y_2;

import android.content.Intent;
import android.view.Surface;
import bb.l1_2;
import com.google.android.gms.internal.mlkit_vision_common.zzms;
import com.google.android.gms.internal.mlkit_vision_common.zzmu;
import h9.t_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import s.g2_2;
import s.m0_2;
import s.u_2;
import s.v1_2;
import ue.d1_2;

import wb.p_2;

import y.h2_2;
import y.j1_2;
import y.m1_2;
import y.p0_2;
import y.r1_2;
import y.t0_2;
import y.v_2;
     * Builds one capture request per capture stage and submits them as one batch. Each validation
     * failure becomes an already-failed future rather than a throw, so the listener added after
     * the block still completes the completer on every path.
     */
    private void takePicture(q0.h_2 completer) {
        t0_2 imageCapture = (t0_2) this.first;
        b0_2.D(this.second);
        imageCapture.z.f(new d7.b_2(completer, 2), y.e_2.l());
        imageCapture.D();
        androidx.activity.result.c_2.a("ImageCapture");
        ArrayList list = new ArrayList<>();
        ka.a_2 captureFuture;
        // Every break leaves captureFuture set, which the code after this block relies on.
        submit: {
            v_2 captureBundle;
            String tagKey;
            if (imageCapture.A != null) {
                captureBundle = imageCapture.y(c0.h_2.R());
                List stages = captureBundle.a;
                if (stages == null) {
                    IllegalArgumentException error = new IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages");
                    captureFuture = new d0.g_2(error);
                    break submit;
                }
                // With A present, more than one stage requires w, and the stage count may not
                // exceed v.
                if (imageCapture.w == null && stages.size() > 1) {
                    IllegalArgumentException error = new IllegalArgumentException("No CaptureProcessor can be found to process the images captured for multiple CaptureStages.");
                    captureFuture = new d0.g_2(error);
                    break submit;
                }
                if (stages.size() > imageCapture.v) {
                    IllegalArgumentException error = new IllegalArgumentException("ImageCapture has CaptureStages > Max CaptureStage size");
                    captureFuture = new d0.g_2(error);
                    break submit;
                }
                imageCapture.A.k(captureBundle);
                j1_2 pipeline = imageCapture.A;
                c0.a_2 pipelineExecutor = y.e_2.e();
                s.f_2 pipelineCallback = new s.f_2(null, 9);
                // The executor and the callback are set together under the pipeline's lock, so a
                // reader holding that lock never sees one without the other.
                synchronized (pipeline.E) {
                    pipeline.Y = pipelineExecutor;
                    pipeline.X = pipelineCallback;
                }
                tagKey = imageCapture.A.T;
            } else {
                captureBundle = imageCapture.y(c0.h_2.R());
                List stages = captureBundle.a;
                if (stages == null) {
                    IllegalArgumentException error = new IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages");
                    captureFuture = new d0.g_2(error);
                    break submit;
                }
                // Without A, at most one stage is accepted.
                if (stages.size() > 1) {
                    IllegalArgumentException error = new IllegalArgumentException("ImageCapture have no CaptureProcess set with CaptureBundle size > 1.");
                    captureFuture = new d0.g_2(error);
                    break submit;
                }
                tagKey = null;
            }
            for (a0_2 stage : (List<a0_2>) captureBundle.a) {
                m1_2 builder = new m1_2();
                y_2 captureConfig = imageCapture.t;
                builder.E = captureConfig.c;
                builder.j(captureConfig.b);
                builder.b((List) Collections.unmodifiableList(imageCapture.y_3.f));
                r1_2 surface = imageCapture.D;
                ((Set) builder.G).add(surface);
                if (imageCapture.f_3.n() == 256) {
                    t0_2.G.getClass();
                    if ((g0.b_2) g0.a_2.a.b(g0.b_2.class) != null) {
                        a0.c_2 option = y_2.h;
                        throw null;
                    }
                    a0.c_2 option = y_2.h;
                    throw null;
                }
                builder.j(stage.a.b);
                // tagKey is non-null only on the path where A was present. Each request is then
                // tagged with 0 under that key.
                if (tagKey != null) {
                    Integer integer = 0;
                    ((w0_2) builder.J).a.put(tagKey, integer);
                }
                builder.h(imageCapture.C);
                list.add(builder.k());
            }
            ff.d_2.c();
            ka.a_2 submitFuture = imageCapture.b().d(imageCapture.n, imageCapture.p, list);
            oa.b_2 transform = new oa.b_2(7);
            c0.a_2 transformExecutor = y.e_2.e();
            captureFuture = d0.f_2.h(submitFuture, new d0.e_2(transform), transformExecutor);
        }
        d0.f_2.a(captureFuture, new u_2(3, imageCapture, completer), imageCapture.s);
        p0_2 cancelTask = new p0_2(captureFuture, 0);
        c0.a_2 listenerExecutor = y.e_2.e();
        q0.g_2 completerFuture = completer.c;
        // The cancel listener is attached only when the completer exposes a future.
        if (completerFuture != null) {
            completerFuture.addListener(cancelTask, listenerExecutor);
        }
    }

    /**
     * Removes the key whatever the task outcome. This is done under the pending object's own lock,
     * so it must match other code that locks the same object.
     */
    private void removeFromPending(h9.j_2 task) {
        p_2 pending = (p_2) this.first;
        String key = (String) this.second;
        synchronized (pending) {
            pending.b.remove(key);
        }
    }

    /**
     * On success, stores status -1 and the fetch time in milliseconds. On failure, nc.e_2
     * exceptions go to g() and any other exception to f(). A failed task with a null exception
     * records nothing.
     */
    private void handleFetchResult(h9.j_2 task) {
        oc.h_2 fetchHandler = (oc.h_2) this.first;
        Date date = (Date) this.second;
        int[] backoffDurations = oc.h_2.j;
        fetchHandler.getClass();
        if (task.j()) {
            oc.k_2 metadata = fetchHandler.g;
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.g();
            if (exception != null) {
                if (exception instanceof nc.e_2) {
                    fetchHandler.g.g();
                } else {
                    fetchHandler.g.f();
                }
            }
        }
    }

    /**
     * Kind 11 deletes event rows by id. Every other kind records each map entry as a count with
     * reason INVALID_PAYLOD.
     */
    @Override
    public Object a() {
        switch (this.kind) {
            case 11: {
                l7.h_2 uploader = (l7.h_2) this.first;
                Iterable iterable = (Iterable) this.second;
                m7.j_2 store = (m7.j_2) uploader.c;
                store.getClass();
                // For an empty iterable, no statement is built or executed.
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + m7.j_2.C(iterable);
                    store.a().compileStatement(sql).execute();
                }
                return null;
            }
            default: {
                l7.h_2 uploader = (l7.h_2) this.first;
                Map map = (Map) this.second;
                uploader.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // The map values must be Integer; the count is widened to long.
                    long count = ((Integer) entry.getValue()).intValue();
                    i7.c_2 reason = i7.c_2.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    m7.j_2 store = (m7.j_2) uploader.i;
                    store.getClass();
                    store.i(new s.m1_2(key, count, reason));
                }
                return null;
            }
        }
    }

    /**
     * Forwards the value to both handlers in order. If the first throws, the second is never
     * called.
     */
    @Override
    public void b(qb.c_2 value) {
        qb.a_2 firstHandler = (qb.a_2) this.first;
        qb.a_2 secondHandler = (qb.a_2) this.second;
        firstHandler.b(value);
        secondHandler.b(value);
    }

    @Override
    public void c() {
    }

            kd.a_2.c(rotationDegrees);
            f7.m_2.a("Only JPEG and YUV_420_888 are supported now",
                    image.getFormat() == 256 || image.getFormat() == 35);
            kd.a_2 inputImage;
                f7.m_2.a("Only JPEG is supported now", image.getFormat() == 256);
                inputImage = new kd.a_2(rotated);
                inputImage = new kd.a_2(image, width, height, rotationDegrees);
            zzmu.zza(zzms.zzb("vision-common"), format, 5, elapsedRealtime, height, width, limit, rotationDegrees);
                l1_2.f("Width" + inputImage.c + "Height" + inputImage.d + "Rotation" + inputImage.e);

    @Override
    public void e() {
    }

    @Override
    public void g() {
    }

    /**
     * Each case starts asynchronous work that later completes completer, then returns a label
     * describing that work. The default case returns second as its label.
     */
    @Override
    public Object h(q0.h_2 completer) {
        switch (this.kind) {
            case 0: {
                m0_2 captureSession = (m0_2) this.first;
                m1_2 builder = (m1_2) this.second;
                captureSession.getClass();
                builder.h(new s.m_2(captureSession, completer));
                return "submitStillCapture";
            }
            case 1: {
                g2_2 zoomControl = (g2_2) this.first;
                h2_2 zoomState = (h2_2) this.second;
                ((Executor) zoomControl.E).execute(new s.h_2(zoomControl, completer, zoomState, 1));
                return "setZoomRatio";
            }
            case 3: {
                y.t_2 cameraX = (y.t_2) this.first;
                Context context = (Context) this.second;
                Executor executor = cameraX.d;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                executor.execute(new t.h_2(cameraX, context, executor, completer, elapsedRealtime, 1));
                return "CameraX initInternal";
            }
            case 4:
                takePicture(completer);
                return "takePictureInternal";
            case 5: {
                j0.c_2 settable = (j0.c_2) this.first;
                Size size = (Size) this.second;
                // The completer is stored in k so the settable future can be completed later.
                settable.k = completer;
                return "SettableFuture size: " + size + " hashCode: " + settable.hashCode();
            }
            case 6: {
                androidx.camera.lifecycle.d_2 provider = (androidx.camera.lifecycle.d_2) this.first;
                y.t_2 cameraX = (y.t_2) this.second;
                // The provider's lock is held while the initialization future is chained.
                synchronized (provider.a) {
                    d0.d_2 initFuture = d0.d_2.a(provider.c);
                    d7.b_2 transform = new d7.b_2(cameraX, 2);
                    c0.a_2 executor = y.e_2.e();
                    initFuture.getClass();
                    d0.f_2.a(d0.f_2.h(initFuture, transform, executor), new v1_2(provider, completer, cameraX, 4), y.e_2.e());
                    return "ProcessCameraProvider-initializeCameraX";
                }
            }
            case 7: {
                k0.b0_2 textureView = (k0.b0_2) this.first;
                Surface surface = (Surface) this.second;
                textureView.getClass();
                androidx.activity.result.c_2.a("TextureViewImpl");
                textureView.h.a(surface, y.e_2.e(), new androidx.activity.l_2(completer, 4));
                return "provideSurface[request=" + textureView.h + " surface=" + surface + "]";
            }
            default: {
                ue.b0_2 job = (ue.b0_2) this.first;
                qd.f_2.j(job, "$this_asListenableFuture");
                k2.a_2 handler = new k2.a_2(0, completer, job);
                ((d1_2) job).F(false, true, handler);
                return this.second;
                default: {
                    wb.g_2 handler = (wb.g_2) this.first;
                    Intent intent = (Intent) this.second;
                    int code = wb.g_2.J;
                    handler.a(intent);
                }
    public void onNativeAdLoaded(f8.g_2 nativeAd) {
        p5.b_2 cachedAd = (p5.b_2) this.first;
        u5.a_2 listener = (u5.a_2) this.second;
        cachedAd.c = nativeAd;
        cachedAd.a = System.currentTimeMillis();
        listener.b(cachedAd);
    }

    /**
     * Kinds 14 and 15 run their side effect and return the input task unchanged. Kind 16 delegates
     * with a zero first argument.
     */
    @Override
    public Object then(h9.j_2 task) {
        try {
            switch (this.kind) {
                case 14:
                    removeFromPending(task);
                    return task;
                case 15:
                    handleFetchResult(task);
                    return task;
                case 16: {
                    oc.h_2 fetchHandler = (oc.h_2) this.first;
                    Map map = (Map) this.second;
                    int[] backoffDurations = oc.h_2.j;
                    return fetchHandler.b(0L, task, map);
                }
                default: {
                    oc.m_2 fetchHandler = (oc.m_2) this.first;
                    h9.j_2 connectionTask = (h9.j_2) this.second;
                    int[] retryCodes = oc.m_2.p;
                    fetchHandler.getClass();
                    HttpURLConnection connection = null;
                    Integer responseCode = null;
                    try {
                        // A failed connection task becomes an IOException caught below, so the
                        // status handling in finally runs with responseCode still null.
                        if (!connectionTask.j()) {
                            Exception exception = connectionTask.g();
                            throw new IOException(exception);
                        }
                        fetchHandler.h(true);
                        connection = (HttpURLConnection) connectionTask.h();
                        responseCode = connection.getResponseCode();
                        if (responseCode.intValue() == 200) {
                            // c is set to 8 under the handler's own lock.
                            synchronized (fetchHandler) {
                                fetchHandler.c = 8;
                            }
                            fetchHandler.o.e(0, oc.k_2.f);
                            fetchHandler.j(connection).c();
                        }
                    } catch (IOException e) {
                        // The failure is reported through the status handling below.
                    } finally {
                        oc.m_2.b(connection);
                        fetchHandler.h(false);
                        // No response code at all, or one accepted by c(), counts as finished, and
                        // only then is the current time recorded.
                        boolean finished = responseCode == null || oc.m_2.c(responseCode);
                        if (finished) {
                            fetchHandler.n.getClass();
                            long currentTimeMillis = System.currentTimeMillis();
                            fetchHandler.k(new Date(currentTimeMillis));
                        }
                        // An unfinished non-200 response calls f(). For 403, the message is read
                        // from the error stream instead of the generic text. Finished responses
                        // and 200 call g().
                        if (!finished && responseCode.intValue() != 200) {
                            String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                                    responseCode);
                            String errorMessage = responseCode.intValue() == 403 ? oc.m_2.e(connection.getErrorStream()) : message;
                            int statusCode = responseCode;
                            new nc.f_2(statusCode, errorMessage, 0);
                            fetchHandler.f();
                        } else {
                            fetchHandler.g();
                        }
                    }
                    return m7.e_2.h(null);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
}
