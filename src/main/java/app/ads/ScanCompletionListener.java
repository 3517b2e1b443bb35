package app.ads;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Passed to MediaScannerConnection.scanFile. The completion result is ignored.
 */
public class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {

    public ScanCompletionListener() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Nothing to do once the scan has finished.
    }
}
