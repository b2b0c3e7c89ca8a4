/*
 * Binds the aircraft screen to an InitialViewModel. Its empty flag switches between the recycler
 * and an empty-state layout, and aircraftItems supplies the recycler's items. Setters and field
 * change callbacks set bits in mDirtyFlags. executeBindings then refreshes only the groups whose
 * masks overlap those bits.
 */
package aero.aeron.databinding;

import aero.aeron.R;
import aero.aeron.model.Aircraft;
import aero.aeron.viewmodels.InitialViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.wear.widget.WearableRecyclerView;

public class FragmentSelectAircraftBindingImpl extends FragmentSelectAircraftBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the app bar is looked up by id, at slot 3; slots 0 to 2 are the tagged views whose tags
    // the constructor clears.
    sViewsWithIds.put(R.id.app_bar, 3);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView2;

  public FragmentSelectAircraftBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the bindings array size, covering slots 0 to 3 used in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentSelectAircraftBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 observed fields: empty in slot 0 and aircraftItems in slot 1.
    super(bindingComponent, root, 2
        , (WearableRecyclerView) bindings[1]
        , (TextView) bindings[3]
        );
    this.aircraftRecycler.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 lies inside 0xd, 0xe and 0xf, so it alone forces both groups to refresh.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (6 == variableId) {
      setViewModel((InitialViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable InitialViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 lies in both 0xd and 0xe, so a new view model re-reads both fields and moves both
      // registrations.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The slot decides the cast: slot 0 is always the empty flag and slot 1 always the item
        // list.
        return onChangeViewModelEmpty((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelAircraftItems((ObservableList<Aircraft>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelEmpty(ObservableBoolean ViewModelEmpty, int fieldId) {
    // Only fieldId 0 marks the flag dirty; any other id returns false without a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelAircraftItems(
      ObservableList<Aircraft> ViewModelAircraftItems, int fieldId) {
    // A change reported with fieldId 0 on the list marks only the items group dirty.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the same lock means bits set during the pass start another pass.
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableList<aero.aeron.model.Aircraft> viewModelAircraftItems = null;
    int viewModelEmptyViewVISIBLEViewGONE = 0;
    int viewModelEmptyViewGONEViewVISIBLE = 0;
    androidx.databinding.ObservableBoolean viewModelEmpty = null;
    aero.aeron.viewmodels.InitialViewModel viewModel = mViewModel;
    boolean viewModelEmptyGet = false;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd means empty flag, view model or full invalidation; a change to the list alone, 0x2,
        // skips this group.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
              // read viewModel.empty
              viewModelEmpty = viewModel.empty;
            }
            // Registers even with a null field, so slot 0 always follows the current view model.
            updateRegistration(0, viewModelEmpty);

            if (viewModelEmpty != null) {
              // read viewModel.empty.get()
              viewModelEmptyGet = viewModelEmpty.get();
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelEmptyGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.empty.get() ? View.VISIBLE : View.GONE
                viewModelEmptyViewVISIBLEViewGONE = ((viewModelEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.empty.get() ? View.GONE : View.VISIBLE
                viewModelEmptyViewGONEViewVISIBLE = ((viewModelEmptyGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xe means list change, view model or full invalidation.
        if ((dirtyFlags & 0xeL) != 0) {

            if (viewModel != null) {
              // read viewModel.aircraftItems
              viewModelAircraftItems = viewModel.aircraftItems;
            }
            updateRegistration(1, viewModelAircraftItems);
        }
    }
    // Visibilities are opposite: empty true hides the recycler and shows mboundView2; with no view
    // model, empty reads false and the recycler shows.
    if ((dirtyFlags & 0xdL) != 0) {

      this.aircraftRecycler.setVisibility(viewModelEmptyViewGONEViewVISIBLE);
      this.mboundView2.setVisibility(viewModelEmptyViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // Receives null when there is no view model.
      aero.aeron.utils.BindingAdapters.setItems(this.aircraftRecycler, viewModelAircraftItems);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): viewModel.empty
      flag 1 (0x2L): viewModel.aircraftItems
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag mapping end*/
}
