package app.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import builders.ContainerBuilder;

import callables.ConfigCallable;

import com.lorlavik.smart.qrcode.R;
import com.dalmelin.remote.config.RemoteConfigHelper;
import com.dalmelin.session.api.SessionService;

import configs.ConfigContainer;

import core.CoreInitializer;

import executors.ImmediateExecutor;

import java.io.IOException;
import java.util.HashMap;

import listeners.TaskListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import remote.ConfigManager;

import router.ARouterHolder;

import session.SessionInitializer;

import settings.ConfigSettings;

import startup.AppStartup;
import startup.Component;

import app.event.TaskUtils;

/**
 * Startup runs this only after CoreInitializer and SessionInitializer, as listed in dependent.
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
        ARouterHolder.getInstance().getClass();
        ARouterHolder.register(helper);

        ConfigManager configManager = ConfigManager.getInstance();

        //Meng-set config
        final ConfigSettings settings = new ConfigSettings(6);
        settings.setInterval(3600L);

        TaskUtils.callAsync(
                new ConfigCallable(2, configManager, new ConfigSettings(settings, 0)),
                configManager.executor
        );

        // Default values come from the bundled key/value XML.
        Context context = configManager.context;
        // Expects entry elements with key and value children. An entry missing either one is
        // dropped, and a repeated key keeps the last value. A parse error keeps the entries read
        // so far. A null Resources gives empty defaults.
        HashMap<String, String> defaultConfigMap = new HashMap<>();
        try {
            Resources resources = context.getResources();

            if (resources != null) {
                XmlPullParser parser = resources.getXml(R.xml.d);
                int eventType = parser.getEventType();
                String currentKey = null;
                String currentValue = null;
                String currentTag = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            currentTag = parser.getName();
                            break;
                        case XmlPullParser.END_TAG:
                            if (parser.getName().equals("entry")) {
                                if (currentKey != null && currentValue != null) {
                                    defaultConfigMap.put(currentKey, currentValue);
                                }
                                currentKey = null;
                                currentValue = null;
                            }
                            // Clearing the tag keeps whitespace text between elements from being
                            // read as a key or value.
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

        try {
            final ContainerBuilder builder = ConfigContainer.newBuilder();
            // The defaults may be an empty map; the container is still built and stored.
            builder.defaults = new JSONObject(defaultConfigMap);
            configManager.defaultConfigs.put(
                    builder.build()
            ).addListener(ImmediateExecutor.INSTANCE, new TaskListener(18));
        } catch (JSONException ignored1){
            TaskUtils.completedTask(null);
        }

//        Listener activity

        SessionService sessionService = helper.sessionService;

        // The activity listener is added only when the helper has a session service.
        if (sessionService != null) {
            sessionService.addActivityListener(new RemoteConfigActivityListener(helper, application));
        }
    }
}
