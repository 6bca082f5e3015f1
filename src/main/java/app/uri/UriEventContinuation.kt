/*
 * Adds a suspending extension on d_2 that forwards uri and event to a.t.
 */
package app.uri

import android.net.Uri
import android.view.InputEvent
import app.uri.d_2

suspend fun d_2.uriEventContinuation(uri: Uri?, event: InputEvent) {
    a.t(uri, event)
}
