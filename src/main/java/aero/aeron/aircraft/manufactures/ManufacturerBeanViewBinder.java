/*
 * Binds one manufacturer row in the sticky-header list and opens that manufacturer's aircraft list
 * on tap. The click finds the full Manufacturers object in manList by id and stores it in
 * AircraftPresenter. It then starts AircraftListFromManufacturesListFragment with a bundle whose
 * keys match the ones that fragment reads. The add-mode flag and extra arguments received from
 * ManufacturesListFragment are passed on unchanged.
 */
package aero.aeron.aircraft.manufactures;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.aircraft.AircraftPresenter;
import aero.aeron.aircraft.aircrafts.AircraftListFromManufacturesListFragment;
import aero.aeron.api.models.ManufacturersModelList;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;
import tellh.com.stickyheaderview_rv.adapter.ViewBinder;

public class ManufacturerBeanViewBinder extends ViewBinder<ManufacturerBeanForRecyclerView, ManufacturerBeanViewBinder.ViewHolder> {
    private final MainActivity activity;
    /**
     * The full, unfiltered manufacturer list. Rows carry only an id and a name, so the click uses
     * this list to find the complete object.
     */
    private final List<ManufacturersModelList.Manufacturers> manList;
    private boolean isInAddMode;
    private Bundle addAircraftArgs;

    public ManufacturerBeanViewBinder(MainActivity activity,
                                      boolean isInAddMode,
                                      Bundle addAircraftArgs,
                                      List<ManufacturersModelList.Manufacturers> manList) {
        this.activity=activity;
        this.isInAddMode=isInAddMode;
        this.addAircraftArgs=addAircraftArgs;
        this.manList = manList;
    }

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(StickyHeaderViewAdapter adapter, ManufacturerBeanViewBinder.ViewHolder holder, final int position, final ManufacturerBeanForRecyclerView item) {
        holder.name.setText(item.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every entry with a matching id is stored, so with duplicate ids the last match
                // wins. With no match, the presenter keeps its previous manufacturer.
                for (ManufacturersModelList.Manufacturers man: manList){
                    if (man.id.equals(item.getId()))
                        AircraftPresenter.getInstance().setManufacturer(man);
                }

                Bundle bundle=new Bundle();
                // These keys must match the ones read in
                // AircraftListFromManufacturesListFragment.onViewCreated. A null or empty id makes
                // that fragment skip loading.
                bundle.putString("MANUFACTURER_ID",item.getId());
                bundle.putString("MANUFACTURER_NAME",item.getName());
                bundle.putBoolean("IS_EDIT_MODE", true);
                bundle.putBoolean("ACTION_ADD_MODE", isInAddMode);
                bundle.putBundle("ACTION_ADD_MODE_ARGS", addAircraftArgs);
                AircraftListFromManufacturesListFragment airListFrag=new AircraftListFromManufacturesListFragment();
                airListFrag.setArguments(bundle);
                activity.addFragment(airListFrag, true);
            }
        });
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.manufacturer_item_layout;
    }

    static class ViewHolder extends ViewBinder.ViewHolder {
        TextView name;
        Button checkbox;
        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.manufacturer_name_text);
            checkbox = itemView.findViewById(R.id.manufacturer_checkbox);
        }
    }
}
