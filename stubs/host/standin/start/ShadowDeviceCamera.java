/*
 * Stand-in for the device's camera (android.hardware.Camera) under the start command: Robolectric's
 * camera shadow, whose four-callback takePicture, the one the app's own camera screen calls, takes
 * no picture. Here it takes the picture the camera sees, set by AppDriver.camera(sample), and hands
 * its JPEG callback that picture on the main thread, as the device does after the shutter.
 */
package standin.start;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class ShadowDeviceCamera extends ShadowCamera {

    /** What the camera sees: the bytes of a picture file. */
    static byte[] picture = new byte[0];

    @RealObject
    private Camera camera;

    @Implementation
    protected void takePicture(final Camera.ShutterCallback shutter, final Camera.PictureCallback raw,
                               final Camera.PictureCallback postview, final Camera.PictureCallback jpeg) {
        final byte[] taken = picture;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (shutter != null) {
                    shutter.onShutter();
                }
                if (jpeg != null) {
                    jpeg.onPictureTaken(taken, camera);
                }
            }
        });
    }
}
