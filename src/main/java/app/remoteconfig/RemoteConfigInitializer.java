/*
 * Builds the remote config setup at app start: it sets a one-hour minimum fetch interval and loads
 * default values from a bundled XML resource. It then registers a lifecycle listener through the
 * injected session service. The XML is read as a stream of events, and each entry's key and value
 * text is paired into a map before the map is set as defaults. Parsing errors are swallowed, so
 * any entries read before the error are still used.
 */
package app.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.lorlavik.smart.qrcode.R;
import com.dalmelin.remote.config.RemoteConfigHelper;
import com.dalmelin.session.api.SessionService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import core.CoreInitializer;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.alibaba.android.arouter.launcher.ARouter;

import session.SessionInitializer;

import startup.AppStartup;
import startup.Component;

/**
 * Declares CoreInitializer and SessionInitializer as dependencies; the session service used below
 * comes from that setup.
 */
@Component(
        name = "RemoteConfig",
        process = "package",
        dependent = {CoreInitializer.class, SessionInitializer.class}
)
public final class RemoteConfigInitializer extends AppStartup{

    @Override
    public final void initialize(Application application) {

        RemoteConfigHelper helper = new RemoteConfigHelper();
        // ARouter fills the helper's injected fields, including sessionService, which stays null
        // if injection provides nothing.
        ARouter.getInstance().inject(helper);

        FirebaseRemoteConfig configManager = FirebaseRemoteConfig.getInstance();

        //Meng-set config
        final FirebaseRemoteConfigSettings.Builder settings = new FirebaseRemoteConfigSettings.Builder();
        // 3600 seconds means fetches from the server happen at most once an hour, however often
        // they are requested.
        settings.setMinimumFetchIntervalInSeconds(3600L);

        configManager.setConfigSettingsAsync(settings.build());

        // Default values come from the bundled key/value XML.
        Context context = application;
        HashMap<String, Object> defaultConfigMap = new HashMap<>();
        try {
            Resources resources = context.getResources();

            if (resources != null) {
                // The resource is expected to contain entry elements, each with key and value
                // children holding plain text.
                XmlPullParser parser = resources.getXml(R.xml.d);
                int eventType = parser.getEventType();
                String currentKey = null;
                String currentValue = null;
                String currentTag = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // The open tag is remembered so the next text event knows whether it
                            // is a key or a value.
                            currentTag = parser.getName();
                            break;
                        case XmlPullParser.END_TAG:
                            // A pair is stored only at the end of an entry and only if both parts
                            // were seen; the fields are then cleared so one entry's data cannot
                            // carry over. For example, an entry with key a and value 1 adds a
                            // mapped to "1".
                            if (parser.getName().equals("entry")) {
                                if (currentKey != null && currentValue != null) {
                                    defaultConfigMap.put(currentKey, currentValue);
                                }
                                currentKey = null;
                                currentValue = null;
                            }
                            // Clearing the tag on every close means whitespace text between
                            // elements is not taken as a key or value.
                            currentTag = null;
                            break;
                        case XmlPullParser.TEXT:
                            if (currentTag != null) {
                                switch (currentTag) {
                                    case "key":
                                        currentKey = parser.getText();
                                        break;
                                    case "value":
                                        currentValue = parser.getText();
                                        break;
                                }
                            }
                            break;
                    }
                    eventType = parser.next();
                }
            }
        } catch (XmlPullParserException | IOException ignored) {
        }

        // The defaults may be an empty map; they are still set.
        configManager.setDefaultsAsync(defaultConfigMap);

//        Listener activity

        SessionService sessionService = helper.sessionService;

        // Without a session service, no listener is registered and no fetch runs when the app
        // returns to the foreground.
        if (sessionService != null) {
            sessionService.registerListener(new RemoteConfigActivityListener(helper, application));
        }
    }
}
