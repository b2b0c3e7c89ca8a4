/*
 * Binds the locating-airport screen to an AirportViewModel and a NavDirections. Setters and change
 * callbacks on observed fields set bits in mDirtyFlags and ask for a rebind. executeBindings takes
 * a snapshot of the mask and clears it under the lock. It then re-reads only the view-model fields
 * whose bits are set and pushes visibility, text and the icon to the views. A tap on the next
 * button goes through mCallback6 to _internalCallbackOnClick, which passes the nav action id to
 * the view model when both variables are set.
 */
package aero.aeron.databinding;

import aero.aeron.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLocatingAirportBindingImpl extends FragmentLocatingAirportBinding implements aero.aeron.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps layout ids to fixed slots in the array built by mapBindings: slots 8 to 11 are
        // views found by id, while slots 0 to 7 are the views whose tags the constructor later
        // clears.
        sViewsWithIds.put(R.id.locating_progress_bar, 8);
        sViewsWithIds.put(R.id.progress_back_btn, 9);
        sViewsWithIds.put(R.id.airport_flag, 10);
        sViewsWithIds.put(R.id.airport_back_btn, 11);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentLocatingAirportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, so indices 0 to 11 must match the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLocatingAirportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: airport, isDeparture and isLoading, which are
        // slots 0, 1 and 2 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (aero.aeron.ui.views.ProgressCircleView) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.airportBox.setTag(null);
        this.airportIcao.setTag(null);
        this.airportName.setTag(null);
        this.airportNextBtn.setTag(null);
        this.locatingAirport.setTag(null);
        this.locatingAirportImg.setTag(null);
        this.locatingRoot.setTag(null);
        this.progressBox.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new aero.aeron.generated.callback.OnClickListener(this, 1);
        // Only 0x20 is set here, but every mask tested in executeBindings contains 0x20, so the
        // first pass computes every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone falls inside 0x37, 0x31, 0x32 and
                // 0x34 and so already forces a full pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment any setter or field change sets a bit until
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 3 and 6 match the ids each setter passes to notifyPropertyChanged; any other id
        // leaves the binding unchanged and returns false.
        if (3 == variableId) {
            setNavDirection((androidx.navigation.NavDirections) variable);
        }
        else if (6 == variableId) {
            setViewModel((aero.aeron.viewmodels.AirportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavDirection(@Nullable androidx.navigation.NavDirections NavDirection) {
        // navDirection is read only by the click handler, and bit 0x8 lies outside every mask in
        // executeBindings, so the rebind requested here updates no view.
        this.mNavDirection = NavDirection;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable aero.aeron.viewmodels.AirportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in 0x31, 0x32 and 0x34, so a new view model refreshes all three groups
            // and moves the observer registrations to its fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a callback whose fieldId is not 0
        // marks nothing dirty and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAirport((androidx.databinding.ObservableField<aero.aeron.model.Airport>) object, fieldId);
            case 1 :
                return onChangeViewModelIsDeparture((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAirport(androidx.databinding.ObservableField<aero.aeron.model.Airport> ViewModelAirport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDeparture(androidx.databinding.ObservableBoolean ViewModelIsDeparture, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock covers both the copy and the clear, so a change that arrives during the
            // pass sets fresh bits and leads to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.navigation.NavDirections navDirection = mNavDirection;
        androidx.databinding.ObservableField<aero.aeron.model.Airport> viewModelAirport = null;
        java.lang.String airportIcao = null;
        java.lang.String viewModelAirportName = null;
        androidx.databinding.ObservableBoolean viewModelIsDeparture = null;
        aero.aeron.viewmodels.AirportViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        aero.aeron.model.Airport viewModelAirportGet = null;
        boolean viewModelIsDepartureGet = false;
        boolean viewModelIsLoadingGet = false;
        int viewModelIsLoadingViewGONEViewVISIBLE = 0;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        java.lang.String locatingAirportAndroidStringLocatingArrivalLocatingAirportAndroidStringLocatingDeparture = null;
        android.graphics.drawable.Drawable locatingAirportImgAndroidDrawableIcDepartureLocatingAirportImgAndroidDrawableIcArrival = null;

        if ((dirtyFlags & 0x37L) != 0) {

                // 0x31 means airport, view model or full invalidation; for example, a change to
                // the airport alone gives dirtyFlags 0x1, so only this group and the text updates
                // below run.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.airport
                            viewModelAirport = viewModel.airport;
                        }
                        // Runs even when viewModel is null, so slot 0 always follows the current
                        // field and later changes to it return through onFieldChange as
                        // localFieldId 0.
                        updateRegistration(0, viewModelAirport);

                        if (viewModelAirport != null) {
                            // read viewModel.airport.get()
                            viewModelAirportGet = viewModelAirport.get();
                        }

                        // A null view model, field or airport leaves both strings null, and the
                        // ICAO and name views receive null text.
                        if (viewModelAirportGet != null) {
                            // read viewModel.airport.get().icao
                            airportIcao = viewModelAirportGet.getIcao();
                            // read viewModel.airport.get().name
                            viewModelAirportName = viewModelAirportGet.getName();
                        }
                }
                // 0x32 covers isDeparture, the view model and full invalidation, and picks between
                // the departure and arrival icon and text from the view's own resources.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isDeparture
                            viewModelIsDeparture = viewModel.isDeparture;
                        }
                        updateRegistration(1, viewModelIsDeparture);

                        if (viewModelIsDeparture != null) {
                            // read viewModel.isDeparture.get()
                            viewModelIsDepartureGet = viewModelIsDeparture.get();
                        }
                        if (viewModelIsDepartureGet) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }

                        // read viewModel.isDeparture.get() ? @drawable/ic_departure : @drawable/ic_arrival
                        locatingAirportImgAndroidDrawableIcDepartureLocatingAirportImgAndroidDrawableIcArrival = viewModelIsDepartureGet ? androidx.appcompat.content.res.AppCompatResources.getDrawable(locatingAirportImg.getContext(), R.drawable.ic_departure) : androidx.appcompat.content.res.AppCompatResources.getDrawable(locatingAirportImg.getContext(), R.drawable.ic_arrival);
                        // read viewModel.isDeparture.get() ? @string/locating_departure : @string/locating_arrival
                        locatingAirportAndroidStringLocatingArrivalLocatingAirportAndroidStringLocatingDeparture = locatingAirport.getResources().getString(viewModelIsDepartureGet ? R.string.locating_departure : R.string.locating_arrival);
                }
                // 0x34 covers isLoading, the view model and full invalidation.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.isLoading;
                        }
                        updateRegistration(2, viewModelIsLoading);

                        if (viewModelIsLoading != null) {
                            // read viewModel.isLoading.get()
                            viewModelIsLoadingGet = viewModelIsLoading.get();
                        }
                        if (viewModelIsLoadingGet) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x1000L;
                        }

                        // read viewModel.isLoading.get() ? View.GONE : View.VISIBLE
                        viewModelIsLoadingViewGONEViewVISIBLE = ((viewModelIsLoadingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                        viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // The two boxes always get opposite visibility: loading true gives airportBox GONE and
        // progressBox VISIBLE; with no view model, loading reads false and the airport box shows.
        if ((dirtyFlags & 0x34L) != 0) {

            this.airportBox.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
            this.progressBox.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.airportIcao, airportIcao);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.airportName, viewModelAirportName);
        }
        // The listener object never changes, so it is only reattached on full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.airportNextBtn.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locatingAirport, locatingAirportAndroidStringLocatingArrivalLocatingAirportAndroidStringLocatingDeparture);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.locatingAirportImg, locatingAirportImgAndroidDrawableIcDepartureLocatingAirportImgAndroidDrawableIcArrival);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // navDirection
        androidx.navigation.NavDirections navDirection = mNavDirection;
        // navDirection != null
        boolean navDirectionJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        aero.aeron.viewmodels.AirportViewModel viewModel = mViewModel;



        // Copies both fields into locals first, so the checks and the call see the same values; a
        // tap does nothing while either one is null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        navDirectionJavaLangObjectNull = (navDirection) != (null);
        if (viewModelJavaLangObjectNull) {
            {
                if (navDirectionJavaLangObjectNull) {
                    {
                        // Only the action id of the NavDirections is passed on; its arguments are
                        // not read.
                        viewModel.setNewDestination(navDirection.getActionId());
                    }
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.airport
        flag 1 (0x2L): viewModel.isDeparture
        flag 2 (0x4L): viewModel.isLoading
        flag 3 (0x8L): navDirection
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
