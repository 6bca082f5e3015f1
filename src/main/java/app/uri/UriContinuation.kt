/*
 * Adds a suspending extension on d_2 that passes the nullable uri to a.u.
 */
package app.uri

import android.net.Uri
import app.uri.d_2

suspend fun d_2.uriContinuation(uri: Uri?) {
    a.u(uri)
}
