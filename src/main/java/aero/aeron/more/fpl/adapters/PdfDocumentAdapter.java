package aero.aeron.more.fpl.adapters;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands an already rendered PDF (the flight plan from the server) to the print framework as it
 * is, all pages.
 */
public class PdfDocumentAdapter extends PrintDocumentAdapter {

    /**
     * Read once per onWrite; a stream without mark support is at its end after the first copy, so
     * a second write sends nothing.
     */
    private final InputStream pdf;

    /**
     * The context is not needed; the stream must hold the whole PDF.
     */
    public PdfDocumentAdapter(Context context, InputStream pdf) {
        this.pdf = pdf;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        // A layout cancelled before it starts reports no document info.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // The page count stays unknown because the PDF is never parsed.
        PrintDocumentInfo info = new PrintDocumentInfo.Builder("fpl.pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build();
        // The PDF does not change with the attributes, so only the first layout reports a change.
        callback.onLayoutFinished(info, oldAttributes == null);
    }

    /**
     * The framework may ask more than once (preview, then the job), so a resettable stream such as
     * ByteArrayInputStream is rewound before each copy.
     */
    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
        try {
            if (pdf.markSupported()) pdf.reset();
            OutputStream out = new FileOutputStream(destination.getFileDescriptor());
            // Copied in 16 KiB chunks.
            byte[] buffer = new byte[16384];
            int read;
            while ((read = pdf.read(buffer)) >= 0) {
                // Checked between chunks, so a cancel leaves a partly written file and no finish
                // callback.
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    return;
                }
                out.write(buffer, 0, read);
            }
            out.flush();
            // All pages are reported whatever ranges were asked, since the file is copied whole.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            // Any read or write error fails the job with its message.
            callback.onWriteFailed(e.getMessage());
        }
    }
}
