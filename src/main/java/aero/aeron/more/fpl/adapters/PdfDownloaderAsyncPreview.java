/*
 * Sends one flight plan to the server's pdf-flp endpoint on a background thread and hands the
 * response body back as raw bytes. doInBackground serialises the plan to JSON with Gson and posts
 * it with the token as a URL-encoded form. It reads the whole body into memory and returns it.
 * onPostExecute runs on the main thread and passes that array, or null, to the Callback. Null
 * means a non-200 status, an empty body, or any exception on the way.
 */
package aero.aeron.more.fpl.adapters;

import aero.aeron.api.models.TemplateFPLResponse;
import aero.aeron.utils.Constants;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PdfDownloaderAsyncPreview extends AsyncTask<Void, Void, byte[]> {

    public interface Callback {
        void callback(byte[] callback);
    }

    private Callback callback;

    /**
     * The endpoint path is appended directly to Constants.BASE_URL, so that constant has to end
     * with a slash.
     */
    private static final String _URL = Constants.BASE_URL + "pdf-flp";
    private static final String _URL_XLS = Constants.BASE_URL + "exel-pilot-logbook";

    private final TemplateFPLResponse.FPL fpl;
    private final String token;

    public PdfDownloaderAsyncPreview(TemplateFPLResponse.FPL fpl, String token, Callback callback){
        this.callback = callback;
        this.fpl = fpl;
        this.token = token;
    }

    @Override
    protected void onPostExecute(byte[] result) {
        if(callback != null){
            callback.callback(result);
        }
    }

    @Override
    protected byte[] doInBackground(Void... voids) {
        HashMap<String, String> params = new HashMap<>();
        // A null plan is sent as an empty fpl value rather than leaving the field out.
        params.put("fpl", fpl == null ? "" : new Gson().toJson(fpl));
        // String.valueOf turns a null token into the literal text "null".
        params.put("token", String.valueOf(token));
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        int code;
        try {
            URL url = new URL(_URL);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.connect();
            outputStream = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            writer.write(getPostDataString(params));
            writer.flush();
            writer.close();
            outputStream.close();
            // getResponseCode blocks until the server answers. Any status other than 200,
            // including other 2xx codes, yields null.
            code = urlConnection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return null;
            }
            inputStream = urlConnection.getInputStream();
            final int BUFFER_SIZE = 1024;
            ArrayList<Byte> buffer = new ArrayList<>();
            byte[] temp = new byte[BUFFER_SIZE];
            int k = 0;
            // read returns -1 at end of stream, which ends the loop, and up to 1024 bytes
            // otherwise. Only the first k bytes of each read are copied, one boxed Byte at a time.
            // For example, a 2500-byte body could arrive as reads of 1024, 1024 and 452.
            while (k != -1) {
                k = inputStream.read(temp);
                if(k > 0){
                    for(int i = 0; i < k; i++){
                        buffer.add(temp[i]);
                        temp[i] = 0;
                    }
                }
            }
            inputStream.close();
            // An empty body gives null as well, so the callback cannot tell an empty reply from a
            // failed request.
            if(buffer.isEmpty()) return null;
            byte[] array = new byte[buffer.size()];
            for(int i = 0; i < buffer.size(); i++) array[i] = buffer.get(i);
            return array;
        } catch (Exception err) {
            err.printStackTrace();
        } finally {
            // Closes whichever streams were opened. Errors while closing are swallowed, so they
            // never replace the result already chosen.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
            }}
        return null;
    }

    /**
     * Joins the entries as key=value pairs separated by "&", with both sides URL-encoded as UTF-8.
     * For example, token "a b" becomes token=a+b. The pairs come out in HashMap iteration order,
     * so the order of fpl and token in the body is not fixed.
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for(Map.Entry<String, String> entry : params.entrySet()){
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }
}
