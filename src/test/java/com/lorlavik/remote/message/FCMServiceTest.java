package com.lorlavik.remote.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    @Test
    public void aPushMessageReachesTheService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentServices(push, 0);
        assertEquals(1, handlers.size());
        assertEquals(FCMService.class.getName(), handlers.get(0).serviceInfo.name);

        push.putExtra("from", "sender").putExtra("gcm.n.title", "Hello");
        FCMService service = Robolectric.buildService(FCMService.class, push).create().startCommand(0, 1).get();
        // The message was handed over and the service stopped itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
