/*
 * Gives each of three Priority constants a fixed integer code, and the static initializer builds
 * the reverse lookup from that same map, so both directions always agree. Neither lookup falls
 * back to a default. An unmapped Priority throws IllegalStateException and an unknown integer
 * throws IllegalArgumentException.
 */
package app.priority;

import text.WorkStateUtils;

import android.util.SparseArray;

import transport.Priority;

import java.util.HashMap;

/**
 * Maps Priority to integer values and back again.
 */
public abstract class PriorityMapping {

  public static final HashMap<Priority, Integer> valueByPriority;
  public static final SparseArray<Priority> priorityByValue;

  static {
    valueByPriority = new HashMap<>();
    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);
    priorityByValue = new SparseArray<>();
    // SparseArray.append keeps its keys sorted even when they arrive out of order, so the
    // HashMap's iteration order does not matter here.
    for(Priority key: valueByPriority.keySet()) {
      priorityByValue.append(valueByPriority.get(key), key);
    }
  }

  public static int priorityToValue(Priority priority) {
    Integer value = valueByPriority.get(priority);
    if(value == null) {
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
    return value;
  }

  /**
   * For example, 2 gives HIGHEST, while 3 or -1 has no entry, so get returns null and the call
   * throws.
   */
  public static Priority valueToPriority(int value) {
    Priority priority = priorityByValue.get(value);
    if(priority == null) {
      throw new IllegalArgumentException(WorkStateUtils.concat("Unknown Priority for value ", value));
    }
    return priority;
  }
}
