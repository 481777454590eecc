package ru.melsaro.mobilemercury.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.lang.reflect.Field;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import ru.melsaro.mobilemercury.ui.main.MainActivity;
import ru.melsaro.mobilemercury.ui.scan.ScanActivity;

/** Scanning a document's QR code from the inbox: the camera permission, the scanner, the document looked up. */
public class ScanTest extends InboxHostTest {

    @Test
    public void scannedDocumentIsLookedUpInTheInbox() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        MainActivity main = login("trial@example.ru", "trial123", "1001");
        View inbox = openInbox(main, "ООО «Мясной двор»");

        tap(inbox, "Сканировать");
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        scan(main, "https://mercury.vetrf.ru/pub/operatorui?_action=findVetDocumentFormByUuid&uuid=d0000000-0000-4000-8000-000000000013");
        await(() -> textView(inbox, "ООО «Молочный край»") == null);
        tap(inbox, "ООО «Мясной двор»");
        awaitText(inbox, "Говядина охлаждённая");

        // A code whose uuid is empty names no document.
        tap(inbox, "Сканировать");
        scan(main, "https://mercury.vetrf.ru/pub/operatorui?_action=findVetDocumentFormByUuid&uuid=");
        dialogWith("QR-код не является кодом ВСД");
    }

    /** Opens the scanner the inbox asked for, hands it the code and returns its result to the main screen. */
    private static void scan(MainActivity main, String code) throws Exception {
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        Activity scanner = Robolectric.buildActivity(ScanActivity.class, scan.intent).setup().get();

        // The camera is the device's: the decoded code goes to the scanner's result handler, as the library hands it.
        ZXingScannerView view = (ZXingScannerView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        ((ZXingScannerView.ResultHandler) handler.get(view)).handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        assertEquals(true, scanner.isFinishing());

        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }
}
