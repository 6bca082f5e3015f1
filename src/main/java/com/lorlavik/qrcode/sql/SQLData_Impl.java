/*
 * Concrete Room database for SQLData. It tracks changes to the "history" table for observable
 * queries. It builds one HistoryDao lazily and wires helper objects into it that share this
 * database. It opens the database through SchemaOpenHelper, given a version callback and two hash
 * strings, and wraps it in FrameworkOpenHelper created by the configured open-helper factory.
 */
package com.lorlavik.qrcode.sql;

import android.content.Context;

import d5.AdLoadHelper;
import d5.HistoryDao;

import f3.VersionCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.state.ViewStateHolder;

import qd.Checks;

import r2.DatabaseConfig;
import r2.SchemaOpenHelper;
import r2.TableTracker;

import v2.FrameworkOpenHelper;
import v2.OpenHelperFactory;

@SuppressWarnings("unchecked")
public final class SQLData_Impl extends SQLData {
    /**
     * volatile so the unlocked read in getHistoryDao sees a DAO only after all its fields are set.
     */
    public volatile HistoryDao historyDao;

    @Override
    public final TableTracker createInvalidationTracker() {
        HashMap shadowTablesMap, _viewTables;
        shadowTablesMap = new HashMap<>(0);
        _viewTables = new HashMap<>(0);
        // Only "history" is tracked, with no shadow or view tables; LiveData queries re-run when
        // that table is invalidated.
        return new TableTracker(this, shadowTablesMap, _viewTables, "history");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // HistoryDao is listed with an empty list, so it needs no type converters.
        map.put(HistoryDao.class, Collections.<Class<?>>emptyList());
        return map;
    }

    @Override
    public final HistoryDao getHistoryDao() {
        if (this.historyDao != null) {
            return this.historyDao;
        }
        synchronized (this) {
            if (this.historyDao == null) {

                // The DAO and its helpers are fully wired before being published to the volatile
                // field, so other threads never see a half-built DAO.
                HistoryDao temp = new HistoryDao();
                temp.database = this;
                temp.stateHelper = new ViewStateHolder(temp, this, 7);
                temp.insertHelper = new AdLoadHelper(temp, this, 0);
                temp.deleteHelper = new AdLoadHelper(temp, this, 1);
                temp.countHelper = new AdLoadHelper(temp, this, 2);
                this.historyDao = temp;
            }
            return this.historyDao;
        }
    }

    @Override
    public final OpenHelperFactory createOpenHelper(DatabaseConfig databaseConfiguration) {
        // The 3 given to VersionCallback matches the version declared on SQLData.
        SchemaOpenHelper openHelper = new SchemaOpenHelper(databaseConfiguration, new VersionCallback(this, 3, 1), "b0b5a181118b419368b57f108889f53b", "cc614dc06826401eaaaadb80ce889701");
        Context context = databaseConfiguration.context;
        Checks.checkNotNullParameter(context, "context");
        // The file name comes from the configuration ("Data.db" as set in SQLData), and the helper
        // is created through the configured factory, not directly.
        return databaseConfiguration.sqliteOpenHelperFactory.create(new FrameworkOpenHelper(context, databaseConfiguration.name, openHelper, false, false));
    }

}
