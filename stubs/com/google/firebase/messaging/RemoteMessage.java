// Stand-in for Firebase Messaging's RemoteMessage (not served here): one push message, carried in
// the extras of the intent that delivers it.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {

    public final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
