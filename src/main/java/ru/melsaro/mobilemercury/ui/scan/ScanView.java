/*
 * Callbacks ScanPresenter drives on the scan screen: window setup, handler attachment, result
 * delivery and exit.
 */
package ru.melsaro.mobilemercury.ui.scan;

import androidx.annotation.NonNull;

public interface ScanView {

    void onInitWindow();

    void onResult(@NonNull ScanViewModel scanViewModel);

    void onExitScreen();

    void onSetHandler();
}
