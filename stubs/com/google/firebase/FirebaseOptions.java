// Stand-in for Firebase's FirebaseOptions (not served here): the project settings of an app.
package com.google.firebase;

public final class FirebaseOptions {

    private final String projectId;

    public FirebaseOptions(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
