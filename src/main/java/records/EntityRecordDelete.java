/*
 * Plain holder of a row id and a note string; nothing checks the note, so it may be null.
 */
package records;

/**
 * Partial "history" row for the note update: the row id and its new note.
 */
public class EntityRecordDelete {
    public long id;
    public String note;
}
