package ru.melsaro.mobilemercury;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity;

/**
 * The app's start: the manifest's launcher activity, run as the phone would run it. Prints the activity
 * it arrives at and the texts on its screen, and writes a screenshot (system property "screenshot",
 * target/screen.png by default).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends HostTest {

    @Test
    public void launcherWithNoTokenArrivesAtLogin() throws IOException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity screen = next();

        View root = screen.getWindow().getDecorView();
        System.out.println("Activity: " + screen.getClass().getName());
        System.out.println("Texts: " + texts(root));
        screenshot(root, System.getProperty("screenshot", "target/screen.png"));

        assertTrue(screen instanceof LoginHostActivity);
        assertNotNull(screen.findViewById(R.id.btnAuthLogin));
    }

    private static void screenshot(View root, String path) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }
}
