/*
 * Form helper contract: bindViews wires the views first, then buildContent returns the string
 * built from them.
 */
package app.dispatch2;

public interface ContentBuilder {
    void bindViews();
    String buildContent();
}
