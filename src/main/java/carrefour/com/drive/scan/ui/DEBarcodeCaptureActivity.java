/*
 * Activity that opens the camera in onResume and releases it in onPause, and feeds every preview
 * frame to a ZXing MultiFormatReader that is set up once in onCreate. The preview only starts once
 * both the camera and a valid surface exist. Whichever arrives second, onResume or a surface
 * callback, is the call that starts it. On the first frame that decodes, onBarcodeRead sets
 * mIsDone, posts the sticky event, sets the result and finishes. Later frames are then ignored.
 * The close button finishes with RESULT_CANCELED and no extra.
 */
package carrefour.com.drive.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import carrefour.com.drive.R;
import carrefour.com.drive.scan.event.DEScanEvent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Barcode scanner: decodes the camera preview frames with ZXing. The first code read is given back
 * both ways its callers use: the activity result (extra "card_fid_scan_bar_code") and a sticky
 * DEScanEvent for the catalog and the master search. Extra "header_title" is shown on top.
 */
public class DEBarcodeCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = DEBarcodeCaptureActivity.class.getSimpleName();
    public static final String EXTRA_BAR_CODE = "card_fid_scan_bar_code";
    public static final String EXTRA_HEADER_TITLE = "header_title";

    private Camera mCamera;
    private SurfaceHolder mHolder;
    private MultiFormatReader mReader;
    /**
     * Set on the first successful decode. Frames keep arriving until the activity is gone, so this
     * flag is what stops a second result or event.
     */
    private boolean mIsDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_capture_activity);
        TextView title = (TextView) findViewById(R.id.barcode_header_title);
        String header = getIntent().getStringExtra(EXTRA_HEADER_TITLE);
        // With a missing or empty extra, the title already in the layout stays as it is.
        if (!TextUtils.isEmpty(header)) {
            title.setText(header);
        }
        findViewById(R.id.barcode_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        mHolder = ((SurfaceView) findViewById(R.id.barcode_preview)).getHolder();
        mHolder.addCallback(this);

        // The reader is limited to these retail barcode formats and QR codes. TRY_HARDER trades
        // decoding speed for accuracy on each frame.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mReader = new MultiFormatReader();
        mReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() with no argument opens the first back-facing camera. It throws a
            // RuntimeException when the camera is busy or refused, and the screen then stays open
            // with no preview.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "camera unavailable " + e);
            mCamera = null;
        }
        if (mCamera != null) {
            mCamera.setPreviewCallback(this);
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            // The callback is cleared before release so that no frame is delivered to a released
            // camera. Nulling mCamera makes later surface callbacks and onResume start clean.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void startPreview() {
        // This guard lets the method be called from onResume and from every surface callback,
        // whichever comes first; it does nothing until both the camera and a valid surface exist.
        if (mCamera != null && mHolder.getSurface() != null && mHolder.getSurface().isValid()) {
            try {
                mCamera.setPreviewDisplay(mHolder);
                mCamera.startPreview();
            } catch (IOException e) {
                Log.e(TAG, "preview " + e);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // Only the preview stops here; the camera itself is released in onPause.
            mCamera.stopPreview();
        }
    }

    /**
     * A preview frame (NV21: the luminance plane first); frames without a readable code are skipped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mIsDone || data == null || camera == null) {
            return;
        }
        // The size is read from the camera for every frame, so the luminance source always matches
        // the buffer the camera produced.
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result = decode(data, size.width, size.height);
        if (result != null) {
            onBarcodeRead(result);
        }
    }

    private Result decode(byte[] data, int width, int height) {
        try {
            // PlanarYUVLuminanceSource reads only the first width × height bytes, the luminance
            // plane of the NV21 frame, and crops nothing (offsets 0, full size). The chroma bytes
            // after that plane are ignored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // decodeWithState keeps state between calls, so the reader is reset after every
            // attempt, success or failure, before the next frame.
            mReader.reset();
        }
    }

    private void onBarcodeRead(Result result) {
        mIsDone = true;
        String code = result.getText();
        // A QR code is reported as QrCodeScanned and every other format as barCodeScanned. The
        // decoded text goes in as the event's argument.
        DEScanEvent event = new DEScanEvent(result.getBarcodeFormat() == BarcodeFormat.QR_CODE
                ? DEScanEvent.Type.QrCodeScanned : DEScanEvent.Type.barCodeScanned, null);
        event.setArguments(code);
        // The event is posted sticky before finish(), so a screen that registers on the bus after
        // this activity closes still receives the code.
        EventBus.getDefault().postSticky(event);

        Intent data = new Intent();
        data.putExtra(EXTRA_BAR_CODE, code);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
