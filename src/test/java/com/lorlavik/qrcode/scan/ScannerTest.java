/*
 * Exercises the scan tab end to end in Robolectric. The camera is registered as "0" and reads its
 * frames from a PNG named by a system property. The tests cover the path from a decoded code to
 * BarcodeInfoActivity, the dialogs after a denied permission, torch and zoom, and images picked
 * from the gallery or shared into SharedImageActivity. picture() and blank() write those PNGs with
 * ZXing and ImageIO, so a test changes what the camera sees by rewriting the file. home() fixes
 * the camera permission before HomeActivity exists, and step() advances one frame interval. The
 * router, database singleton and frames property are reset around every test.
 */
package com.lorlavik.qrcode.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.CodeTestSupport.await;
import static testsupport.CodeTestSupport.nextStarted;
import static testsupport.CodeTestSupport.rows;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.camera.core.TorchState;
import androidx.camera.view.CameraController;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.lorlavik.barcode.info.BarcodeInfoActivity;
import com.lorlavik.qrcode.home.HomeActivity;
import com.lorlavik.qrcode.sql.SQLData;
import com.lorlavik.smart.qrcode.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import barcodeinfo.BarcodeInfo;
import debounce.DebouncedClickListener;
import testsupport.FreshRouter;

/** The scan tab on the camera stand-in (camera "0", frames from the file in camera.frames.file). */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    /**
     * Gives each test its own directory for the scene and image files and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private File scene;

    @BeforeClass
    public static void freshRouterForThisClass() {
        FreshRouter.reset();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DebouncedClickListener.sEnabled = true;
        // Drops the database singleton, so it is reopened inside this test's application data.
        SQLData.instance = null;
        // Registers camera "0" with default characteristics, so the scanner finds a device to
        // open.
        shadowOf(app.getSystemService(CameraManager.class))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // newFile leaves the scene empty. Each test fills it with picture() or blank() before
        // frames are read.
        scene = folder.newFile("scene.png");
        System.setProperty(CameraController.FRAMES_FILE_PROPERTY, scene.getPath());
    }

    @After
    public void tearDown() {
        // Cleared so later tests do not read frames from a file that is about to be deleted.
        System.clearProperty(CameraController.FRAMES_FILE_PROPERTY);
        FreshRouter.reset();
    }

    @Test
    public void cameraScanOpensTheResultScreenWhichSavesTheRow() throws Exception {
        // The QR image is in place before HomeActivity exists, so the first frames already carry
        // the code.
        picture(scene, "https://example.com/scanned", BarcodeFormat.QR_CODE);
        HomeActivity home = home(true);

        Intent result = nextStarted();
        assertEquals(BarcodeInfoActivity.class.getName(), result.getComponent().getClassName());
        BarcodeInfo info = result.getParcelableExtra("barcode-info");
        assertEquals("https://example.com/scanned", info.content);
        assertEquals(8, info.format);
        assertTrue(result.getBooleanExtra("need-save-database", false));

        // Building the result screen is what writes the row, and the write finishes
        // asynchronously, so the query is polled. rows() yields the selected columns flattened, so
        // a size of 2 means one row: the content, and type "0".
        Robolectric.buildActivity(BarcodeInfoActivity.class, result).setup();
        await(() -> rows(app, "select content, type from history").size() == 2);
        assertEquals(Arrays.asList("https://example.com/scanned", "0"), rows(app, "select content, type from history"));
    }

    @Test
    public void aPictureWithoutCodeOpensNothingAndScanningGoesOn() throws Exception {
        // Twenty frame intervals over an all-white image must start no activity.
        blank(scene);
        HomeActivity home = home(true);
        for (int i = 0; i < 20; i++) {
            step();
        }
        assertNull(shadowOf(home).getNextStartedActivity());

        // the camera now sees a code: the frames were closed, so analysis goes on
        picture(scene, "later", BarcodeFormat.QR_CODE);
        BarcodeInfo info = nextStarted().getParcelableExtra("barcode-info");
        assertEquals("later", info.content);
    }

    @Test
    public void denyingShowsTheRationaleAndDontAskAgainTheSettingsDialog() {
        // With the permission denied, building HomeActivity makes the scanner at fragments[0]
        // request CAMERA.
        HomeActivity home = home(false);
        Scanner scanner = (Scanner) home.fragments[0];
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // When the system reports that a rationale should be shown, a denial result opens a dialog
        // whose uu view is gone. Clicking qr closes it and requests CAMERA again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        scanner.onRequestPermissionsResult(10000, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        assertEquals(View.GONE, rationale.findViewById(R.id.uu).getVisibility());
        rationale.findViewById(R.id.qr).performClick();
        assertFalse(rationale.isShowing());
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // "don't ask again" was ticked in the system dialog: the next start leads to the settings
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        // A new activity with the permission still denied and no rationale allowed shows the
        // settings dialog during start-up, titled with the gv string.
        HomeActivity again = home(false);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        assertEquals(app.getString(R.string.gv), ((TextView) settings.findViewById(R.id.s3)).getText().toString());
        ((CheckBox) settings.findViewById(R.id.cl)).setChecked(true);
        assertTrue(app.getSharedPreferences("sp_file_scanner", 0)
                .getBoolean("camera_permission_to_app_detail_do_not_show_again", false));
        // qr then opens this app's details page in the system settings.
        settings.findViewById(R.id.qr).performClick();
        Intent toSettings = shadowOf(again).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, toSettings.getAction());
    }

    @Test
    public void torchAndZoomDriveTheController() throws Exception {
        // A blank scene keeps a scan result from opening another screen while the controls are
        // tested.
        blank(scene);
        HomeActivity home = home(true);
        // One step lets the camera bind before the controller is read.
        step();
        CameraController controller = ((Scanner) home.fragments[0]).getPreviewView().getController();

        // g3 toggles the torch, and each change is applied asynchronously, hence a step before
        // each check. The camera manager's torch mode for "0" must follow the controller's state.
        home.findViewById(R.id.g3).performClick();
        step();
        assertEquals(TorchState.ON, (int) controller.getTorchState().getValue());
        assertTrue(shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0"));
        home.findViewById(R.id.g3).performClick();
        step();
        assertEquals(TorchState.OFF, (int) controller.getTorchState().getValue());

        // qp must bring the zoom ratio to 1.3. After two clicks on vz, the ratio must be 1 and the
        // xa seek bar at 0, whatever the second click does.
        home.findViewById(R.id.qp).performClick();
        step();
        assertEquals(1.3f, controller.getZoomState().getValue().getZoomRatio(), 0.001f);
        home.findViewById(R.id.vz).performClick();
        home.findViewById(R.id.vz).performClick();
        step();
        assertEquals(1f, controller.getZoomState().getValue().getZoomRatio(), 0.001f);
        assertEquals(0, ((android.widget.SeekBar) home.findViewById(R.id.xa)).getProgress());
    }

    @Test
    public void aPickedImageReachesTheResultScreen() throws Exception {
        HomeActivity home = home(true);
        // gw starts an ACTION_PICK. The test answers it with RESULT_OK and a file URI to an EAN-13
        // image.
        home.findViewById(R.id.gw).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picked = folder.newFile("picked.png");
        // An EAN-13 code is drawn 400 pixels wide. Its value must carry a valid check digit for
        // ZXing to encode it: 5901234123457 ends in 7, which matches.
        picture(picked, "5901234123457", BarcodeFormat.EAN_13);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        BarcodeInfo info = nextStarted().getParcelableExtra("barcode-info");
        assertEquals("5901234123457", info.content);
        assertEquals(5, info.format);
    }

    @Test
    public void aSharedImageReachesTheResultScreenOrToastsAndFinishes() throws Exception {
        File shared = folder.newFile("shared.png");
        picture(shared, "WIFI:S:home;T:WPA;P:secret;;", BarcodeFormat.QR_CODE);
        // One share with a readable code must open the result. A blank image must show the f1
        // toast and open nothing, and an unreadable file must show c4. Each activity finishes
        // asynchronously, hence await.
        SharedImageActivity ok = share(shared);
        BarcodeInfo info = nextStarted().getParcelableExtra("barcode-info");
        assertEquals("WIFI:S:home;T:WPA;P:secret;;", info.content);
        await(ok::isFinishing);

        blank(shared);
        SharedImageActivity none = share(shared);
        await(none::isFinishing);
        assertEquals(app.getString(R.string.f1), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());

        // newFile leaves broken.png with no bytes, so it cannot be decoded as an image.
        File broken = folder.newFile("broken.png");
        SharedImageActivity unreadable = share(broken);
        await(unreadable::isFinishing);
        assertEquals(app.getString(R.string.c4), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBlankResultShowsTheEmptyCodeTip() {
        HomeActivity home = home(true);
        Scanner scanner = (Scanner) home.fragments[0];
        // The delegate is called directly with a barcode whose text is a single space, without
        // going through any camera frame.
        Delegate delegate = scanner.delegate;

        // a code with no text: the tip shows, nothing opens, and the tip goes after a second
        delegate.onBarcodesScanned(home, Arrays.asList(new Barcode(" ", Barcode.FORMAT_QR_CODE, 7)), true, true);
        assertEquals(View.VISIBLE, scanner.mQRCodeEmptyTip.getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());
        // Moves the looper clock 1100 ms, just past one second, so the delayed hide has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, scanner.mQRCodeEmptyTip.getVisibility());
    }

    // --- helpers ---

    private HomeActivity home(boolean cameraGranted) {
        // The permission is set on the application before the activity is built, because the
        // scanner checks it during start-up.
        if (cameraGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // One step lets the camera and scanner start before the caller inspects them.
        step();
        return home;
    }

    private SharedImageActivity share(File file) {
        // ACTION_SEND with type image/png and the file in EXTRA_STREAM, the form a share from
        // another app takes.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        return Robolectric.buildActivity(SharedImageActivity.class, send).setup().get();
    }

    private static void picture(File file, String text, BarcodeFormat format) throws Exception {
        // QR codes are drawn 240 by 240 and other formats 400 by 240. Each matrix cell becomes one
        // pixel, black when set and white otherwise.
        int width = format == BarcodeFormat.QR_CODE ? 240 : 400;
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, width, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", file);
    }

    private static void blank(File file) throws Exception {
        // A 240 by 240 all-white PNG: a valid image that holds no code.
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", file);
    }

    /** One frame interval of the stand-in camera, with a moment for the scanner threads. */
    private static void step() {
        // Moves the main looper clock by one frame interval so frame callbacks fire. The 20 ms
        // real sleep lets threads outside the looper run, and the final idle runs what they posted
        // back. An interrupt becomes an AssertionError, so callers need no checked exception.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CameraController.FRAME_INTERVAL_MS));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
