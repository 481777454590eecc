/*
 * Holds the screen's ScanView and builds the ScanPresenter bound to it; the @ScanScreen scope
 * makes it one presenter per ScanComponent.
 */
package ru.melsaro.mobilemercury.ui.scan;

import androidx.annotation.NonNull;

import dagger.Module;
import dagger.Provides;

@Module
public class ScanModule {
    @NonNull
    private final ScanView view;

    public ScanModule(@NonNull ScanView view) {
        this.view = view;
    }

    @Provides
    @ScanScreen
    @NonNull
    ScanPresenter provideScanPresenter() {
        return new ScanPresenter(view);
    }
}
