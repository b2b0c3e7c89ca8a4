/*
 * Pairs a name with a Trip payload by passing both to BaseBody.
 */
package aero.aeron.samsungaccessory.body;

import aero.aeron.wear.model.Trip;

public class SaveFlightBody extends BaseBody<Trip> {

    public SaveFlightBody(String name, Trip data) {
        super(name, data);
    }
}
