/*
 * Binds a list of licence records to rows of licence_item_layout, and the set of sub-rows shown
 * depends on each record's type string. Because holders are recycled, onBindViewHolder first hides
 * every optional sub-row. One show method then makes its own rows visible and fills them, and each
 * of the four ends with checkIfValid, which colours the validity date and shows a warning by time
 * left to expiry. Tapping a row clears the shared LicencePresenter singleton, loads the tapped
 * record into it and opens AddOrEditLicenceFragment in edit mode through the activity.
 */
package aero.aeron.licence;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.LicenceResponseModel;
import aero.aeron.utils.TimeUtils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LicencesAdapter extends RecyclerView.Adapter<LicencesAdapter.ViewHolder> {

    private final MainActivity activity;
    /**
     * Rows come straight from this list as passed in; getItemCount returns its size.
     */
    private final List<LicenceResponseModel.LicenceModel> list;
    /**
     * Taken once from the constructor's context; checkIfValid reads colours and message strings
     * from it.
     */
    private final Resources resources;


    public LicencesAdapter(Context context, MainActivity activity, List<LicenceResponseModel.LicenceModel> list) {
        this.list = list;
        this.activity = activity;
        this.resources = context.getResources();
    }

    @Override
    public LicencesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params from the XML apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.licence_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LicencesAdapter.ViewHolder holder, int position) {
        final LicenceResponseModel.LicenceModel item = list.get(position);
        // A null record returns before hideAll, so the holder keeps whatever it showed for its
        // last position, click listener included.
        if (item == null) return;
        // Hiding first is needed because a recycled holder may still show rows from another type,
        // for example a rating's description row reused for a licence.
        hideAll(holder);

        // With a null type the optional rows are already hidden, but kind and type texts and the
        // click listener stay as last bound.
        if (item.getType() == null) return;
        // A type string matching no case still gets a click listener below, with only kind and
        // type texts left from the previous binding.
        switch (item.getType()) {
            case "licence":
                showLicence(item, holder);
                break;
            case "medical":
                showMedical(item, holder);
                break;
            case "rating":
                showRating(item, holder);
                break;
            case "endor":
                showEndor(item, holder);
                break;
        }

        // Set on every bind so the listener replaces the one from the holder's earlier position;
        // item is captured final for the anonymous class.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();

                args.putBoolean("IS_EDIT_MODE", true);
                // The presenter is shared, so it is erased before the tapped record is set, and
                // the fragment gets IS_EDIT_MODE true in its arguments.
                LicencePresenter.getInstance().eraseLicence();
                LicencePresenter.getInstance().setLicence(item);
                AddOrEditLicenceFragment fragment = new AddOrEditLicenceFragment();
                fragment.setArguments(args);
                activity.addFragment(fragment, true);
            }
        });
    }

    /**
     * Endorsements show only kind, a type-rating label and the validity date, and reuse the rating
     * expiry messages.
     */
    private void showEndor(LicenceResponseModel.LicenceModel item, ViewHolder holder) {
        holder.kindName.setText(item.kind);
        holder.typeName.setText(R.string.type_rating);
        holder.validRootLayout.setVisibility(View.VISIBLE);
        holder.validName.setText(LicencePresenter.getInstance().reparseDate(item.valid_to));

        checkIfValid(item, holder, R.string.rating_expired, R.string.rating_expires_soon);
    }

    /**
     * Ratings add description and CAA rows to the validity date; issue date and number stay
     * hidden.
     */
    private void showRating(LicenceResponseModel.LicenceModel item, ViewHolder holder) {
        holder.kindName.setText(item.kind);
        holder.typeName.setText(R.string.class_rating);
        holder.descriptionRootLayout.setVisibility(View.VISIBLE);
        holder.descriptionName.setText(item.description);
        holder.caaRootLayout.setVisibility(View.VISIBLE);
        holder.caaName.setText(item.caa);
        holder.validRootLayout.setVisibility(View.VISIBLE);
        holder.validName.setText(LicencePresenter.getInstance().reparseDate(item.valid_to));

        checkIfValid(item, holder, R.string.rating_expired, R.string.rating_expires_soon);
    }

    /**
     * Licences show CAA, number, issue and validity; fields are read directly while showMedical
     * uses the getters.
     */
    private void showLicence(LicenceResponseModel.LicenceModel item, ViewHolder holder) {
        holder.kindName.setText(item.kind);
        holder.typeName.setText(R.string.licence_capitalized);
        holder.caaRootLayout.setVisibility(View.VISIBLE);
        holder.caaName.setText(item.caa);
        holder.numberRootLayout.setVisibility(View.VISIBLE);
        holder.numberName.setText(item.number);
        holder.issueRootLayout.setVisibility(View.VISIBLE);
        holder.issueName.setText(LicencePresenter.getInstance().reparseDate(item.issue_date));
        holder.validRootLayout.setVisibility(View.VISIBLE);
        holder.validName.setText(LicencePresenter.getInstance().reparseDate(item.valid_to));

        checkIfValid(item, holder, R.string.licence_expired, R.string.licence_expires_soon);
    }

    /**
     * Converts valid_to to milliseconds, asks TimeUtils for a status code and styles the validity
     * date from it; error and expiresSoon are string resource ids chosen by the caller. A code
     * outside 0 to 2 matches no case, so the message stays hidden by hideAll but the date colour
     * stays as the holder's last binding left it.
     */
    private void checkIfValid(LicenceResponseModel.LicenceModel item, ViewHolder holder,
                              int error, int expiresSoon) {
        // 2 - valid, 1 - expires soon, 0 - expired
        switch (TimeUtils.checkIfLessThenThreeMonth(TimeUtils.convertDateToMillis(item.getValid_to()))){
            case 2:
                holder.validName.setTextColor(resources.getColor(R.color.semi_black_text_color));
                holder.licenceExpired.setVisibility(View.GONE);
                break;
            case 1:
                holder.validName.setTextColor(resources.getColor(R.color.licence_expires_soon));
                holder.licenceExpired.setVisibility(View.VISIBLE);
                // Selected is false here and true for expired, so any state-based styling on the
                // message view can tell the two states apart.
                holder.licenceExpired.setSelected(false);
                holder.licenceExpired.setText(resources.getString(expiresSoon));
                break;
            case 0:
                holder.validName.setTextColor(resources.getColor(R.color.licence_expired));
                holder.licenceExpired.setVisibility(View.VISIBLE);
                holder.licenceExpired.setSelected(true);
                holder.licenceExpired.setText(resources.getString(error));
                break;
        }
    }

    /**
     * The kind row shows the medical class here instead of the kind field.
     */
    private void showMedical(LicenceResponseModel.LicenceModel item, ViewHolder holder) {
        holder.kindName.setText(item.getMedicalClass());
        holder.typeName.setText(R.string.medical_license);
        holder.caaRootLayout.setVisibility(View.VISIBLE);
        holder.caaName.setText(item.getCaa());
        holder.numberRootLayout.setVisibility(View.VISIBLE);
        holder.numberName.setText(item.getNumber());
        holder.issueRootLayout.setVisibility(View.VISIBLE);
        holder.issueName.setText(LicencePresenter.getInstance().reparseDate(item.getIssue_date()));
        holder.validRootLayout.setVisibility(View.VISIBLE);
        holder.validName.setText(LicencePresenter.getInstance().reparseDate(item.getValid_to()));

        checkIfValid(item, holder, R.string.certificate_expired, R.string.certificate_expires_soon);
    }

    /**
     * Only the optional rows and the expiry message are reset; kind and type texts are overwritten
     * by every show method, and checkIfValid sets the date colour.
     */
    private void hideAll(ViewHolder holder) {
        holder.descriptionRootLayout.setVisibility(View.GONE);
        holder.validRootLayout.setVisibility(View.GONE);
        holder.issueRootLayout.setVisibility(View.GONE);
        holder.numberRootLayout.setVisibility(View.GONE);
        holder.caaRootLayout.setVisibility(View.GONE);
        holder.licenceExpired.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row so binding does no searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView kindName;
        TextView typeName;
        TextView caaName;
        TextView validName;
        TextView numberName;
        TextView issueName;
        TextView descriptionName;
        TextView licenceExpired;

        View caaRootLayout;
        View validRootLayout;
        View numberRootLayout;
        View issueRootLayout;
        View descriptionRootLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            kindName = itemView.findViewById(R.id.kind_name);
            // Selecting a TextView is what lets marquee ellipsizing scroll, where the layout sets
            // it.
            kindName.setSelected(true);
            typeName = itemView.findViewById(R.id.type_name);

            caaRootLayout = itemView.findViewById(R.id.caa_root_layout);
            caaName = itemView.findViewById(R.id.caa_name);
            
            numberRootLayout = itemView.findViewById(R.id.number_root_layout);
            numberName = itemView.findViewById(R.id.number_name);
            
            issueRootLayout = itemView.findViewById(R.id.issue_root_layout);
            issueName = itemView.findViewById(R.id.issue_name);
            
            validRootLayout = itemView.findViewById(R.id.valid_root_layout);
            validName = itemView.findViewById(R.id.valid_name);

            descriptionRootLayout = itemView.findViewById(R.id.description_root_layout);
            descriptionName = itemView.findViewById(R.id.description_name);

            // The view with id msg_expired shows both the expired and the expires-soon text.
            licenceExpired = itemView.findViewById(R.id.msg_expired);
        }
    }
}
