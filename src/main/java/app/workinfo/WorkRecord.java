/*
 * Abstract base that holds a work item's UUID, its WorkSpec and its tag set. The constructor
 * rejects null arguments and stores the given set as passed.
 */
package app.workinfo;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import app.ui.state.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

public abstract class WorkRecord {
    public final UUID workId;
    public final WorkSpec workSpec;
    public final Set tags;
    public WorkRecord(UUID workId, WorkSpec workSpec, LinkedHashSet tags) {
        Intrinsics.checkNotNullParameter(workId, "id");
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.workId = workId;
        this.workSpec = workSpec;
        this.tags = tags;
    }
}
