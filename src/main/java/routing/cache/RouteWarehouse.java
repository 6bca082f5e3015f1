/*
 * Static registry of route groups, routes, providers, provider instances and interceptors, shared
 * by every caller in the process through plain HashMaps and lists.
 */
package routing.cache;

import java.util.ArrayList;
import java.util.HashMap;

import routing.base.PriorityMap;

public abstract class RouteWarehouse {
    public static final HashMap routeGroups = new HashMap();
    public static final HashMap routes = new HashMap();
    public static final HashMap providers = new HashMap();
    public static final HashMap providerInstances = new HashMap();
    public static final PriorityMap interceptorsByPriority;

    static {
        PriorityMap map = new PriorityMap();
        // Set in the static block, so the message is in place before any code reaches the map
        // through this class.
        map.duplicateMessage = "More than one interceptors use same priority [%s]";
        interceptorsByPriority = map;
    }

    public static final ArrayList interceptorList = new ArrayList();
}
