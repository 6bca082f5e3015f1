/*
 * Declares the app's Room database over the BarcodeInfo entity at schema version 3 and hands out a
 * single process-wide instance. getInstance builds it on first use with double-checked locking,
 * opening "Data.db" and registering migrations from 1 to 2 and 2 to 3.
 */
package com.lorlavik.qrcode.sql;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import barcodeinfo.BarcodeInfo;

import d5.HistoryDao;

import f3.SchemaMigration;

@Database(entities = {BarcodeInfo.class}, version = 3, exportSchema = false)
public abstract class SQLData extends RoomDatabase {

    // volatile makes the unlocked first check see a fully built database once another thread has
    // published it.
    public static volatile SQLData instance;
    public static final SchemaMigration migration1To2 = new SchemaMigration(1, 2, 1);
    public static final SchemaMigration migration2To3 = new SchemaMigration(2, 3, 2);

    public abstract HistoryDao getHistoryDao();

    public static SQLData getInstance(Context context) {
        if (instance == null) {
            synchronized (SQLData.class) {
                if (instance == null) {

                    // The application context keeps the singleton from holding on to an activity
                    // passed in as context.
                    RoomDatabase.Builder<SQLData> databaseBuilder = Room.databaseBuilder(
                            context.getApplicationContext(), SQLData.class, "Data.db"
                    );

                    // Together these give Room a path from version 1 or 2 to 3. Room throws on
                    // open if an older file has no migration path and no destructive fallback is
                    // configured.
                    databaseBuilder.addMigrations(migration1To2, migration2To3);

                    instance = (SQLData) databaseBuilder.build();
                }
            }
        }

        return instance;
    }
}
