/*
 * Subclass adding no members; all its behaviour is inherited from App.
 */
package app.startup;

public final class StartupApplication extends com.lorlavik.qrcode.App {
}
