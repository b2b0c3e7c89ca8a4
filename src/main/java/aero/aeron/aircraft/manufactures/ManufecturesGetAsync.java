/*
 * Fetches the full manufacturer list in the background and groups it for the sticky-header list in
 * the same pass. The fragment therefore gets both the raw list and the rows ready to display. Both
 * results travel in one CallbackData object. onPostExecute splits it into the two arguments of
 * this class's own Callback, which is stored here rather than handed to BaseAsyncTask. A failed
 * request or an invalid response yields null for both.
 */
package aero.aeron.aircraft.manufactures;

import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.ManufacturersModelList;
import aero.aeron.utils.BaseAsyncTask;
import aero.aeron.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tellh.com.stickyheaderview_rv.adapter.DataBean;

public class ManufecturesGetAsync extends BaseAsyncTask<ManufecturesGetAsync.CallbackData> {
    private Callback callback;

    public ManufecturesGetAsync(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected CallbackData doInBackground(Void... params) {
        CallbackData callbackData = new CallbackData();
        callbackData.manufacturersModelLists = new ArrayList<>();
        callbackData.morphManufactures = new ArrayList<>();

        try{
            Response<ManufacturersModelList> response = RetrofitInstance.get().getAllManufacturers("").execute();
            // Utils.isResponseValid decides which responses count as usable. Anything it rejects
            // ends in the same null result as an IOException.
            if(!Utils.isResponseValid(response)) {
                return null;
            }
            callbackData.manufacturersModelLists.addAll(response.body().getData());
            // Grouping reads the first element, so an empty result leaves morphManufactures empty
            // instead.
            if ( callbackData.manufacturersModelLists.size() > 0)
                callbackData.morphManufactures.addAll(ManufacturesListFragment.morphManufacturesData(callbackData.manufacturersModelLists));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return callbackData;
    }

    @Override
    protected void onPostExecute(CallbackData callbackData) {
        // With no callback the result is dropped. A null CallbackData becomes two nulls, which the
        // fragment treats as failure.
        if (callback!=null)
            callback.callback(callbackData==null? null: callbackData.manufacturersModelLists, callbackData==null? null: callbackData.morphManufactures);
    }

    /**
     * Bundles both lists so that doInBackground can return them as a single value.
     */
    class CallbackData{
        List<ManufacturersModelList.Manufacturers> manufacturersModelLists;
        List<DataBean> morphManufactures;
    }

    public interface Callback {
        void callback(List<ManufacturersModelList.Manufacturers> manufacturersModelLists, List<DataBean> morphManufactures);
    }
}
