package app.scan;

import android.widget.Toast;

import com.lorlavik.qrcode.scan.SharedImageActivity;
import com.lorlavik.smart.qrcode.R;

import decode.DecodeCallback;

// Chiude l'attività dell'immagine condivisa al termine della decodifica.
public final class SharedImageFinisher extends DecodeCallback {

    // Attività da chiudere.
    public final SharedImageActivity activity;

    public SharedImageFinisher(SharedImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.finish();
    }

    @Override
    public final void onNoResult() {
        // Mostro il messaggio R.string.ji e chiudo l'attività.
        final SharedImageActivity activity = this.activity;
        // The toast uses the application context, so it is not tied to the activity that finish()
        // closes next.
        Toast.makeText(activity.getApplicationContext(), R.string.ji, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
