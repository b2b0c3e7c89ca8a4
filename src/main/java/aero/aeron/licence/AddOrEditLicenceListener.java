/*
 * Callback the presenter fires after clearing the edited licence, so the form resets its views.
 */
package aero.aeron.licence;

public interface AddOrEditLicenceListener
{
    void onSetDefaultViewValues();
}
