package aero.aeron.api.models;

/**
 * Response whose data holds a summary of totals and counts kept as strings. For the multi-engine
 * and single-engine groups it holds a MeType with one int count per engine type.
 */
public class SummaryResponseModel extends BaseResponse {
    public Summary data;

    public static class Summary {
        public int lastChoise;
        public String total_time;
        public String xc_as_pic;
        public String multi_engine;
        public String total_landings;
        public String pic;
        public String ifr;
        public String landings_night;
        public String night;
        public String takeoffs_night;
        public String multi_pilot;
        public String cross_country;
        public String dual;
        public String single_engine;
        public String landings_day;
        public String instructor;
        public String takeoffs_day;
        public MeType multi_engine_types;
        public MeType single_engine_types;

        /**
         * A non-static inner class, so each instance is tied to an enclosing Summary; its int
         * fields read as zero when unset.
         */
        public class MeType {
            public int turboprop_turboshaft;
            public int jet;
            public int piston;
            public int rocket;
            public int electric;
        }

    }
}
