/*
 * Drives the camera preview from SurfaceHolder callbacks: creating the surface starts the preview,
 * changing it restarts the preview, and destroying it stops the preview. The camera comes from the
 * caller and is never released here, so closing it stays the caller's job.
 */
package co.cyrevex.partner.Util;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * A SurfaceView that shows the live picture of the given camera while its surface exists. The
 * camera may be null (none could be opened); then the view stays empty.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";
    private final Camera mCamera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        // Without registering this view as its own callback, none of the preview methods would
        // ever run.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A change can arrive without a surface; nothing is restarted then.
        if (mCamera == null || holder.getSurface() == null) {
            return;
        }
        // The preview must be stopped before the surface it draws on changes.
        try {
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "Error restarting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // The preview is only stopped here; the camera stays open for its owner.
            mCamera.stopPreview();
        }
    }
}
