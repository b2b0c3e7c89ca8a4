/*
 * Downloads a logbook document through DocDownloader and shows it: a PDF is rendered in a PDFView
 * with a send action, and a spreadsheet is saved to a file with open and send actions.
 * onCreateView reads the arguments and builds the downloader around the callback field.
 * onViewCreated wires the buttons, then either reports missing arguments, starts the request, or
 * redraws bytes already held. The callback stores the bytes, saves a spreadsheet at once and hands
 * off to showDocument; the PDF listener methods then hide the loader or swap the view for an error
 * message. outputBytes and savedFile live as long as the fragment, while the downloader is
 * destroyed with each view.
 */
package aero.aeron.flights;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.utils.DocDownloader;
import aero.aeron.utils.TimeUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;

/**
 * The pilot logbook built by the server in the form named by "form_type_args" ("EASA" or "FAA")
 * and the format named by "doc_type_args" ("pdf" or "xls"). A PDF is shown in place and can be
 * sent; a spreadsheet cannot be previewed, so it is saved and offered to open or send.
 */
public class LogbookPreviewFragment extends Fragment implements OnLoadCompleteListener, OnErrorListener {

    /**
     * Set by a cast in onCreateView, so the fragment only works when hosted by MainActivity.
     */
    private MainActivity activity;
    private String formType;
    private String docType;

    private PDFView pdfView;
    private View loader;
    private TextView message;
    private View actions;
    private View open;

    private DocDownloader docDownloader;
    /**
     * Null until a download succeeds; a non-null value is what makes onViewCreated redraw instead
     * of requesting again.
     */
    private byte[] outputBytes;
    /**
     * Set only for spreadsheets, and reset to null when fileSaveError is reported; null hides the
     * open button and shows the save error.
     */
    private File savedFile;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        activity.showMenu(false);
        Bundle args = getArguments();
        if (args != null) {
            // Either key may be absent, and a null in either makes onViewCreated show the error
            // message instead of requesting.
            formType = args.getString("form_type_args");
            docType = args.getString("doc_type_args");
        }

        View v = inflater.inflate(R.layout.logbook_preview_fragment_layout, container, false);
        pdfView = v.findViewById(R.id.logbook_pdf_view);
        loader = v.findViewById(R.id.container_logbook_loader);
        message = v.findViewById(R.id.logbook_message);
        actions = v.findViewById(R.id.ll_logbook_actions);
        open = v.findViewById(R.id.open_logbook);
        ((TextView) v.findViewById(R.id.title)).setText(getString(R.string.logbook_preview_title, formType == null ? "" : formType));

        // Rebuilt with each view; outputBytes outlives it, so a recreated view does not download
        // again.
        docDownloader = new DocDownloader(activity.getToken(), docDownloaderCallback);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        view.findViewById(R.id.send_logbook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping send while the download is still running does nothing; the file name
                // takes the date at the moment of the tap.
                if (outputBytes != null) docDownloader.sendFile(getContext(), outputBytes, getFileName(), docType);
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSavedFile();
            }
        });

        // Without a form type the server request cannot be built, so nothing is fetched.
        if (formType == null || docType == null) {
            showMessage(R.string.something_went_wrong);
        } else if (outputBytes == null) {
            // isExcel decides which format is requested, and the result arrives later in
            // docDownloaderCallback.
            docDownloader.getFlightLog(formType, isExcel());
        } else {
            showDocument();
        }
    }

    private boolean isExcel() {
        // Any docType other than "xls", including "pdf", takes the PDF path; the literal as
        // receiver keeps a null docType from throwing.
        return "xls".equals(docType);
    }

    /**
     * For example "logbook_EASA_05032024".
     */
    private String getFileName() {
        // Built fresh on each call, so the saved file and a later send can carry different dates
        // if the day changes between them.
        return "logbook_" + formType + "_" + TimeUtils.convertMillisToDateForFileName(System.currentTimeMillis());
    }

    private final DocDownloader.Callback docDownloaderCallback = new DocDownloader.Callback() {
        @Override
        public void callback(byte[] bytes) {
            // The downloader gives null for any failure.
            if (bytes == null) {
                showMessage(R.string.something_went_wrong);
                return;
            }
            outputBytes = bytes;
            if (isExcel()) {
                // Saved before showDocument runs so that the message can show the saved path, or
                // the save error when this returns null.
                savedFile = docDownloader.saveFile(outputBytes, "xls", getFileName(), true);
            }
            showDocument();
        }

        @Override
        public void fileSaved() {
            Toast.makeText(activity, R.string.logbook_preview_file_saved, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void fileSaveError() {
            savedFile = null;
            Toast.makeText(activity, R.string.logbook_preview_save_error, Toast.LENGTH_SHORT).show();
        }
    };

    private void showDocument() {
        if (isExcel()) {
            loader.setVisibility(View.GONE);
            message.setVisibility(View.VISIBLE);
            message.setText(savedFile == null ? getString(R.string.logbook_preview_save_error)
                    : getString(R.string.logbook_preview_xls_saved_to, savedFile.getAbsolutePath()));
            // Opening needs a file on disk, so only the send action is left when saving failed.
            open.setVisibility(savedFile == null ? View.GONE : View.VISIBLE);
            actions.setVisibility(View.VISIBLE);
            return;
        }
        pdfView.setVisibility(View.VISIBLE);
        // Rendering finishes asynchronously; the loader stays visible until loadComplete or
        // onError is called back on this fragment.
        pdfView.fromBytes(outputBytes)
                .onLoad(this)
                .onError(this)
                .scrollHandle(new DefaultScrollHandle(getContext()))
                .load();
    }

    private void showMessage(int stringId) {
        loader.setVisibility(View.GONE);
        message.setVisibility(View.VISIBLE);
        message.setText(stringId);
    }

    /**
     * Hands the saved spreadsheet to any app that views it, through the app's file provider.
     */
    private void openSavedFile() {
        if (savedFile == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared for the app, otherwise getUriForFile
        // throws instead of returning a URI.
        intent.setDataAndType(FileProvider.getUriForFile(activity, "aero.aeron.android.provider", savedFile),
                "application/vnd.ms-excel");
        // Without this grant the receiving app cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Raised when no installed app handles the spreadsheet type.
            Toast.makeText(activity, R.string.logbook_preview_no_app, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        // The send button appears only once the PDF has rendered.
        loader.setVisibility(View.GONE);
        actions.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable error) {
        // Hides the partly loaded view so the error message is not covered.
        pdfView.setVisibility(View.GONE);
        showMessage(R.string.something_went_wrong);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new downloader is built in the next onCreateView, while outputBytes and savedFile are
        // kept.
        if (docDownloader != null) docDownloader.destroy();
    }
}
