/*
 * Concrete binding for fragment_flight_params that turns taps on the next button into calls to the
 * view model's onSaveParamsClick. The constructor maps four views and creates one OnClickListener
 * with source id 1 that routes back to this object, then calls invalidateAll. The first
 * executeBindings sees bit 0x2 and attaches that listener. setViewModel sets bit 0x1 and requests
 * a rebind, but the click handler reads mViewModel at tap time. A tap therefore uses whatever view
 * model is current, and does nothing while it is null.
 */
package aero.aeron.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentFlightParamsBindingImpl extends FragmentFlightParamsBinding implements aero.aeron.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids of views without binding expressions to their slots: the recycler goes to 2 and
        // the back button to 3. Slot 0 (root) and slot 1 (next button) are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(aero.aeron.R.id.params_recycler, 2);
        sViewsWithIds.put(aero.aeron.R.id.back_btn, 3);
    }
    /**
     * Bit 0x1 means the view model was replaced and 0x2 means full invalidation; -1 marks every
     * bit pending.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentFlightParamsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the next button, the recycler and the back button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFlightParamsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no observable object is watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.wear.widget.WearableRecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapping used to locate the root and the next button.
        this.paramsNextBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new aero.aeron.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier pending bits give way to the
                // full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the view model; other ids return false, so callers can tell the variable was not
        // accepted.
        if (6 == variableId) {
            setViewModel((aero.aeron.viewmodels.ParamsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable aero.aeron.viewmodels.ParamsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of variable 6 before scheduling the rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        aero.aeron.viewmodels.ParamsViewModel viewModel = mViewModel;
        // Only full invalidation attaches the listener. After construction the bits are 0x2, so
        // the first pass sets mCallback4. A later setViewModel gives 0x1, 0x1 & 0x2 is zero, and
        // this branch is skipped; the listener needs no rebinding because it looks up the view
        // model on each tap.
        if ((dirtyFlags & 0x2L) != 0) {
            this.paramsNextBtn.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        aero.aeron.viewmodels.ParamsViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A null view model turns the tap into a no-op instead of throwing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onSaveParamsClick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
