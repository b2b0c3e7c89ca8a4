/*
 * Holds app-wide shared state behind a lazily created singleton: the Context given to setContext,
 * the Room database built on first use, and a shared one-decimal number format. Several methods
 * read that stored Context, so setContext must run before getDB, convertDpToPx or the trip-service
 * flags are used. copyDBtoLocalStorage parses the bundled airport CSV on a background executor,
 * bulk-inserts the rows, then resets the fragment back stack and starts syncing. parseCaa fetches
 * the licence dictionary, keeps its kind lists through SharedManager and stores its CAA entries in
 * the database. The remaining methods convert date strings and read or write flags in the
 * USER_INFO preferences.
 */
package aero.aeron;

import aero.aeron.api.MCallback;
import aero.aeron.api.Migrations;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.CaaModel;
import aero.aeron.api.models.response.LicenceDictionary;
import aero.aeron.api.room.DB;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.flightlog.FlightLogFragment;
import aero.aeron.utils.DataFetcher;
import aero.aeron.utils.SharedManager;
import aero.aeron.utils.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.room.Room;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppPresenter {

    private static final String TAG = "AppPresenter";
    private static AppPresenter presenter;
    /**
     * Null until setContext is called, and every method that reads it throws NullPointerException
     * before then.
     */
    private Context context;
    private DB db;
    /**
     * Reused across parseCaa calls: the response callback clears and refills it, then hands this
     * same list to the background insert.
     */
    private List<CaaModel> caaList = new ArrayList<>();
    /**
     * Selectors for putDictionary that choose which SharedManager setter receives a list.
     */
    private static final int CLASS_RATING_KIND = 0;
    private static final int LICENCE_KIND = 1;
    private static final int TYPE_RATING_KIND = 2;
    private DecimalFormat decimalFormat;

    private AppPresenter() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The instance is created on the first call. The second null check inside the lock stops two
     * threads that both passed the first check from each building one.
     */
    public static AppPresenter getInstance() {
        if (presenter == null) {
            synchronized (AppPresenter.class) {
                if (presenter == null) {
                    presenter = new AppPresenter();
                }
            }
        }
        return presenter;
    }

    public DB getDB() {
        if (db == null) {
            synchronized (AppPresenter.class) {
                if (db == null) {
                    // The database name comes from a string resource. The registered migrations
                    // let Room open a database with an older schema instead of throwing.
                    db = Room.databaseBuilder(context, DB.class, context.getString(R.string.aeron_db_name))
                            .addMigrations(Migrations.getMigrations())
                            .build();
                }
            }
        }
        return db;
    }

    public DecimalFormat getDF() {
        if (decimalFormat == null) {
            synchronized (AppPresenter.class) {
                if (decimalFormat == null) {
                    DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
                    otherSymbols.setDecimalSeparator('.');
                    otherSymbols.setGroupingSeparator(',');
                    // With pattern ##.#, a minimum of one fraction digit and HALF_UP, 3.25 formats
                    // as 3.3 and 5 as 5.0, always with a dot separator whatever the device locale.
                    decimalFormat = new DecimalFormat("##.#", otherSymbols);
                    decimalFormat.setMinimumFractionDigits(1);
                    decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                }
            }
        }
        return decimalFormat;
    }

    /**
     * Queues the parse and insert on a background executor and returns at once. callback gets the
     * running row count after each line, on the worker thread, so a caller that touches views must
     * post to the UI itself. dialog may be null.
     */
    public void copyDBtoLocalStorage(final MainActivity activity, final Callback<Integer> callback, final ProgressDialog dialog){
        final long start = System.currentTimeMillis();
        final List<AirportsListModel.AirportModel> airports = new ArrayList<>();
        // The reader is opened on the calling thread but closed in the worker's finally block, so
        // the worker owns it from here on.
        final BufferedReader reader = new BufferedReader( new InputStreamReader(activity.getResources().openRawResource(R.raw.airports)));

        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    if (reader != null) {
                        // skip the CSV header line
                        reader.readLine();
                        String line;
                        int count = 0;
                        while ((line = reader.readLine()) != null) {

                            // Each data line must hold at least seven semicolon-separated fields,
                            // in the order id, ICAO, latitude, longitude, elevation, name,
                            // country. A shorter line throws ArrayIndexOutOfBoundsException, which
                            // the IOException handler does not catch.
                            String str[] = line.split(";");
                            AirportsListModel.AirportModel model = new AirportsListModel.AirportModel.Builder()
                                    .setId(str[0])
                                    .setIcao(str[1])
                                    .setLatitude(str[2])
                                    .setLongitude(str[3])
                                    .setElevation(str[4])
                                    .setName(str[5])
                                    .setCountry(str[6]).build();

                            airports.add(model);

                            count++;
                            if(callback!=null){
                                callback.callback(count);
                            }
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(dialog!=null){
                                    dialog.setTitle(activity.getString(R.string.writing_data_into_DB));
                                }
                            }
                        });
                        // One bulk insert runs after the whole file has been read into memory,
                        // while the dialog shows the title posted just above.
                        getDB().airports().insertAirports(airports);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(dialog!=null){
                                    dialog.dismiss();
                                }
                            }
                        });

                        // Reached only after the insert returns, so an IOException while reading
                        // leaves the parsed flag unset.
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                        sharedPreferences.edit().putBoolean("IS_CSV_PARSED", true).apply();

                        // These fragment transactions are posted to the main thread through
                        // runOnUiThread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FragmentManager fm = activity.getSupportFragmentManager();
                                // Popping from the first back-stack entry inclusive empties the
                                // whole stack, so the flight log becomes the only screen.
                                if (fm.getBackStackEntryCount() > 0) {
                                    int id = fm.getBackStackEntryAt(0).getId();
                                    fm.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                }
                                activity.addFragment(new FlightLogFragment(), false);
                            }
                        });

                        // These calls run on the worker right after the UI tasks above are posted,
                        // without waiting for those tasks to execute.
                        SyncJob.scheduleSyncJob();
                        DataFetcher.getFetcher().performSync(activity);

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }finally {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Logs the elapsed milliseconds, and it runs even when reading failed.
                Log.i(TAG, "AirportDb time - " + (System.currentTimeMillis() - start));
            }
        });

        // Written on the calling thread as soon as the task is queued, so it is stored even if
        // parsing fails later.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("Update_time", "2018-02-12").apply();
    }

    public int convertDpToPx(int dp){
        // Scales by the screen's horizontal physical dpi over the 160 dpi baseline. For example,
        // 10 dp at an xdpi of 320 gives 20 px, and Math.round rounds a half up.
        return Math.round(dp*(context.getResources().getDisplayMetrics().xdpi/ DisplayMetrics.DENSITY_DEFAULT));
    }

    public void setTripServiceState(boolean isStarted){
        context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                .edit().putBoolean("TRIP_SERVICE_STARTED", isStarted).apply();
    }

    /**
     * Defaults to false when the flag has never been written.
     */
    public boolean isTripServiceStarted(){
        return context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                .getBoolean("TRIP_SERVICE_STARTED", false);
    }

    /**
     * Returns once the request is queued. All of the work happens in onSuccess.
     */
    public void parseCaa(final MainActivity activity){
        RetrofitInstance.get().licenceDictionary().enqueue(new MCallback<LicenceDictionary>() {
            @Override
            protected void onSuccess(LicenceDictionary licenceDictionarys) {

                // Rebuilt on every start, with ids by position, so the stored rows are replaced
                // rather than added again.
                caaList.clear();
                for (String str : licenceDictionarys.getData().getLicence_caa()) {
                    // Each entry must contain " / ". The part before it is the country and the
                    // part after it is the CAA name, and an entry without it throws
                    // ArrayIndexOutOfBoundsException.
                    String spl[] = str.split(" / ");
                    // The size is read before each add, so three entries get ids 1, 2 and 3 in
                    // response order.
                    CaaModel model = new CaaModel.Builder()
                            .setId(caaList.size() + 1L)
                            .setCountry(spl[0])
                            .setCaa_name(spl[1]).build();
                    caaList.add(model);
                }

                ArrayList<String> class_rating_kind = licenceDictionarys.getData().getClass_rating_kind();
                ArrayList<String> licence_kind = licenceDictionarys.getData().getLicence_kind();
                ArrayList<String> type_rating_kind = licenceDictionarys.getData().getType_rating_kind();

                // An empty list keeps whatever SharedManager stored before for that kind.
                putDictionary(class_rating_kind, CLASS_RATING_KIND);
                putDictionary(licence_kind, LICENCE_KIND);
                putDictionary(type_rating_kind, TYPE_RATING_KIND);

                // The insert runs off the callback thread and reads the shared caaList filled just
                // above.
                DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                AppPresenter.getInstance().getDB().caa().insertCaaList(caaList);
                            }
                        });
            }
        });
    }

    private void putDictionary(ArrayList<String> arrayList, int kind){

        // The list must not be null. An empty list returns without overwriting the stored values.
        if(arrayList.isEmpty())
            return;

        // A kind outside the three constants matches no case and stores nothing.
        switch (kind){
            case CLASS_RATING_KIND:
                SharedManager.putClassRatingKinds(arrayList);
                break;
            case LICENCE_KIND:
                SharedManager.putLicenceKinds(arrayList);
                break;
            case TYPE_RATING_KIND:
                SharedManager.putTypeRatingKinds(arrayList);
                break;
        }
    }

    /**
     * Parses the text in the device's default time zone into epoch milliseconds. Null, empty or
     * unparseable text gives 0, so 0 also stands for a missing date. A new formatter is built on
     * each call because SimpleDateFormat keeps mutable state.
     */
    public static long fromSqlToLong(String date) {
        if (Utils.isNullOrEmpty(date)) {
            return 0;
        }
        try {
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try{
                Date date1 = simpleDateFormat.parse(date);
                return date1.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            return 0;
        }
        return 0;
    }

    /**
     * Formats in the default time zone. An input of 0 gives the epoch start in that zone, not an
     * empty string.
     */
    public static String fromLongToSql(long date) {
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * Defaults to enabled when the flag has never been written. This method and setWakeLockEnabled
     * take their own Context instead of the stored one, so they work before setContext is called.
     */
    public boolean isWakelockEnabled(Context context){
        return context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getBoolean("IS_WAKE_LOCK_ENABLED", true);
    }

    public void setWakeLockEnabled(Context context, boolean isEnabled){
        context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_WAKE_LOCK_ENABLED", isEnabled).apply();
    }

}
