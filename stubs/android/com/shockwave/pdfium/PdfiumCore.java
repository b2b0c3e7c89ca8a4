// Stand-in for pdfium-android's PdfiumCore (served, but its native pdfium libraries are built for
// Android devices and do not load on the host): only the members the PDF viewer calls. It reads the
// page count and page size from the PDF itself and draws every page blank; no metadata, bookmarks
// or links.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)");

    private final int dpi;
    /** Per document: page count, page width and height in points (all pages take the first MediaBox). */
    private final Map<PdfDocument, float[]> docs = new IdentityHashMap<>();

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * The password is ignored here, whereas pdfium-android hands it to pdfium to open protected
     * documents.
     */
    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String pdf = new String(data, StandardCharsets.ISO_8859_1);
        if (!pdf.startsWith("%PDF")) throw new IOException("File not in PDF format or corrupted.");
        int pages = 0;
        for (Matcher m = PAGE.matcher(pdf); m.find(); ) pages++;
        Matcher box = BOX.matcher(pdf);
        float[] info = box.find()
                ? new float[]{pages, Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)), Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))}
                : new float[]{pages, 595, 842};
        PdfDocument doc = new PdfDocument();
        synchronized (docs) {
            docs.put(doc, info);
        }
        return doc;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            return newDocument(in.readAllBytes(), password);
        }
    }

    private float[] info(PdfDocument doc) {
        synchronized (docs) {
            return docs.get(doc);
        }
    }

    public int getPageCount(PdfDocument doc) {
        return (int) info(doc)[0];
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        doc.mNativePagesPtr.put(pageIndex, (long) pageIndex);
        return pageIndex;
    }

    /**
     * The index is ignored here, whereas pdfium-android measures the page at that index; points
     * scale by dpi, so 595 at 160 dpi gives 1322.
     */
    public Size getPageSize(PdfDocument doc, int index) {
        float[] info = info(doc);
        return new Size((int) (info[1] * dpi / 72), (int) (info[2] * dpi / 72));
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (docs) {
            docs.remove(doc);
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    /**
     * The coords come back unchanged here, where pdfium-android maps them from page space into the
     * given device rectangle.
     */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        return new RectF(coords);
    }
}
