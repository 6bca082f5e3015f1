/*
 * Static helpers that start system activities. A text share and an e-mail draft each go through a
 * chooser, while the store page is opened directly.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a text or an e-mail to the apps that can send it, through the system chooser.
 */
public final class MessageSender {

    private MessageSender() {
    }

    /** Shares plain text. */
    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title leaves the system's default title.
        context.startActivity(Intent.createChooser(intent, null));
    }

    /** Opens a new e-mail to the address(es), its subject and its body. */
    public static void sendEmail(Context context, String to, String subject, String body) {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps. The to value is appended
        // as given, so it must already be in mailto form.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /** Opens this app's page in the store app, or in the browser when there is no store app. */
    public static void send(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // resolveActivity returns null when no installed app handles market URIs, and the https
        // page then goes to any app that opens web links.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        }
        context.startActivity(intent);
    }
}
