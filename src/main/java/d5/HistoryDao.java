/*
 * Defines Room's data-access interface for the history table. It covers insert, two partial
 * updates, bulk delete, two observable newest-first lists, and a per-type count.
 */
package d5;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import barcodeinfo.BarcodeInfo;
import records.EntityRecord;
import records.EntityRecordDelete;

import java.util.List;

/**
 * The "history" table's DAO; room-compiler generates its implementation.
 */
@Dao
public interface HistoryDao {

    @Insert
    long insert(BarcodeInfo barcodeInfo);

    /**
     * With entity set, Room updates only the columns present in EntityRecord and matches the row
     * by BarcodeInfo's primary key.
     */
    @Update(entity = BarcodeInfo.class)
    void updateMarked(EntityRecord record);

    @Update(entity = BarcodeInfo.class)
    void updateNote(EntityRecordDelete record);

    @Delete
    void delete(List<BarcodeInfo> list);

    /**
     * The LiveData re-queries and emits again whenever the history table changes.
     */
    @Query("select * from history where type = :type order by timestamp desc")
    LiveData<List<BarcodeInfo>> queryHistory(int type);

    @Query("select * from history order by timestamp desc")
    LiveData<List<BarcodeInfo>> queryAll();

    /**
     * This is a blocking query. Room rejects main-thread queries unless that check is turned off.
     */
    @Query("select count(*) from history where type = :type")
    int countHistory(int type);
}
