/*
 * Setters store their variable, set a dirty bit under the lock and request a rebind;
 * executeBindings later takes and clears the bits, then updates only the views those bits concern.
 * The click listener object is built once in the constructor and attached only on the full bind.
 * Its callback reads mListener and mAircraft when the click comes, so a later setter takes effect
 * without reattaching anything.
 */
package aero.aeron.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows the aircraft's registration and name; a click on the row goes to the listener with the
 * aircraft.
 */
public class ListItemAircraftBindingImpl extends ListItemAircraftBinding implements aero.aeron.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 aircraft changed, 0x2 listener changed, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ListItemAircraftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the row 0, registration 1 and name 2, all mapped by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemAircraftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new aero.aeron.generated.callback.OnClickListener(this, 1);
        // Sets 0x4, so the first pass both attaches the click listener and fills the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone already passes both the 0x5 test (0x4 &
                // 0x5 = 0x4) and the 0x4 test, and so covers every view.
                mDirtyFlags = 0x4L;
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
        // 1 is aircraft and 2 is listener.
        if (1 == variableId) {
            setAircraft((aero.aeron.model.Aircraft) variable);
        }
        else if (2 == variableId) {
            setListener((aero.aeron.ui.screens.aircrafts.AircraftItemActionsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAircraft(@Nullable aero.aeron.model.Aircraft Aircraft) {
        this.mAircraft = Aircraft;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The 1 matches the aircraft id in setVariable and tells property observers of this
        // binding that it changed.
        notifyPropertyChanged(1);
        // The views are not touched here; the rebind is scheduled, so setting aircraft and
        // listener in a row still leads to one pass over the combined bits.
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable aero.aeron.ui.screens.aircrafts.AircraftItemActionsListener Listener) {
        // The listener is read at click time, so setting it changes no view.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means that a setter running during the pass sets a fresh
            // bit and gets a pass of its own, instead of being wiped out.
            mDirtyFlags = 0;
        }
        // A local copy, so both texts come from the same aircraft even if setAircraft runs
        // meanwhile.
        aero.aeron.model.Aircraft aircraft = mAircraft;
        java.lang.String aircraftRegistration = null;
        java.lang.String aircraftName = null;

        // 0x5 is aircraft or the full bind.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null aircraft both strings stay null, and setText then empties both
                // texts.
                if (aircraft != null) {
                    // read aircraft.registration
                    aircraftRegistration = aircraft.getRegistration();
                    // read aircraft.name
                    aircraftName = aircraft.getName();
                }
        }
        // Only the full bind attaches the listener; a listener change (0x2) needs nothing here
        // because mCallback7 reads mListener itself.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback7);
        }
        // Example: after setListener alone the flags are 0x2, and 0x2 & 0x5 = 0, so neither text
        // is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, aircraftRegistration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, aircraftName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        aero.aeron.ui.screens.aircrafts.AircraftItemActionsListener listener = mListener;
        // This may be null, and the listener then receives null.
        aero.aeron.model.Aircraft aircraft = mAircraft;

        // A click before a listener is set does nothing.
        if ((listener) != (null)) {

            listener.onAircraftClicked(aircraft);
        }
    }
}
