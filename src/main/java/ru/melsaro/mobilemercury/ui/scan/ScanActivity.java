/*
 * Full-screen barcode scanner that passes each decoded barcode's format and text to ScanPresenter
 * and returns the presenter's verdict to the caller as an activity result. onCreate builds the
 * ZXingScannerView. presenter.start() then calls back into onInitWindow and onSetHandler before
 * the view becomes the content. The camera runs only between onResume and onPause. A scan and a
 * back press both end in onExitScreen, but only the scan path sets a result first.
 */
package ru.melsaro.mobilemercury.ui.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import ru.melsaro.mobilemercury.App;
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity;
import ru.melsaro.mobilemercury.ui.main.MainActivity;

public class ScanActivity extends BaseCompatActivity implements ScanView {
    @Inject
    ScanPresenter presenter;

    private ZXingScannerView view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scanner view must exist before presenter.start(), because onSetHandler attaches the
        // result handler to it.
        view = new ZXingScannerView(this);

        // Must run before setContentView, because Android requires requestWindowFeature (called
        // from onInitWindow) before content is set.
        presenter.start();

        setContentView(view);
    }

    @Override
    protected void createComponent() {
        // Builds the scan subcomponent with this activity as its ScanView and fills presenter;
        // onDestroy releases it.
        App.getInstance().createScanComponent(this).inject(this);
    }

    @Override
    public void onInitWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onSetHandler() {
        // ZXing's format enum prints as its name, such as QR_CODE, which is the string the
        // presenter compares.
        view.setResultHandler(result -> {
            String format = result.getBarcodeFormat().toString();
            presenter.handle(format, result.getText());
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        view.stopCamera();
    }

    @Override
    public void onResult(@NonNull ScanViewModel scanViewModel) {
        Intent intent = new Intent(ScanActivity.this, MainActivity.class);
        intent.putExtra(MainActivity.QR_DATA, scanViewModel);
        // Only stores the result; the presenter calls onExitScreen right after, so the caller gets
        // RESULT_FIRST_USER with the model under MainActivity.QR_DATA.
        setResult(RESULT_FIRST_USER, intent);
    }

    @Override
    public void onExitScreen() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Goes through the presenter instead of default back handling; no result is set, so the
        // caller sees the default canceled code.
        presenter.exit();
    }

    @Override
    protected void onDestroy() {
        App.getInstance().clearScanComponent();
        super.onDestroy();
    }
}
