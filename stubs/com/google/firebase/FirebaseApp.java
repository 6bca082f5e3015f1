// Stand-in for Firebase's FirebaseApp (not served here): the default app, whose options come from
// no google-services configuration in this project.
package com.google.firebase;

public final class FirebaseApp {

    /**
     * Always there, with a null project id; the library's getInstance throws when no default app
     * was initialized.
     */
    private static final FirebaseApp DEFAULT = new FirebaseApp(new FirebaseOptions(null));

    private final FirebaseOptions options;

    private FirebaseApp(FirebaseOptions options) {
        this.options = options;
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
