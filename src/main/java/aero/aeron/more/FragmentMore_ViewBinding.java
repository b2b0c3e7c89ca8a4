/*
 * Connects FragmentMore's two rows to fplClicked and peopleClicked through debouncing click
 * listeners. The constructor keeps both row views so unbind can remove their listeners, and unbind
 * may run only once.
 */
package aero.aeron.more;

import aero.aeron.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentMore_ViewBinding implements Unbinder {

    private FragmentMore target;

    /**
     * The row views are held only so unbind can clear their listeners.
     */
    private View llFpl;
    private View llPeople;

    public FragmentMore_ViewBinding(final FragmentMore target, View view) {
        this.target = target;

        // view1 holds each row in turn, leaving the root view free for the second lookup.
        View view1;
        view1 = Utils.findRequiredView(view, R.id.ll_fpl, "method 'fplClicked'");
        this.llFpl = view1;
        // A double tap within one frame is debounced, so only one list screen opens.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fplClicked();
            }
        });

        view1 = Utils.findRequiredView(view, R.id.ll_people, "method 'peopleClicked'");
        this.llPeople = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.peopleClicked();
            }
        });

    }

    /**
     * After the first call target is null, so any further call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.llFpl.setOnClickListener(null);
        this.llFpl = null;

        this.llPeople.setOnClickListener(null);
        this.llPeople = null;


    }
}
