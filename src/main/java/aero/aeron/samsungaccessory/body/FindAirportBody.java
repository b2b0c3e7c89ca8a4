/*
 * Pairs a name with a latitude and longitude payload and passes both to BaseBody. Data has getters
 * but no setters or constructor arguments, and its coordinates start at 0.0.
 */
package aero.aeron.samsungaccessory.body;

public class FindAirportBody extends BaseBody<FindAirportBody.Data> {

    public static class Data {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    public FindAirportBody(String name, Data data) {
        super(name, data);
    }
}
