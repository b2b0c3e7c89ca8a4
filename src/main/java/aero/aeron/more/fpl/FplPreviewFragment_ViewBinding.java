/*
 * Connects FplPreviewFragment's PDF view, print/send container and loader container to views in
 * its inflated layout, and attaches click listeners to the close, print and send views that call
 * closeClicked, printClicked and sendClicked. unbind clears the fields and listeners, and the
 * cleared target makes any second call throw.
 */
package aero.aeron.more.fpl;

import aero.aeron.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

public class FplPreviewFragment_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; a null target marks the bindings as already released.
     */
    private FplPreviewFragment target;

    /**
     * Holds the close, print and send views so unbind can detach their listeners.
     */
    private View view7f0a01db;
    private View view7f0a02c6;
    private View view7f0a0316;

    @UiThread
    public FplPreviewFragment_ViewBinding(final FplPreviewFragment target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field if the view is missing or has the
        // wrong type.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
        target.containerPrintSend = Utils.findRequiredViewAsType(source, R.id.ll_print_send, "field 'containerPrintSend'", LinearLayout.class);
        target.containerFplLoader = Utils.findRequiredViewAsType(source, R.id.container_fpl_loader, "field 'containerFplLoader'", FrameLayout.class);

        view7f0a01db = Utils.findRequiredView(source, R.id.iv_close, "method 'closeClicked'");
        // The debouncing listener ignores a second click that arrives before the first has
        // finished being handled.
        view7f0a01db.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClicked();
            }
        });

        view7f0a02c6 = Utils.findRequiredView(source, R.id.print, "method 'printClicked'");
        view7f0a02c6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.printClicked();
            }
        });

        view7f0a0316 = Utils.findRequiredView(source, R.id.send, "method 'sendClicked'");
        view7f0a0316.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FplPreviewFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;
        target.containerPrintSend = null;
        target.containerFplLoader = null;

        // Removing the listeners stops the views from calling into the fragment after unbinding.
        view7f0a01db.setOnClickListener(null);
        view7f0a01db = null;
        view7f0a02c6.setOnClickListener(null);
        view7f0a02c6 = null;
        view7f0a0316.setOnClickListener(null);
        view7f0a0316 = null;
    }
}
