/*
 * Room database with two tables, ServiceMessage and Enterprise, at schema version 1 and with
 * schema export turned off. Room implements this abstract class and its two accessors, which
 * return the DAOs for those tables.
 */
package ru.melsaro.mobilemercury.data.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import ru.melsaro.mobilemercury.data.database.dao.EnterpriseDao;
import ru.melsaro.mobilemercury.data.database.dao.ServiceMessageDao;
import ru.melsaro.mobilemercury.data.database.entity.Enterprise;
import ru.melsaro.mobilemercury.data.database.entity.ServiceMessage;

@Database(entities = {ServiceMessage.class, Enterprise.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ServiceMessageDao serviceMessageDao();

    public abstract EnterpriseDao enterpriseDao();
}
