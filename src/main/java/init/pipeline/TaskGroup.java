/*
 * Ordered sources for one InitTask, plus the ready flag that gates flushPending.
 */
package init.pipeline;

import java.util.ArrayList;

public final class TaskGroup {
    public final ArrayList items = new ArrayList();
    public boolean ready;
}
