// Stand-in for the User Messaging Platform's FormError (com.google.android.ump), which is not
// served here.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
