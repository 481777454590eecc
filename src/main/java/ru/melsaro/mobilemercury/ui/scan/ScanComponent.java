/*
 * Scoped subcomponent whose only job is injecting ScanActivity with the presenter from ScanModule.
 */
package ru.melsaro.mobilemercury.ui.scan;

import dagger.Subcomponent;

@ScanScreen
@Subcomponent(modules = ScanModule.class)
public interface ScanComponent {
    void inject(ScanActivity activity);
}
