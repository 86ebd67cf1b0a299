// Stand-in for the BGAQRCode library's QRCodeView (not served by any registry here): only the
// members the app calls, plus deliverScanResult. There is no camera: the camera and scan calls do
// nothing, and deliverScanResult hands a text to the delegate as if it had been scanned.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class QRCodeView extends View {

    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
    }

    public void startSpotAndShowRect() {
    }

    public void stopCamera() {
    }

    public void onDestroy() {
        delegate = null;
    }

    /** Stand-in addition: passes text to the delegate as a decoded QR code. */
    public void deliverScanResult(String text) {
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(text);
        }
    }

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
