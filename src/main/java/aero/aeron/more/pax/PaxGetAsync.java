/*
 * Loads every stored passenger from the local database in doInBackground and groups them into
 * header and row beans with PaxListFragment.morphPaxData. Both lists are then handed to the
 * callback from onPostExecute.
 */
package aero.aeron.more.pax;

import aero.aeron.AppPresenter;
import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;
import aero.aeron.utils.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;

import tellh.com.stickyheaderview_rv.adapter.DataBean;

public class PaxGetAsync extends BaseAsyncTask<PaxGetAsync.CallbackItem> {
    private Callback callback;
    public PaxGetAsync(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected CallbackItem doInBackground(Void... voids) {
        CallbackItem callbackItem = new CallbackItem();
        callbackItem.paxes = AppPresenter.getInstance().getDB().pax().getAllPax();
        // morphPaxData reads element 0 and sorts paxes in place, so it runs only on a non-empty
        // list, and the paxes passed back come out sorted.
        if(callbackItem.paxes != null && callbackItem.paxes.size() > 0) {
            callbackItem.morphList = PaxListFragment.morphPaxData(callbackItem.paxes);
        }
        else callbackItem.morphList = new ArrayList<>();
        return callbackItem;
    }

    @Override
    protected void onPostExecute(CallbackItem callbackItem) {
        // With a null callback the result is dropped.
        if(callback != null) {
            callback.callback(callbackItem.paxes, callbackItem.morphList);
        }
    }

    public class CallbackItem {
        List<PaxRetrofitResponse.Pax> paxes;
        List<DataBean> morphList;
    }

    public interface Callback{
        void callback(List<PaxRetrofitResponse.Pax> paxes, List<DataBean> morphList);
    }
}
