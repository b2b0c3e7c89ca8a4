/*
 * Lazily builds and caches two Retrofit implementations of API. They share the base URL and Gson
 * converter but differ in timeouts: get uses 120-second connect and read limits, while getShort
 * uses a 5-second connect and a 30-second read limit. Each path keeps its OkHttpClient, Retrofit
 * and API in static fields, so repeated calls return the same instances.
 */
package aero.aeron.api;

import aero.aeron.utils.Constants;

import androidx.annotation.Keep;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Keep
public class RetrofitInstance {

    public static final boolean IS_DEBUG_BUILD = false
            
            ;

    private static OkHttpClient client;
    private static OkHttpClient clientShort;
    private static Retrofit retrofit;
    private static Retrofit retrofitShort;

    private static API api;
    private static API apiShort;

    private RetrofitInstance() {
    }

    /**
     * Each null check builds only the missing piece, so the first call creates the client, the
     * Retrofit and the API in that order, and later calls return the cached api.
     */
    public static API get() {

        if(client == null){

            client = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .build();
        }


        if(retrofit == null){

            retrofit = getRetrofit(client);
        }

        if(api == null){
            api = retrofit.create(API.class);
        }
        return api;
    }

    public static API getShort() {

        if(clientShort== null){

            clientShort = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }


        if(retrofitShort == null){

            retrofitShort = getRetrofit(clientShort);
        }

        if(apiShort == null){
            apiShort = retrofitShort.create(API.class);
        }
        return apiShort;
    }



    private static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    /**
     * Both paths build through here, so they differ only in the client passed in. Retrofit rejects
     * a base URL whose path does not end in a slash, so BASE_URL must end with one.
     */
    private static Retrofit getRetrofit(OkHttpClient client) {

        return new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
