package app.uri

import app.uri.d_2

/**
 * Adds a suspending extension on d_2 that returns the result of a.l().
 */
suspend fun d_2.actionContinuation() = a.l()
