// Stand-in for Firebase Installations (not served here): makes one installation id for the app's
// run and hands out that same id on every request.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseInstallations {

    private static FirebaseInstallations instance;

    private String id;

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    public synchronized Task<String> getId() {
        if (id == null) {
            // A new id on each run of the process, unlike the library's id, which persists across
            // launches.
            id = UUID.randomUUID().toString();
        }
        return Tasks.forResult(id);
    }
}
