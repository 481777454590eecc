/*
 * Stores one service message per id. The caller supplies the id, and both dates are kept as plain
 * strings.
 */
package ru.melsaro.mobilemercury.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class ServiceMessage (
    @PrimaryKey
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "message") val message: String,
    @ColumnInfo(name = "begin_date") val beginDate: String,
    @ColumnInfo(name = "end_date") val endDate: String
)
