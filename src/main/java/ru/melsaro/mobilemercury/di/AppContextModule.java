/*
 * Supplies the App instance passed to the constructor as the graph's Context binding, so every
 * Context injection receives that same object.
 */
package ru.melsaro.mobilemercury.di;

import android.content.Context;

import androidx.annotation.NonNull;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.melsaro.mobilemercury.App;

@Module
public class AppContextModule {

    @NonNull
    private final App app;

    public AppContextModule(@NonNull App app) {
        this.app = app;
    }

    @Provides
    @Singleton
    @NonNull
    Context provideAppContext() {
        return app;
    }

}
