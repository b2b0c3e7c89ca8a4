/*
 * Callbacks that a summary request uses to deliver its result or an error message.
 */
package aero.aeron.profile;

import aero.aeron.api.models.SummaryResponseModel;

interface SummaryListener {

    void onSummaryReceived(SummaryResponseModel.Summary summary);

    void onErrorReceivingSummary(String error);
}
