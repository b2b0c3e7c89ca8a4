/*
 * Connects FPLTemplatesListFragment's bound fields and click handlers to views in its inflated
 * layout, and undoes this in unbind. The constructor looks up the list and empty-state views, and
 * attaches click listeners to the back and add buttons that call backClicked and
 * addTemplateFPLClicked. unbind clears those fields and listeners and may be called only once.
 */
package aero.aeron.more.fpl;

import aero.aeron.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FPLTemplatesListFragment_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private FPLTemplatesListFragment target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View view7f0a00a2;
    private View view7f0a004e;

    @UiThread
    public FPLTemplatesListFragment_ViewBinding(final FPLTemplatesListFragment target, View source) {
        this.target = target;

        // A missing view or one of the wrong type fails here, with a message naming the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fpl_list, "field 'recyclerView'", RecyclerView.class);
        target.emptyTemplatesView = Utils.findRequiredViewAsType(source, R.id.empty_templates_list, "field 'emptyTemplatesView'", RelativeLayout.class);

        view7f0a00a2 = Utils.findRequiredView(source, R.id.btn_back, "method 'backClicked'");
        // The debouncing listener ignores a second click that arrives before the first has
        // finished being handled.
        view7f0a00a2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });

        view7f0a004e = Utils.findRequiredView(source, R.id.add_template_fpl, "method 'addTemplateFPLClicked'");
        view7f0a004e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addTemplateFPLClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FPLTemplatesListFragment target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyTemplatesView = null;

        view7f0a00a2.setOnClickListener(null);
        view7f0a00a2 = null;
        view7f0a004e.setOnClickListener(null);
        view7f0a004e = null;
    }
}
