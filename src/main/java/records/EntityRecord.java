/*
 * Plain holder of a row id and a marked flag, with public fields and no checks.
 */
package records;

/**
 * Partial "history" row for the star update: the row id and its new marked state.
 */
public class EntityRecord {
    public long id;
    public boolean marked;
}
