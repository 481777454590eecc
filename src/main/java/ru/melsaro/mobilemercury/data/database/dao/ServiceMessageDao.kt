/*
 * Room access to cached service messages. Both inserts replace any row with the same id, so adding
 * a message again updates it instead of failing.
 */
package ru.melsaro.mobilemercury.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Maybe
import ru.melsaro.mobilemercury.data.database.entity.ServiceMessage

@Dao
interface ServiceMessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addItem(item: ServiceMessage)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addItems(items:List<ServiceMessage>)

    @Query("SELECT * FROM ServiceMessage")
    fun getItems():Maybe<List<ServiceMessage>>

    @Query("DELETE FROM ServiceMessage WHERE id = :id")
    fun delItemById(id: Int)
}
