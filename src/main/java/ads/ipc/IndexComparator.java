/*
 * Orders strings by their position in SdkConfig.order. A string missing from the list gets index
 * -1 and sorts before every listed one, and two missing strings compare as equal.
 */
package ads.ipc;

import java.util.Comparator;
import java.util.List;

import sdk.SdkConfig;

public final class IndexComparator implements Comparator {
    public static final IndexComparator INSTANCE = new IndexComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        List list = SdkConfig.order;
        return list.indexOf(str) - list.indexOf(str2);
    }
}
