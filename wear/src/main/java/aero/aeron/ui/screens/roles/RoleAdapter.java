/*
 * Shows a list of Role objects in a RecyclerView, one data-bound row per role. Rows are inflated
 * by onCreateViewHolder and filled by RoleHolder.bind. A tap on a row is not handled here: it is
 * pushed into the shared InitialViewModel's select-role event, so whoever observes that event
 * decides what a selection does. setItems replaces the contents in place and redraws every row.
 */
package aero.aeron.ui.screens.roles;

import aero.aeron.R;
import aero.aeron.databinding.ListItemRoleBinding;
import aero.aeron.model.Role;
import aero.aeron.utils.BindableAdapter;
import aero.aeron.viewmodels.InitialViewModel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.RoleHolder> implements BindableAdapter<ArrayList<Role>> {
    /**
     * setItems clears and refills this same instance, so any other holder of the list sees those
     * changes.
     */
    private final ArrayList<Role> roles;
    private final InitialViewModel viewModel;

    public RoleAdapter(ArrayList<Role> roles, InitialViewModel viewModel) {
        this.viewModel = viewModel;
        this.roles = roles;
    }

    @NonNull
    @Override
    public RoleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemRoleBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.list_item_role, parent, false);
        return new RoleHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RoleHolder holder, int position) {
        holder.bind(roles.get(position));
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }

    @Override
    public void setItems(ArrayList<Role> roles) {
        // Clears before copying, so the argument must be a different list from the held one;
        // passing the held list itself would leave it empty.
        this.roles.clear();
        this.roles.addAll(roles);
        // Redraws every row because the whole content may have changed.
        notifyDataSetChanged();
    }

    public class RoleHolder extends RecyclerView.ViewHolder {
        ListItemRoleBinding binding;

        public RoleHolder(ListItemRoleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Role role) {
            binding.setRole(role);
            // Each bind attaches a new listener. A click sets the chosen value on the view model's
            // event with setValue, which must run on the main thread.
            binding.setListener(value -> viewModel.getSelectRoleEvent().setValue(value));
            // Applies the binding now so a recycled row does not show the previous role for a
            // frame.
            binding.executePendingBindings();
        }
    }
}
