/*
 * Room row for one enterprise, keyed by guid. Room stores the using flag as an integer in
 * is_using, which is why the DAO filters on is_using = 1.
 */
package ru.melsaro.mobilemercury.data.database.entity

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Enterprise {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "guid") var guid: String = ""
    @ColumnInfo(name = "name") var name: String = ""
    @ColumnInfo(name = "address") var address: String = ""
    @ColumnInfo(name = "is_using") var using: Boolean = false
}
