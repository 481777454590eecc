/*
 * Builds the app's Room database from the injected Context, once per component because of
 * @Singleton, under the file name held in DATABASE_NAME.
 */
package ru.melsaro.mobilemercury.di;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.melsaro.mobilemercury.data.database.AppDatabase;

@Module
public class DatabaseModule {

    private static final String DATABASE_NAME = "mercury";

    @Provides
    @Singleton
    @NonNull
    AppDatabase provideAppDatabase(@NonNull Context context) {
        // fallbackToDestructiveMigration makes Room drop and recreate the tables when the schema
        // version changes without a matching migration, so stored rows are lost instead of the
        // open failing.
        return Room
                .databaseBuilder(context, AppDatabase.class, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build();
    }
}
