/*
 * Binds one role row: it puts the role's name in the TextView and forwards clicks on the
 * LinearLayout row. Each setter stores its variable, ORs a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views whose
 * inputs changed. The click listener is installed on a full bind and calls
 * _internalCallbackOnClick, which reads the current listener and role at the moment of the click.
 */
package aero.aeron.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows the role's name; a click on the row goes to the listener with the role.
 */
public class ListItemRoleBindingImpl extends ListItemRoleBinding implements aero.aeron.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 role changed, 0x2 listener changed, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ListItemRoleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the row 0 and the name 1, both mapped by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemRoleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were only needed by mapBindings to find the views, so they are cleared once the
        // views are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new aero.aeron.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1 with the full-bind bit, so the first executeBindings sets both
        // the click listener and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because a full bind already covers every other
                // bit.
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
        // 5 is role and 2 is listener.
        if (5 == variableId) {
            setRole((aero.aeron.model.Role) variable);
        }
        else if (2 == variableId) {
            setListener((aero.aeron.ui.screens.roles.RoleItemActionsListener) variable);
        }
        else {
            // False tells the caller that this id is not a variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRole(@Nullable aero.aeron.model.Role Role) {
        this.mRole = Role;
        synchronized(this) {
            // On its own this gives dirty flags 0x1, which matches the text mask 0x5 but not the
            // listener mask 0x4.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable aero.aeron.ui.screens.roles.RoleItemActionsListener Listener) {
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
        // The local field count is 0 and no observable fields are watched, so no field change asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are copied and cleared together under the lock, so a setter running during
            // binding marks the next pass and its change is not lost.
            mDirtyFlags = 0;
        }
        aero.aeron.model.Role role = mRole;
        java.lang.String roleName = null;

        // 0x5 is role or the full bind.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null role leaves roleName null, and that null is passed to setText as it is.
                if (role != null) {
                    // read role.name
                    roleName = role.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The same callback object is reused, so even a repeated full bind installs only that
            // one listener.
            this.mboundView0.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, roleName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        aero.aeron.ui.screens.roles.RoleItemActionsListener listener = mListener;
        // The role may be null here and is handed to the listener unchanged.
        aero.aeron.model.Role role = mRole;

        // A click before a listener is set does nothing.
        if ((listener) != (null)) {

            listener.onRoleClicked(role);
        }
    }
}
