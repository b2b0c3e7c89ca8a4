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
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for pdfium's JNI core (pdfium-android), whose native libraries are built for Android and
 * do not load on the JVM that hosts the app. A document opens with one page for each page object
 * it holds uncompressed, sized by its MediaBox (A4 when none is given); pages draw blank.
 */
public class PdfiumCore {

    private static final Pattern OBJECT = Pattern.compile("(?s)\\bobj\\b(.*?)\\bendobj\\b");
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)");

    private final Map<PdfDocument, List<Size>> pages = new WeakHashMap<>();
    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) throw new IOException("Not a PDF document");
        List<Size> sizes = new ArrayList<>();
        for (Matcher o = OBJECT.matcher(text); o.find(); ) {
            if (!PAGE.matcher(o.group(1)).find()) continue;
            Matcher box = BOX.matcher(o.group(1));
            float w = 595, h = 842;
            if (box.find()) {
                w = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
                h = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
            }
            sizes.add(new Size((int) (w * dpi / 72), (int) (h * dpi / 72)));
        }
        if (sizes.isEmpty()) throw new IOException("No pages");
        PdfDocument document = new PdfDocument();
        pages.put(document, sizes);
        return document;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            return newDocument(in.readAllBytes(), password);
        }
    }

    public int getPageCount(PdfDocument doc) {
        return pages.get(doc).size();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    public Size getPageSize(PdfDocument doc, int index) {
        return pages.get(doc).get(index);
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX,
                                 int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        pages.remove(doc);
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return Collections.emptyList();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return Collections.emptyList();
    }

    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        return new RectF(coords);
    }
}
