/*
 * Mutable list of ad-unit entries, which ResourceLoader reads as NamedAdUnit.
 */
package app.loader;

import java.util.ArrayList;

public final class ProviderList {
    public final ArrayList items;

    public ProviderList() {
        this.items = new ArrayList();
    }
}
