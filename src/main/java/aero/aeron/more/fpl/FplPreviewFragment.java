/*
 * Shows a flight plan template as a PDF and lets the user print or send it. The template comes
 * from the arguments under "fpl_template". showPdf left-pads the cruising speed number and the
 * level with zeros to four characters, then asks DocDownloader for the PDF bytes unless they are
 * already held. The download callback stores the bytes in outputBytes and renders them. Viewing,
 * printing and sending all use those same bytes, so printing does nothing until a download has
 * arrived. A completed load reveals the print and send controls and hides the loader.
 */
package aero.aeron.more.fpl;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.TemplateFPLResponse;
import aero.aeron.more.fpl.adapters.PdfDocumentAdapter;
import aero.aeron.more.fpl.adapters.PrintJobMonitorService;
import aero.aeron.utils.DocDownloader;
import aero.aeron.utils.GeneralUtils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class FplPreviewFragment extends Fragment implements OnLoadCompleteListener, OnPageErrorListener, OnErrorListener {

    /**
     * Target width used for both the cruising speed digits and the level.
     */
    private static final int CRUISING_SPEED_SIZE = 4;

    @BindView(R.id.pdf_view)
    PDFView pdfView;
    @BindView(R.id.ll_print_send)
    LinearLayout containerPrintSend;
    @BindView(R.id.container_fpl_loader)
    FrameLayout containerFplLoader;

    private InputStream inputStreamToView;
    private InputStream inputStreamToPrint;
    private InputStream inputStreamToSend;
    private TemplateFPLResponse.FPL fpl;
    private PrintManager mgr = null;
    private DocDownloader docDownloader;
    private MainActivity activity;
    private Resources resources;
    private String errorMsg, vfr;
    /**
     * This field outlives the view, so when the view is recreated showPdf renders these bytes
     * again instead of downloading.
     */
    private byte[] outputBytes;

    @OnClick(R.id.iv_close)
    void closeClicked() {
        activity.onBackPressed();
    }

    @OnClick(R.id.print)
    void printClicked() {
        printDoc();
    }

    @OnClick(R.id.send)
    void sendClicked() {
        if (docDownloader != null) {
            docDownloader.sendFile(getContext(), outputBytes, "fpl", "pdf");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        resources = getResources();
        errorMsg = resources.getString(R.string.something_went_wrong);

        mgr = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        vfr = resources.getString(R.string.vfr);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fpl_preview, container, false);
        ButterKnife.bind(this, v);
        activity.showMenu(false);

        // A new downloader is created for each view and destroyed in onDestroyView.
        docDownloader = new DocDownloader(GeneralUtils.getToken(getContext()), docDownloaderCallback);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must run before showPdf, which returns early while fpl is null.
        unpackBundle();
        showPdf();
    }

    private DocDownloader.Callback docDownloaderCallback = new DocDownloader.Callback() {
        @Override
        public void callback(byte[] bytes) {
            outputBytes = bytes;
            formInputs();
        }

        @Override
        public void fileSaved() {
            GeneralUtils.showToast(getContext(), "File successfully saved!");
        }

        @Override
        public void fileSaveError() {
            GeneralUtils.showToast(getContext(), "Error while saving file.");
        }
    };

    private void unpackBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) return;

        fpl = bundle.getParcelable("fpl_template");
    }

    private void showPdf() {
        if (fpl == null) return;

        // Expects a unit and a number separated by one space; for example "N 120" gives prefix "N"
        // and suffix "120", which becomes "N0120". Any other number of parts is left unchanged.
        String[] cruisingSpeedArr = fpl.getCruisingSpeed().split(" ");

        if (cruisingSpeedArr.length == 2) {
            String cruisingSpeedPrefix = cruisingSpeedArr[0];
            String cruisingSpeedSuffix = cruisingSpeedArr[1];

            // A suffix longer than four is not padded, but the space is still dropped: "K 12345"
            // becomes "K12345".
            if (cruisingSpeedSuffix.length() != CRUISING_SPEED_SIZE) {

                cruisingSpeedPrefix += increaseLengthWithZero(cruisingSpeedSuffix);
                // This changes the fpl object itself, so a later call sees "N0120", which has no
                // space and is left alone.
                fpl.setCruisingSpeed(cruisingSpeedPrefix);
            }
        }

        String levelUnit = fpl.getLevelUnit();
        String level = fpl.getLevel();

        // VFR levels are not padded; for any other unit a level of "45" becomes "0045".
        if (!levelUnit.equals(vfr) && level.length() != CRUISING_SPEED_SIZE) {
            String updatedLevel = increaseLengthWithZero(level);
            fpl.setLevel(updatedLevel);
        }

        if (outputBytes == null) {
            docDownloader.getPdfFpl(fpl);
        } else {
            formInputs();
        }
    }

    /**
     * Adds zeros until the string is four characters long; a string that is already four or longer
     * is returned unchanged.
     */
    private String increaseLengthWithZero(String initialStr) {
        String zeros = "";
        for (int i = 0; i < CRUISING_SPEED_SIZE - initialStr.length(); i++) {
            zeros += "0";
        }

        return zeros + initialStr;
    }

    private void formInputs() {
        if (outputBytes == null) return;

        // A new stream is made for each render, because a stream can be read only once.
        inputStreamToView = new ByteArrayInputStream(outputBytes);

        pdfView.fromStream(inputStreamToView)
                .onError(this)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getContext()))
                .onPageError(this)
                .load();
    }

    private PrintJob printDoc() {
        if (outputBytes == null) return null;

        inputStreamToPrint = new ByteArrayInputStream(outputBytes);

        // Starts the print monitor service before handing the job to the print manager.
        activity.startService(new Intent(getContext(), PrintJobMonitorService.class));

        // printClicked ignores the returned job.
        return mgr.print("fpl_pdf", new PdfDocumentAdapter(getContext(), inputStreamToPrint),
                new PrintAttributes.Builder().build());
    }


    @Override
    public void loadComplete(int nbPages) {
        Toast.makeText(getContext(), "Load complete", Toast.LENGTH_LONG).show();
        // The print and send controls appear only after the PDF has rendered.
        containerPrintSend.setVisibility(View.VISIBLE);
        containerFplLoader.setVisibility(View.GONE);
    }

    /**
     * Page errors show a general message, while onError shows the error's own message.
     */
    @Override
    public void onPageError(int page, Throwable error) {
        GeneralUtils.showToast(getContext(), errorMsg);
    }

    @Override
    public void onError(Throwable error) {
        GeneralUtils.showToast(getContext(), error.getMessage());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (docDownloader != null) docDownloader.destroy();
    }
}
