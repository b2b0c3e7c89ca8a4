package aero.aeron.profile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Multipart body for an image file that reports, while it is written to the connection, how many
 * bytes have been sent so far.
 */
public class ProgressRequestBody extends RequestBody {

    /**
     * Progress is reported at most every 2 KiB.
     */
    private static final int BUFFER_SIZE = 2048;

    private final File file;
    private final UploadCallbacks listener;

    public ProgressRequestBody(File file, UploadCallbacks listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        // A wildcard image type, whatever the file's actual format.
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() {
        // Must equal the bytes writeTo sends, so the file must not change before the upload.
        return file.length();
    }

    /**
     * Called on the uploading thread, and again on each retry; a read or write failure reaches the
     * caller of the request as an IOException.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        // Restarts at zero on each call, so a retry restarts the progress.
        long uploaded = 0;
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // A running total, e.g. 2048, then 4096, up to the file length.
                if (listener != null) listener.onProgressUpdate((int) uploaded);
            }
        }
    }

    public interface UploadCallbacks {
        /**
         * Bytes sent so far; the progress dialog's maximum is the file length in bytes.
         */
        void onProgressUpdate(int uploadedBytes);

        void onError();
    }
}
