/*
 * Room DAO for the cached Enterprise table. Both inserts overwrite any row with the same guid
 * primary key, and reads come back as RxJava Maybe. getSelectedItem yields at most one row whose
 * is_using is 1; when no row matches, its Maybe completes empty.
 */
package ru.melsaro.mobilemercury.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Maybe
import ru.melsaro.mobilemercury.data.database.entity.Enterprise

@Dao
interface EnterpriseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addItem(item: Enterprise)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addItems(items: List<Enterprise>)

    @Query("SELECT * FROM Enterprise")
    fun getAllItems(): Maybe<List<Enterprise>>

    @Query("SELECT * FROM Enterprise WHERE is_using = 1 LIMIT 1")
    fun getSelectedItem(): Maybe<Enterprise>

    @Query("DELETE FROM Enterprise")
    fun deleteAllItems()
}
