/*
 * Concrete binding for the param row: the constructor maps the root and the three id-only views
 * into slots, hands those views to the base class, tags the root with this binding and marks it
 * dirty. executeBindings only clears that flag. Nothing here observes FlightParam or writes to a
 * view, so what the row shows comes only from code that sets the public view fields.
 */
package aero.aeron.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The layout binds no expressions; its three views are known only by id.
 */
public class ListItemParamBindingImpl extends ListItemParamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(aero.aeron.R.id.param_name, 1);
        sViewsWithIds.put(aero.aeron.R.id.param_switcher, 2);
        // These slot numbers must stay in step with the casts in the private constructor: 1 is the
        // name, 2 the switch, 3 the input.
        sViewsWithIds.put(aero.aeron.R.id.param_input, 3);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemParamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the row 0, name 1, switch 2 and input 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemParamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Switch) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit in use, because setParam sets no flag of its own.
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
        // 4 is the generated id of the param variable.
        if (4 == variableId) {
            setParam((aero.aeron.model.FlightParam) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParam(@Nullable aero.aeron.model.FlightParam Param) {
        // No expression reads the param, so it is only stored.
        this.mParam = Param;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so clearing the flag is the whole pass, and
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given zero local fields, so nothing is observed and no change is ever
        // reported.
        return false;
    }
}
