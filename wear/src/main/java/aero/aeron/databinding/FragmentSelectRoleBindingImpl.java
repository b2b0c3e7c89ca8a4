/*
 * Binds the role screen's recycler to the roleItems list of an InitialViewModel. setViewModel and
 * list change callbacks set bits in mDirtyFlags and request a rebind. executeBindings re-reads the
 * list and passes it to BindingAdapters.setItems whenever any of the three bits is set.
 */
package aero.aeron.databinding;

import aero.aeron.R;
import aero.aeron.viewmodels.InitialViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.wear.widget.WearableRecyclerView;

public class FragmentSelectRoleBindingImpl extends FragmentSelectRoleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // back_btn and app_bar are found by id at slots 2 and 3; backBtn is exposed to callers, but
    // nothing here binds to it.
    sViewsWithIds.put(R.id.back_btn, 2);
    sViewsWithIds.put(R.id.app_bar, 3);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentSelectRoleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentSelectRoleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field, roleItems in slot 0.
    super(bindingComponent, root, 1
        , (TextView) bindings[3]
        , (LinearLayout) bindings[2]
        , (WearableRecyclerView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.roleRecycler.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 falls within the 0x7 mask, so it forces the single binding group to run.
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
      // Bit 0x2 is also within 0x7, so a new view model always re-reads and re-registers
      // roleItems.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelRoleItems((ObservableList<aero.aeron.model.Role>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelRoleItems(
      ObservableList<aero.aeron.model.Role> ViewModelRoleItems, int fieldId) {
    // Only fieldId 0 marks the list dirty; other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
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
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableList<aero.aeron.model.Role> viewModelRoleItems = null;
    aero.aeron.viewmodels.InitialViewModel viewModel = mViewModel;

    // 0x7 covers every flag bit, so any pending change re-reads roleItems from the current view
    // model, or leaves it null when there is none.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.roleItems
          viewModelRoleItems = viewModel.roleItems;
        }
        updateRegistration(0, viewModelRoleItems);
    }
    // Same mask as above, so the recycler always gets the list just registered, which may be null.
    if ((dirtyFlags & 0x7L) != 0) {

      aero.aeron.utils.BindingAdapters.setItems(this.roleRecycler, viewModelRoleItems);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): viewModel.roleItems
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag mapping end*/
}
