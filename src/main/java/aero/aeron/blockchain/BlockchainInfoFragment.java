/*
 * Shows a web page in a WebView after replacing the hosting activity's toolbar contents with a
 * titled bar whose close button pops the back stack. onCreate builds that toolbar, onCreateView
 * stores the "blockchain_url" argument in url, and onViewCreated loads it, so the argument has to
 * be set before the view is created.
 */
package aero.aeron.blockchain;

import aero.aeron.MainActivity;
import aero.aeron.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class BlockchainInfoFragment extends Fragment {

    /**
     * Cast from getActivity() in onCreate, so this fragment only works when hosted by
     * MainActivity.
     */
    private MainActivity activity;

    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity)getActivity();

        // Cleared first so the toolbar holds only this title bar and not the previous screen's
        // views.
        activity.getToolbar().removeAllViews();
        View rootContainer = activity.getLayoutInflater().inflate(
                R.layout.add_or_edit_aircraft_toolbar_layout,
                null,
                false);

        TextView title = rootContainer.findViewById(R.id.add_or_edit_fragment_toolbar_title);
        title.setText(R.string.blockchain_info);
        rootContainer.findViewById(R.id.close_fragment_button_add_or_edit_fragment)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.getSupportFragmentManager().popBackStack();
                    }
                });
        activity.getToolbar().addView(rootContainer);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle extras = getArguments();

        if (extras != null) {
            // Stays null when no arguments were passed.
            url = extras.getString("blockchain_url");
        }

        return inflater.inflate(R.layout.blockchain_info_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        WebView myWebView = (WebView) view.findViewById(R.id.blockchain_webview);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an external browser.
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.loadUrl(url);
    }
}
