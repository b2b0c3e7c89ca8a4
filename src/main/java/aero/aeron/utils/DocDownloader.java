/*
 * Fetches server-generated documents (a flight plan PDF, or a pilot logbook as PDF or Excel) by
 * POSTing form-encoded parameters, then saves or shares the returned bytes. Each fetch method
 * cancels the tracked worker and posts a new AsyncWorker task whose run calls getBytes and whose
 * done hands the bytes, or null on failure, to the Callback. saveFile writes bytes into an "Aeron"
 * folder on external storage and reports the outcome through the same Callback. sendFile builds on
 * saveFile and opens a share chooser with a FileProvider URI. Only one worker is held at a time in
 * asyncWorker, and destroy cancels it.
 */
package aero.aeron.utils;

import aero.aeron.api.models.TemplateFPLResponse;
import aero.aeron.more.fpl.FplPreviewFragment;
import aero.aeron.utils.async.AsyncWorker;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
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

public class DocDownloader {

    /**
     * All three endpoints hang off Constants.BASE_URL; getFlightLog chooses between the Excel and
     * PDF logbook URLs with its excel flag.
     */
    private static final String FPL_URL = Constants.BASE_URL + "pdf-flp";
    private static final String EXCEL_URL = Constants.BASE_URL + "exel-pilot-logbook";
    private static final String PDF_LOG_URL = Constants.BASE_URL + "pdf-pilot-logbook";

    private final String token;
    private final Callback callback;

    /**
     * Holds only the most recently posted download; each new request cancels it before replacing
     * it.
     */
    private AsyncWorker<byte[]> asyncWorker;

    public DocDownloader(String token, Callback callback) {
        this.token = token;
        this.callback = callback;
    }

    /**
     * The FPL is serialized with Gson into the "fpl" form field, and a null FPL is sent as an
     * empty string.
     */
    public void getPdfFpl(TemplateFPLResponse.FPL fpl) {
        cancelWorker();
        asyncWorker = AsyncWorker.createAndPost(new AsyncWorker.Task<byte[]>() {
            @Override
            public byte[] run() {
                HashMap<String, String> params = new HashMap<>();
                params.put("fpl", fpl == null ? "" : new Gson().toJson(fpl));
                // String.valueOf turns a null token into the text "null" rather than throwing.
                params.put("token", String.valueOf(token));
                return getBytes(params, FPL_URL);
            }
        }, new AsyncWorker.Callback<byte[]>() {
            @Override
            public void done(byte[] data) {
                if (callback != null) {
                    callback.callback(data);
                }
            }
        });
    }

    /**
     * type is sent unchanged as the "type" form field; excel true selects EXCEL_URL, false selects
     * PDF_LOG_URL.
     */
    public void getFlightLog(final String type, final boolean excel) {
        cancelWorker();
        asyncWorker = AsyncWorker.createAndPost(new AsyncWorker.Task<byte[]>() {
            @Override
            public byte[] run() {
                HashMap<String, String> params = new HashMap<>();
                params.put("type", type);
                params.put("token", String.valueOf(token));
                return getBytes(params, excel ? EXCEL_URL : PDF_LOG_URL);
            }
        }, new AsyncWorker.Callback<byte[]>() {
            @Override
            public void done(byte[] data) {
                if (callback != null) {
                    callback.callback(data);
                }
            }
        });
    }

    /**
     * POSTs params as a UTF-8 form body to urlString and reads the whole response. It returns null
     * on a non-200 status, on any exception (printed), or on an empty body; otherwise it returns
     * the body bytes.
     */
    private byte[] getBytes(HashMap<String, String> params, String urlString) {
        OutputStream os = null;
        InputStream is = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            // The body must be written and closed before getResponseCode, which sends the request
            // and waits for the status line.
            conn.connect();
            os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(params));

            writer.flush();
            writer.close();
            os.close();
            int responseCode = conn.getResponseCode();

            // Only 200 counts as success; any other status, including other 2xx codes, returns
            // null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
            } else {
                return null;
            }
            // Reads until read returns -1, appending each chunk to the list, then copies the list
            // into an exactly sized array. For example, a 2500-byte body read as 1024, 1024 and
            // 452 bytes yields a 2500-byte result.
            ArrayList<Byte> listOfBytes = new ArrayList<>();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len != -1)) {
                len = is.read(buffer);
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        listOfBytes.add(buffer[i]);
                        buffer[i] = 0;
                    }
                }
            }
            is.close();
            // An empty body falls through to the final return null, so callers cannot tell it
            // apart from a failed request.
            if (!listOfBytes.isEmpty()) {
                byte[] result = new byte[listOfBytes.size()];
                for (int i = 0; i < listOfBytes.size(); i++) {
                    result[i] = listOfBytes.get(i);
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing here as well covers exceptions thrown midway; errors from closing are
            // ignored.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    /**
     * Does nothing before the first request.
     */
    private void cancelWorker() {
        if (asyncWorker != null) {
            asyncWorker.cancel();
        }
    }

    /**
     * Joins entries as key=value pairs separated by "&", with both sides URL-encoded in UTF-8. For
     * example, type "a b" and token "x" give "type=a+b&token=x"; pair order follows HashMap
     * iteration.
     */
    private String getPostDataString(HashMap<String, String> parameters) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * Writes bytes to <external storage>/Aeron/<fileName>.<extension>; mkdir creates only that
     * last folder. On an exception it calls fileSaveError and returns file, which is already set
     * if the failure came after it was built.
     */
    public File saveFile(byte[] bytes, String extension, String fileName, boolean showDialogAfterSave) {
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        OutputStream output = null;

        File file = null;

        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "Aeron");
            if (!dir.exists()) {
                dir.mkdir();
            }
            file = new File(dir, fileName + "." + extension);
            output = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read;

            while ((read = bis.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            // fileSaved fires only when showDialogAfterSave is true; sendFile passes false.
            if(callback!=null && showDialogAfterSave) {
                callback.fileSaved();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            if(callback!=null ) {
                callback.fileSaveError();
            }
        } finally {
            try {
                bis.close();
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Both "xls" and "pdf" map to the same extension; any other type leaves it empty, so the name
     * ends in ".". It returns silently when context is null or the save yields null, and it logs
     * any other exception.
     */
    public void sendFile(Context context, byte[] bytes, String fileName, String type) {
        if (context == null) {
            return;
        }
        String str = "";
        switch (type) {
            case "xls":
                str = "xls";
                break;
            case "pdf":
                str = "pdf";
                break;
        }
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("application/pdf");
        try {
            File file = saveFile(bytes, str, fileName, false);
            if (file == null) {
                return;
            }
            emailIntent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(context,
                            "aero.aeron.android.provider", file));
            context.startActivity(Intent.createChooser(emailIntent, "Send " + str + " via..."));
        } catch (Exception e) {
            Log.e(FplPreviewFragment.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Cancels the tracked worker.
     */
    public void destroy() {
        cancelWorker();
    }

    /**
     * callback receives download bytes, or null on failure; fileSaved and fileSaveError report
     * saveFile outcomes.
     */
    public interface Callback {
        void callback(byte[] result);

        void fileSaved();
        void fileSaveError();
    }
}
