/*
 * Callback that receives the aircraft an item action refers to.
 */
package aero.aeron.ui.screens.aircrafts;

import aero.aeron.model.Aircraft;

public interface AircraftItemActionsListener {
    void onAircraftClicked(Aircraft aircraft);
}
