/*
 * Room data-access object for ServicesTable rows: read everything, clear the table, insert one row
 * or many, update, delete, and look one up by id.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public abstract class ServicesDao {

    @Query("SELECT * FROM ServicesTable")
    public abstract List<ServiceTable> retrieveAll();

    @Query("DELETE FROM ServicesTable")
    public abstract void deleteAll();

    /**
     * Both inserts replace a row whose key already exists instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(ServiceTable table);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insert(List<ServiceTable> serviceTables);

    @Update
    abstract void update(ServiceTable table);

    @Delete
    public abstract void delete(ServiceTable table);

    /**
     * Returns the single row whose id matches.
     */
    @Query("SELECT * FROM ServicesTable WHERE id=:id")
    abstract ServiceTable retrieve(String id);

}
