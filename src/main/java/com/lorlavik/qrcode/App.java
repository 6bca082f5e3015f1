/*
 * Runs once per process start. onCreate resolves the process name and orders every startup
 * component after its @Component dependencies. It keeps only the components whose process list
 * matches, then creates and initializes them in that order, and finally adds the consent listener
 * and the remote-config receiver. The order comes from a depth-first walk: place adds a class only
 * after its dependencies, the shared ordered set keeps each class once, and a visiting set per
 * root catches cycles. Filtering happens after ordering, so a dependency that belongs to another
 * process still fixes the order but does not run here.
 */
package com.lorlavik.qrcode;

import android.app.Application;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.ads.AdsInitializer;
import app.callbacks.AppBroadcastReceiver;
import app.common.CommonModule;
import app.hooks.AppStateListener;
import app.iab.ActiveIABModule;
import app.iab.IABModule;
import app.notify.NotificationInitializer;
import app.permission.PermissionInitializer;
import app.process.MessageSender;
import app.remoteconfig.RemoteConfigInitializer;
import app.setting.SettingInitializer;
import app.toggle.ToggleNotification;
import consent.ump.ConsentHelper;
import consent.ump.PublisherConsent;
import consent.ump.UmpInitializer;
import core.CoreInitializer;
import session.SessionInitializer;
import startup.AppStartup;
import startup.Component;

/**
 * The app's Application: on create it runs the startup components of the current process, each
 * after the components its @Component lists as dependent.
 */
public class App extends Application {

    /**
     * Set in onCreate before any component runs, so components can reach the Application through
     * it.
     */
    public static App instance;

    /** The consent last applied to the SDKs. */
    public PublisherConsent configHolder;

    /** Every startup component; the process each runs in is named by its @Component. */
    public static final List<Class<? extends AppStartup>> COMPONENTS = Arrays.asList(
            CoreInitializer.class,
            SessionInitializer.class,
            CommonModule.class,
            PermissionInitializer.class,
            UmpInitializer.class,
            IABModule.class,
            ActiveIABModule.class,
            SettingInitializer.class,
            RemoteConfigInitializer.class,
            NotificationInitializer.class,
            AdsInitializer.class,
            ToggleNotification.class);

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String process = MessageSender.currentProcessName(this);
        // An unresolved process name falls back to the package name, so the process is treated as
        // the main one.
        process = process != null ? process : getPackageName();
        for (Class<? extends AppStartup> type : startupOrder(COMPONENTS, process)) {
            try {
                // Each component is created through its no-argument constructor. A missing or
                // inaccessible constructor stops start-up with an IllegalStateException that names
                // the class.
                type.newInstance().initialize(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot start " + type.getName(), e);
            }
        }
        // The consent, once known and on each change, goes on to the Firebase SDKs.
        ConsentHelper.addListener(new AppStateListener(this, 0));
        // The remote config's arrival is remembered, so later launches need not wait for it.
        LocalBroadcastManager.getInstance(this).registerReceiver(new AppBroadcastReceiver(this, 3),
                new IntentFilter("action_remote_config_updated"));
    }

    /**
     * The components that run in the given process, each placed after the components it depends
     * on ("package" names the main process, ":name" a named one, no process every process).
     */
    public List<Class<? extends AppStartup>> startupOrder(List<Class<? extends AppStartup>> components, String process) {
        // LinkedHashSet keeps insertion order, which becomes the start order.
        Set<Class<?>> ordered = new LinkedHashSet<>();
        for (Class<? extends AppStartup> type : components) {
            // Each root gets a fresh visiting set, so a class reached again from a later root is
            // found in ordered and skipped rather than taken for a cycle. Example: for the list
            // [B, A] where B depends on A, B's walk adds A and then B, and the later root A
            // returns at once.
            place(type, ordered, new LinkedHashSet<>());
        }
        List<Class<? extends AppStartup>> result = new ArrayList<>();
        for (Class<?> type : ordered) {
            if (runsIn(type.getAnnotation(Component.class), process)) {
                result.add(type.asSubclass(AppStartup.class));
            }
        }
        return result;
    }

    private static void place(Class<?> type, Set<Class<?>> ordered, Set<Class<?>> visiting) {
        if (ordered.contains(type)) {
            return;
        }
        // A class seen twice on the current path means a cycle. If A depends on B and B on A, the
        // walk visits A, then B, then reaches A again and throws.
        if (!visiting.add(type)) {
            throw new IllegalStateException("startup components depend on each other in a cycle: " + visiting);
        }
        // Every class in the walk, dependencies included, must carry @Component, or getAnnotation
        // returns null here.
        for (Class<?> dependency : type.getAnnotation(Component.class).dependent()) {
            place(dependency, ordered, visiting);
        }
        ordered.add(type);
    }

    private boolean runsIn(Component component, String process) {
        // An empty process list matches every process.
        if (component.process().length == 0) {
            return true;
        }
        for (String name : component.process()) {
            // With package "p", "package" becomes "p" and ":remote" becomes "p:remote"; any other
            // name is compared as written.
            String full = name.equals("package") ? getPackageName()
                    : name.startsWith(":") ? getPackageName() + name : name;
            if (full.equals(process)) {
                return true;
            }
        }
        return false;
    }
}
