// Stands in for BGA QRCode's QRCodeView (cn.bingoogolapple.qrcode.core): a scanner view. This host has no camera, so the
// picture file named by the system property welnoro.qr.image stands in for the camera's frames.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

public abstract class QRCodeView extends FrameLayout {
    /** The system property naming the picture (PNG or JPEG) the scanner sees. */
    public static final String IMAGE_PROPERTY = "welnoro.qr.image";
    /** How long each look at the picture takes, as a camera frame would. */
    private static final long SPOT_INTERVAL_MS = 500;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    /** The running spotting pass; null when not spotting. A pass that is no longer current delivers nothing. */
    private volatile Thread spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** There is no camera to open: the picture is read when spotting. */
    public void startCamera() {
    }

    public void stopCamera() {
        stopSpot();
    }

    /**
     * Looks at the picture until a code is found: the first code found goes to the delegate on the main thread and
     * ends the pass; a picture that cannot be read ends it with onScanQRCodeOpenCameraError.
     */
    public void startSpot() {
        Thread pass = new Thread(this::spot, "qrcode-spot");
        spotting = pass;
        pass.start();
    }

    public void startSpotAndShowRect() {
        scanBoxView.setVisibility(VISIBLE);
        startSpot();
    }

    public void stopSpot() {
        spotting = null;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private void spot() {
        Thread self = Thread.currentThread();
        while (spotting == self) {
            try {
                Thread.sleep(SPOT_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
            if (spotting != self) return;
            String path = System.getProperty(IMAGE_PROPERTY);
            // Robolectric's legacy BitmapFactory makes a blank bitmap for a missing file, so the file is looked for first.
            Bitmap picture = path == null || !new File(path).isFile() ? null : BitmapFactory.decodeFile(path);
            if (picture == null) {
                deliver(self, null);
                return;
            }
            String result = processBitmapData(picture);
            if (result != null) {
                deliver(self, result);
                return;
            }
        }
    }

    /** Hands a result (null: the picture could not be read) to the delegate, unless spotting stopped meanwhile. */
    private void deliver(Thread pass, String result) {
        mainHandler.post(() -> {
            if (spotting != pass) return;
            spotting = null;
            if (delegate == null) return;
            if (result == null) delegate.onScanQRCodeOpenCameraError();
            else delegate.onScanQRCodeSuccess(result);
        });
    }

    /** The text of the code in the picture, or null when it holds none. */
    protected abstract String processBitmapData(Bitmap bitmap);
}
