/*
 * Runs startup components once per process. A lazily built singleton scans a Bundle for class
 * names whose value equals a marker string, keeps those that are b_2 subtypes, and initializes
 * each one. Initialization is depth first: the classes in a component's dependency list are
 * handled before its own b call. Every result is cached in components, so a later request,
 * including a repeat through another dependent, reuses it. A per-call set of in-progress classes
 * turns a dependency cycle into an exception.
 */
package app.startup2;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.datastore.preferences.protobuf.q1_2;

import com.lorlavik.smart.qrcode.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.startup2.b_2;

public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * volatile, so a thread that sees a non-null instance also sees it fully built, which the
     * double-checked getInstance relies on.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashMap components;
    public final HashSet discoveredInitializers;

    public AppInitializer(Context context) {
        // Only the application context is stored, so the singleton keeps no shorter-lived context
        // alive.
        this.appContext = context.getApplicationContext();
        this.discoveredInitializers = new HashSet();
        this.components = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle bundle) {
        String value = appContext.getString(R.string.gc);
        // A null bundle does nothing.
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();
                Iterator it = bundle.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    if (value.equals(bundle.getString(key, null))) {
                        // An unknown class name wraps ClassNotFoundException in q1_2; a class that
                        // is not a b_2 subtype is skipped without error.
                        Class cls = Class.forName(key);
                        if (b_2.class.isAssignableFrom(cls)) {
                            this.discoveredInitializers.add(cls);
                        }
                    }
                }
                // One in-progress set is shared by all components discovered in this call.
                Iterator it2 = this.discoveredInitializers.iterator();
                while (it2.hasNext()) {
                    Class component = (Class) it2.next();
                    initializeComponent(component, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new q1_2(e);
            }
        }
    }

    public final Object initializeComponent(Class cls, HashSet hashSet) {
        Object obj;
        try {
            if (v8.a_2.g()) {
                Trace.beginSection(cls.getSimpleName());
            }
            // hashSet holds the components currently being initialized
            if (!hashSet.contains(cls)) {
                HashMap hashMap = this.components;
                if (!hashMap.containsKey(cls)) {
                    hashSet.add(cls);
                    try {
                        // Requires a no-argument constructor, and a new instance is made only on a
                        // class's first initialization.
                        b_2 initializer = (b_2) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                        List dependencies = initializer.a();
                        if (!dependencies.isEmpty()) {
                            Iterator it = dependencies.iterator();
                            while (it.hasNext()) {
                                Class<?> component = (Class) it.next();
                                // For example, if A lists B, then B is built and cached first and
                                // A's b runs after it; a dependency that is already cached is not
                                // revisited.
                                if (!hashMap.containsKey(component)) {
                                    initializeComponent(component, hashSet);
                                }
                            }
                        }
                        obj = initializer.b(this.appContext);
                        hashSet.remove(cls);
                        // The class leaves the in-progress set only on success, and its result is
                        // then cached.
                        hashMap.put(cls, obj);
                    } catch (Throwable e) {
                        // Any failure is rethrown wrapped in q1_2, including a cycle exception
                        // from a nested call, so a cycle found below the top component reaches the
                        // caller as q1_2.
                        throw new q1_2(e);
                    }
                } else {
                    obj = hashMap.get(cls);
                }
                return obj;
            }
            // Reached when cls is already in progress, for example when A needs B and B needs A.
            String format = String.format("Cannot initialize %s. Cycle detected.", cls.getName());
            throw new IllegalStateException(format);
        } finally {
            Trace.endSection();
        }
    }
}
