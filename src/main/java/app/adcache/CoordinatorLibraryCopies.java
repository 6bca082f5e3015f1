/*
 * Only library internals cut out of Coordinator: the lifecycle branch of its int constructor, and GMS, Crashlytics and Remote Config callbacks, kept aside as they were: fragments, not a class.
 * The app's own lines that mends replaced are not here. Nothing in the app reaches these; this file stays out of the build (pom excludes, README).
 */
import android.content.Context;
import android.os.Parcel;
import androidx.lifecycle.b0_2;
import analytics.SessionLogger;

import app.barcode2.BarcodeSessionManager;
import app.event.TaskUtils;
import app.helpers.AppUtils;

import appconfig.AppConfig;
import appconfig.AppContext;

import auth.AuthRegistry;

import barcode.BarcodeInfo;
import com.google.android.gms.common.internal.f_2;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

import common.ClientHolder;

import connection.ConnectionSource;

import core.ConfigurationException;
import core.DensityUtil;

import inject.ValueProvider;


import observable.ListenerRegistration;

import remote.ClientRequest;
import remote.RemoteService;
import remote.ResultCallbackAdapter;
import remote.ServiceClient;

import selection.Candidate;

import service.ConfigurationProvider;
import service.SchedulingTask;
import service.ServiceConnector;
import service.StringQueuePrefs;


import tasks.ResultCallback;
import tasks.TaskImpl;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.Executor;
        primary = new b0_2();
        secondary = new HashMap();
    /**
     * The int is unused; the argument order is the reverse of the two-argument constructor.
     */
    public Coordinator(Object secondary, Object primary, int i) {
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public final void accept(Object client, Object completion) {
        f_2 serviceClient = (ServiceClient) client;
        ResultCallback resultCallback = (ResultCallback) completion;
        ResultCallbackAdapter callback = new ResultCallbackAdapter(resultCallback, 0);
        zaa service = (RemoteService) serviceClient.getService();
        ClientRequest request = (ClientRequest) this.secondary;
        // The callback is written before the request, and the parcel goes out with code 1.
        Parcel parcel = service.zaa();
        zac.zad(parcel, callback);
        zac.zac(parcel, request);
        service.zac(1, parcel);
    }



    @Override
    public final TaskImpl then(Object result) {
        TaskImpl task;
        // Either branch yields a task already completed with null; only a non-null candidate
        // initializes the registry, then submits the update on primary and sends the notifier.
        if (((Candidate) result) == null) {
            task = TaskUtils.completedTask(null);
        } else {
            AuthRegistry.ensureInitialized((AuthRegistry) ((BarcodeSessionManager) ((ClientHolder) this.secondary).client).registry);
            ((AuthRegistry) ((BarcodeSessionManager) ((ClientHolder) this.secondary).client).registry).updater.submit(null, (Executor) this.primary);
            ((AuthRegistry) ((BarcodeSessionManager) ((ClientHolder) this.secondary).client).registry).notifier.send(null);
            task = TaskUtils.completedTask(null);
        }
        return task;
    }

    /**
     * name and headers are unused; the response is always handled with true as the first argument.
     */
    @Override
    public final void onResponse(String name, int status, Throwable error, byte[] body, Map headers) {
        ((SessionLogger) this.secondary).handleResponse(true, status, error, body);
    }

    @Override
    public final Object get() {
        Context context = (Context) ((ValueProvider) this.primary).get();
        AppConfig config = (AppConfig) ((ValueProvider) this.secondary).get();
        AppContext result = new AppContext(context, config);
        return result;
    }

    public Coordinator(Context context, ConnectionSource connectionSourceFactory, LinkedHashSet<String> ids) throws ConfigurationException {
        ConfigurationProvider provider = new ConfigurationProvider();
        this.primary = new HashMap();
        this.secondary = provider;
        // Any argument that is not a ConnectionSource, null included, is replaced by one built on
        // the main handler.
        if (!(connectionSourceFactory instanceof ConnectionSource)) {
            connectionSourceFactory = ConnectionSource.create(context, AppUtils.getMainHandler());
        }
        context.getClass();
        // Each id gets its own connector, and all of them share the one ConfigurationProvider in
        // secondary.
        for (String id : ids) {
            ((Map) this.primary).put(id,
                    new ServiceConnector(context, id,
                            connectionSourceFactory,
                            (ConfigurationProvider) this.secondary)
            );
        }
    }

    public final void schedule(Executor executor, StringQueuePrefs stringQueuePrefs) {
        // Under the map's lock, the previous registration for these prefs is deactivated before
        // its replacement is stored and both are handed to a SchedulingTask.
        synchronized ((Map) this.secondary) {
            ListenerRegistration previous = (ListenerRegistration) ((Map) this.secondary).get(stringQueuePrefs);
            if (previous != null) {
                previous.active.set(false);
            }
            ListenerRegistration next = new ListenerRegistration(executor, stringQueuePrefs);
            ((Map) this.secondary).put(stringQueuePrefs, next);
            DensityUtil.executor().execute(new SchedulingTask(this, previous, next, 3));
