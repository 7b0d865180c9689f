/*
 * Feeds DEBarcodeCaptureActivity one camera preview frame without a code and one with a code,
 * calling onPreviewFrame directly. After the coded frame, the test checks the activity result
 * intent, the finish, and the sticky DEScanEvent. frame() builds NV21 data the size of the shadow
 * camera's preview and paints an EAN-13 drawn with ZXing into its luminance plane. clearScan
 * removes the sticky event so the null check in the next test holds.
 */
package carrefour.com.drive.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import carrefour.com.drive.scan.event.DEScanEvent;
import carrefour.stub.AppTestBase;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner decodes a camera preview frame holding an EAN-13 and gives
 * it back both ways: the activity result and the sticky DEScanEvent.
 */
public class DEBarcodeCaptureActivityTest extends AppTestBase {

    @After
    public void clearScan() {
        EventBus.getDefault().removeStickyEvent(DEScanEvent.class);
    }

    /** An NV21 frame of the preview size whose luminance plane shows the code (or is blank). */
    public static byte[] frame(String ean, int width, int height) throws Exception {
        // NV21 holds a full-size luminance plane followed by chroma at a quarter of the size, so
        // 640x480 gives 460800 bytes. Only the first 307200 bytes are drawn on.
        byte[] data = new byte[width * height * 3 / 2];
        // A value of 255 is white luminance, so a frame with no code is blank and the painted bars
        // stand out on it.
        java.util.Arrays.fill(data, (byte) 255);
        if (ean != null) {
            // The code spans the width minus 40 pixels and one third of the height. For a width of
            // 640, that is 600 columns.
            BitMatrix code = new EAN13Writer().encode(ean, BarcodeFormat.EAN_13, width - 40, height / 3);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        // The code is placed starting at row height/3 and shifted 20 pixels right,
                        // which leaves a white 20-pixel margin on each side. With a 640x480
                        // preview it fills columns 20 to 619 and rows 160 to 319.
                        data[(y + height / 3) * width + x + 20] = 0;
                    }
                }
            }
        }
        return data;
    }

    @Test
    public void aFrameWithABarcodeEndsTheScanWithTheCode() throws Exception {
        Intent intent = new Intent().putExtra("header_title", "Scannez votre carte");
        ActivityController<DEBarcodeCaptureActivity> controller = Robolectric.buildActivity(DEBarcodeCaptureActivity.class, intent).setup();
        DEBarcodeCaptureActivity activity = controller.get();
        Camera camera = Camera.open();
        // The frame is built at the preview size the activity will assume, so the byte length and
        // row stride match.
        Camera.Size size = camera.getParameters().getPreviewSize();

        // a frame without a code is skipped, the scanner goes on
        activity.onPreviewFrame(frame(null, size.width, size.height), camera);
        assertFalse(activity.isFinishing());
        // The blank frame must leave no sticky event; that is why clearScan runs after each test.
        assertNull(EventBus.getDefault().getStickyEvent(DEScanEvent.class));

        activity.onPreviewFrame(frame("3270190021308", size.width, size.height), camera);
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("3270190021308", shadow.getResultIntent().getStringExtra("card_fid_scan_bar_code"));
        DEScanEvent event = EventBus.getDefault().getStickyEvent(DEScanEvent.class);
        assertEquals(DEScanEvent.Type.barCodeScanned, event.getType());
        assertArrayEquals(new String[]{"3270190021308"}, event.getArguments());
        // The event is posted but not yet marked consumed, so the screen that reads it next still
        // acts on it.
        assertFalse(DEScanEvent.isConsumed());
        camera.release();
    }
}
