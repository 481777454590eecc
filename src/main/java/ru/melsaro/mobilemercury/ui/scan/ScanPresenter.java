/*
 * Decides whether a scanned code is accepted and reports the outcome to the view through one
 * reused ScanViewModel. start() sets up the window and handler. handle() validates, fills the
 * model, then calls onResult and onExitScreen in that order.
 */
package ru.melsaro.mobilemercury.ui.scan;

import androidx.annotation.NonNull;

public class ScanPresenter {
    private static final String QR_CODE = "QR_CODE";

    @NonNull
    private final ScanView view;
    private ScanViewModel scanViewModel;
    private static final String PATTERN = "&uuid=";

    ScanPresenter(@NonNull ScanView view) {
        this.view = view;
        scanViewModel = new ScanViewModel();
    }

    public void start() {
        view.onInitWindow();
        view.onSetHandler();
    }

    /**
     * Example: format "QR_CODE" with text "x=1&uuid=abc" sets valid=true and result "abc". Any
     * other format sets valid=false and leaves result as it was.
     */
    void handle(@NonNull String barcodeFormat, @NonNull String result) {
        if (valid(barcodeFormat, result)) {
            scanViewModel.setValid(true);
            scanViewModel.setResult(extractUuid(result));
        } else {
            scanViewModel.setValid(false);
        }

        view.onResult(scanViewModel);
        view.onExitScreen();
    }

    // Takes the value of the last "&"-separated parameter; empty when it has none.
    @NonNull
    private String extractUuid(@NonNull String result) {
        String[] params = result.split("&");
        String[] codes = params[params.length - 1].split("=");
        return codes.length > 1 ? codes[1] : "";
    }

    private boolean valid(@NonNull String barcodeFormat, @NonNull String result) {
        boolean valid = false;
        if (barcodeFormat.equals(QR_CODE)) {
            // Both checks are needed: "&uuid=" must appear somewhere, and the last parameter must
            // have a non-empty value. For example, "a&uuid=" fails, because splitting "uuid=" on
            // "=" yields a single piece.
            valid = result.contains(PATTERN) && !extractUuid(result).isEmpty();
        }
        return valid;
    }

    /**
     * Back-press path: exits without calling onResult, so no result is set.
     */
    public void exit() {
        view.onExitScreen();
    }
}
