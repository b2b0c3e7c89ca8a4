/*
 * Concrete binding for fragment_flightlog that keeps two Chronometers in step with the view
 * model's takeOffTime and blockOffTime LiveData and sends button taps to it. Changes arrive as
 * dirty bits: 0x1 for a take-off time change, 0x2 for a block-off time change, 0x4 for a replaced
 * view model and 0x8 for full invalidation. onFieldChange sets the first two when an observed
 * LiveData emits, and setViewModel sets 0x4; each path leads to a rebind. executeBindings then
 * takes and clears the bits under the lock and applies only the affected view updates,
 * re-registering an observer whenever it reads a LiveData.
 */
package aero.aeron.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentFlightlogBindingImpl extends FragmentFlightlogBinding implements aero.aeron.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no binding expression go to slots 5 to 7. The root, both buttons and
        // both timers, in slots 0 to 4, are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(aero.aeron.R.id.block_off_started_time, 5);
        sViewsWithIds.put(aero.aeron.R.id.separator, 6);
        sViewsWithIds.put(aero.aeron.R.id.take_off_started_time, 7);
    }
    /**
     * -1 marks every bit pending until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Source ids 1 and 2, given below, tell _internalCallbackOnClick which button was tapped.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentFlightlogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, two buttons, two timers and the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFlightlogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields reserve observer slots 0 and 1 for the takeOffTime and blockOffTime
        // LiveData.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Chronometer) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Chronometer) bindings[3]
            );
        this.blockOffBtn.setTag(null);
        this.blockOffTimer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.takeOffBtn.setTag(null);
        this.takeOffTimer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new aero.aeron.generated.callback.OnClickListener(this, 1);
        mCallback2 = new aero.aeron.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, yet every mask tested in executeBindings includes 0x8. A full
                // invalidation therefore refreshes all texts, tick listeners and click listeners.
                mDirtyFlags = 0x8L;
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
        // Id 6 selects the view model; other ids are rejected with false.
        if (6 == variableId) {
            setViewModel((aero.aeron.viewmodels.FlightlogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable aero.aeron.viewmodels.FlightlogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of the 0xd, 0xe and 0xc masks. A new view model therefore refreshes both
            // times and both tick listeners but not the click listeners, which read mViewModel at
            // tap time anyway.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots given to updateLiveDataRegistration: 0 for takeOffTime,
        // 1 for blockOffTime. A true result tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTakeOffTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBlockOffTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTakeOffTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTakeOffTime, int fieldId) {
        // LiveData changes arrive with fieldId 0; only those mark the take-off time dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBlockOffTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBlockOffTime, int fieldId) {
        // Same rule as take-off, setting 0x2 for the block-off time.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock lets changes that arrive during the view
        // updates set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null when the view model or a LiveData is missing, so null text and null
        // listeners are applied.
        java.lang.String viewModelTakeOffTimeGetValue = null;
        aero.aeron.viewmodels.FlightlogViewModel viewModel = mViewModel;
        android.widget.Chronometer.OnChronometerTickListener viewModelTakeOffListener = null;
        java.lang.String viewModelBlockOffTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTakeOffTime = null;
        android.widget.Chronometer.OnChronometerTickListener viewModelBlockOffListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBlockOffTime = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = 0x8 | 0x4 | 0x1: the take-off LiveData is re-read on full invalidation, a new
            // view model or a take-off change.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.takeOffTime
                    viewModelTakeOffTime = viewModel.takeOffTime;
                }
            }
            // 0xe = 0x8 | 0x4 | 0x2, the block-off counterpart.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.blockOffTime
                    viewModelBlockOffTime = viewModel.blockOffTime;
                }
            }
            // 0xc = 0x8 | 0x4: the tick listeners depend only on the view model object, not on
            // either time value.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTakeOffListener()
                    viewModelTakeOffListener = viewModel.getTakeOffListener();
                    // read viewModel.getBlockOffListener()
                    viewModelBlockOffListener = viewModel.getBlockOffListener();
                }
            }

            if ((dirtyFlags & 0xdL) != 0) {
                // Points observer slot 0 at the current LiveData, dropping any earlier one; a null
                // value only unregisters.
                updateLiveDataRegistration(0, viewModelTakeOffTime);
                if (viewModelTakeOffTime != null) {
                    // read viewModel.takeOffTime.getValue()
                    viewModelTakeOffTimeGetValue = viewModelTakeOffTime.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // Same re-registration for slot 1 and the block-off LiveData.
                updateLiveDataRegistration(1, viewModelBlockOffTime);
                if (viewModelBlockOffTime != null) {
                    // read viewModel.blockOffTime.getValue()
                    viewModelBlockOffTimeGetValue = viewModelBlockOffTime.getValue();
                }
            }
        }
        // Click listeners are set only on full invalidation, which the constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {
            this.blockOffBtn.setOnClickListener(mCallback1);
            this.takeOffBtn.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Worked example: blockOffTime emits, giving 0x2. 0x2 & 0xe is nonzero, so the
            // block-off text updates, while 0x2 & 0xd and 0x2 & 0xc are zero, so the take-off side
            // and the listeners are untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blockOffTimer, viewModelBlockOffTimeGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both timers take their listeners from the aero.aeron.utils adapter; each gets null
            // when there is no view model.
            aero.aeron.utils.BindingAdapters.setOnChronometerTickListener(this.blockOffTimer, viewModelBlockOffListener);
            aero.aeron.utils.BindingAdapters.setOnChronometerTickListener(this.takeOffTimer, viewModelTakeOffListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.takeOffTimer, viewModelTakeOffTimeGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // localize variables for thread safety
        aero.aeron.viewmodels.FlightlogViewModel viewModel = mViewModel;

        // sourceId 1 comes from blockOffBtn and 2 from takeOffBtn; with a null view model, either
        // tap does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBlockOffClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onTakeOffClick();
                }
                break;
            }
        }
    }
}
