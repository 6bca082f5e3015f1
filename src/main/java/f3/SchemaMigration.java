/*
 * Defines the history table's Room migrations. The migration kind picks which column is added.
 */
package f3;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The "history" table's upgrades: kind 1 (version 1 to 2) adds the star column "marked", kind 2
 * (version 2 to 3) adds the "note" column.
 */
public final class SchemaMigration extends Migration {
    public final int kind;

    public SchemaMigration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // Any kind other than 1 adds the note column.
        if (kind == 1) {
            // SQLite requires a default value when adding a NOT NULL column, so existing rows get
            // 0.
            database.execSQL("ALTER TABLE history ADD COLUMN marked INTEGER NOT NULL DEFAULT 0");
        } else {
            database.execSQL("ALTER TABLE history ADD COLUMN note TEXT");
        }
    }
}
