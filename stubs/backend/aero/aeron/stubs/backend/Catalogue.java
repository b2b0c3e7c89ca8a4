/*
 * Stand-in for the app's REST backend, which can't be had here: the fixed reference data it serves
 * (airports, the aircraft manufacturer and model catalogue, flight roles, currencies, charge types,
 * approaches, flight rules and the licence dictionary). Small lists of real entries.
 */
package aero.aeron.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalogue {
    /** When the seeded catalogue and airports were last changed, in the server's date format. */
    static final String SEEDED = "2019-05-01 00:00:00";

    /** Same column order as the app's raw airports CSV: id;icao;lat;lon;elev;name;country, then iata;region. */
    static final String AIRPORTS = """
            1;EGLL;51.4706;-0.461941;83;London Heathrow Airport;GB;LHR;EU
            2;EGKK;51.148102;-0.190278;202;London Gatwick Airport;GB;LGW;EU
            3;EGLC;51.505299;0.055278;19;London City Airport;GB;LCY;EU
            4;EGLF;51.2758;-0.776333;238;Farnborough Airport;GB;FAB;EU
            5;EGTK;51.836899;-1.32;270;Oxford Kidlington Airport;GB;OXF;EU
            6;EGBJ;51.894199;-2.16722;101;Gloucestershire Airport;GB;GLO;EU
            7;EGBB;52.453899;-1.748;327;Birmingham International Airport;GB;BHX;EU
            8;EGCC;53.349375;-2.279521;257;Manchester Airport;GB;MAN;EU
            9;EGPH;55.950145;-3.372288;136;Edinburgh Airport;GB;EDI;EU
            10;EIDW;53.421299;-6.27007;242;Dublin Airport;IE;DUB;EU
            11;LFPG;49.012798;2.55;392;Paris Charles de Gaulle Airport;FR;CDG;EU
            12;LFPO;48.7233;2.37944;291;Paris Orly Airport;FR;ORY;EU
            13;LFPN;48.751922;2.106189;538;Toussus-le-Noble Airport;FR;TNF;EU
            14;EDDF;50.033333;8.570556;364;Frankfurt am Main Airport;DE;FRA;EU
            15;EDFE;49.961201;8.64361;384;Frankfurt-Egelsbach Airport;DE;;EU
            16;EDDM;48.353802;11.7861;1487;Munich Airport;DE;MUC;EU
            17;EDDB;52.351389;13.493889;157;Berlin Brandenburg Airport;DE;BER;EU
            18;EHAM;52.308601;4.76389;-11;Amsterdam Airport Schiphol;NL;AMS;EU
            19;EBBR;50.901402;4.48444;184;Brussels Airport;BE;BRU;EU
            20;LSZH;47.464699;8.54917;1416;Zurich Airport;CH;ZRH;EU
            21;LSGG;46.238098;6.10895;1411;Geneva Cointrin International Airport;CH;GVA;EU
            22;LOWW;48.110298;16.5697;600;Vienna International Airport;AT;VIE;EU
            23;LKPR;50.1008;14.26;1247;Vaclav Havel Airport Prague;CZ;PRG;EU
            24;EPWA;52.165699;20.9671;362;Warsaw Chopin Airport;PL;WAW;EU
            25;LEMD;40.471926;-3.56264;1998;Adolfo Suarez Madrid-Barajas Airport;ES;MAD;EU
            26;LEBL;41.2971;2.07846;12;Josep Tarradellas Barcelona-El Prat Airport;ES;BCN;EU
            27;LIRF;41.800278;12.238889;13;Rome Fiumicino Airport;IT;FCO;EU
            28;LPPT;38.7813;-9.13592;374;Lisbon Humberto Delgado Airport;PT;LIS;EU
            29;EKCH;55.617901;12.656;17;Copenhagen Kastrup Airport;DK;CPH;EU
            30;ESSA;59.651901;17.9186;137;Stockholm-Arlanda Airport;SE;ARN;EU
            31;ENGM;60.193901;11.1004;681;Oslo Gardermoen Airport;NO;OSL;EU
            32;EFHK;60.317199;24.963301;179;Helsinki Vantaa Airport;FI;HEL;EU
            33;UKBB;50.345001;30.894699;427;Boryspil International Airport;UA;KBP;EU
            34;KJFK;40.639801;-73.7789;13;John F Kennedy International Airport;US;JFK;NA
            35;KLAX;33.942501;-118.407997;125;Los Angeles International Airport;US;LAX;NA
            36;KVNY;34.209801;-118.489998;802;Van Nuys Airport;US;VNY;NA
            37;KSFO;37.618999;-122.375;13;San Francisco International Airport;US;SFO;NA
            38;KPAO;37.461102;-122.115997;4;Palo Alto Airport;US;PAO;NA
            39;CYYZ;43.6772;-79.6306;569;Toronto Pearson International Airport;CA;YYZ;NA
            40;OMDB;25.2528;55.3644;62;Dubai International Airport;AE;DXB;AS
            41;RJTT;35.552299;139.779999;35;Tokyo Haneda International Airport;JP;HND;AS
            42;YSSY;-33.946098;151.177002;21;Sydney Kingsford Smith International Airport;AU;SYD;OC
            """;

    /** Manufacturer|model:engines:engine kind|... (kinds as the summary's engine-type keys). */
    static final String MODELS = """
            Cessna|152:1:piston|172 Skyhawk:1:piston|182 Skylane:1:piston|208 Caravan:1:turboprop_turboshaft|310:2:piston|525 Citation CJ1:2:jet
            Piper|PA-18 Super Cub:1:piston|PA-28 Cherokee:1:piston|PA-28R Arrow:1:piston|PA-34 Seneca:2:piston|PA-44 Seminole:2:piston
            Diamond|DA20 Katana:1:piston|DA40 Diamond Star:1:piston|DA42 Twin Star:2:piston|DA62:2:piston
            Cirrus|SR20:1:piston|SR22:1:piston|SF50 Vision Jet:1:jet
            Robinson|R22:1:piston|R44:1:piston|R66:1:turboprop_turboshaft
            Beechcraft|Bonanza G36:1:piston|Baron G58:2:piston|King Air 350:2:turboprop_turboshaft
            Pipistrel|Virus SW 121:1:piston|Velis Electro:1:electric
            Airbus|A320:2:jet|H125:1:turboprop_turboshaft
            Boeing|737-800:2:jet
            """;

    /** id|name|pilot function the role logs (pic, copilot, dual, instructor). */
    static final String[] ROLES = {"1|PIC|pic", "2|Co-pilot|copilot", "3|Dual|dual", "4|Instructor|instructor",
            "5|PICUS|pic", "6|Examiner|pic", "7|Safety pilot|copilot"};
    static final String[] CURRENCIES = {"EUR", "USD", "GBP", "CHF", "CZK", "PLN", "SEK", "NOK", "DKK", "CAD", "AUD", "UAH"};
    static final String[] CHARGE_TYPES = {"Landing fee", "Parking fee", "Fuel", "Handling fee", "Navigation fee",
            "Passenger fee", "Hangar fee", "De-icing"};
    static final String[] FLIGHT_RULES = {"VFR", "IFR", "Y (IFR then VFR)", "Z (VFR then IFR)", "Special VFR"};
    static final String[][] APPROACHES = {
            {"Precision", "ILS CAT I", "ILS CAT II", "ILS CAT III", "PAR", "GLS", "RNP APCH LPV"},
            {"Non-precision", "VOR", "VOR/DME", "NDB", "LOC", "RNP APCH LNAV", "SRA"},
            {"APV", "RNP APCH LNAV/VNAV", "APV Baro-VNAV"},
            {"Visual", "Visual approach", "Circling"}};
    static final String[] LICENCE_CAA = {
            "United Kingdom / Civil Aviation Authority (UK CAA)", "Ireland / Irish Aviation Authority (IAA)",
            "Germany / Luftfahrt-Bundesamt (LBA)", "France / Direction generale de l'aviation civile (DGAC)",
            "Switzerland / Federal Office of Civil Aviation (FOCA)", "Austria / Austro Control",
            "Czech Republic / Civil Aviation Authority (CAA CZ)", "Poland / Civil Aviation Authority (ULC)",
            "Spain / Agencia Estatal de Seguridad Aerea (AESA)", "Italy / Ente Nazionale per l'Aviazione Civile (ENAC)",
            "Sweden / Swedish Transport Agency", "Ukraine / State Aviation Service of Ukraine",
            "United States / Federal Aviation Administration (FAA)", "Canada / Transport Canada Civil Aviation (TCCA)",
            "Australia / Civil Aviation Safety Authority (CASA)"};
    static final String[] LICENCE_KIND = {"LAPL(A)", "PPL(A)", "CPL(A)", "ATPL(A)", "MPL", "LAPL(H)", "PPL(H)",
            "CPL(H)", "ATPL(H)", "SPL", "BPL"};
    static final String[] CLASS_RATING_KIND = {"SEP (land)", "SEP (sea)", "MEP (land)", "MEP (sea)", "SET (land)",
            "TMG", "IR(A)", "Night rating", "Aerobatic rating", "Towing rating", "Mountain rating", "FI(A)", "CRI(A)"};
    static final String[] TYPE_RATING_KIND = {"A320", "B737 300-900", "ATR 42/72", "DHC-8", "C525", "EMB 135/145",
            "AS350/EC130", "R22", "R44"};

    final List<JsonObject> airports = new ArrayList<>();
    final Map<String, JsonObject> airportById = new HashMap<>(), airportByIcao = new HashMap<>();
    final Map<String, JsonObject> manufacturers = new LinkedHashMap<>(), models = new LinkedHashMap<>();
    /** Per model id: {engines, engine kind}; kept out of the model JSON the app gets. */
    final Map<String, String[]> engines = new HashMap<>();
    final Map<String, String> roleFunction = new HashMap<>();

    Catalogue() {
        for (String line : AIRPORTS.strip().split("\n")) {
            String[] c = line.split(";");
            JsonObject a = BackendServer.obj("id", c[0], "icao", c[1], "latitude", c[2], "longitude", c[3], "elevation", c[4],
                    "name", c[5], "country", c[6], "iata", c[7], "region", c[8]);
            airports.add(a);
            airportById.put(c[0], a);
            airportByIcao.put(c[1], a);
        }
        int modelId = 1;
        for (String line : MODELS.strip().split("\n")) {
            String[] c = line.split("\\|");
            JsonObject m = pair(String.valueOf(manufacturers.size() + 1), c[0]);
            manufacturers.put(m.get("id").getAsString(), m);
            for (int i = 1; i < c.length; i++) {
                String[] e = c[i].split(":");
                JsonObject model = pair(String.valueOf(modelId++), e[0]);
                model.add("manufacturer", m.deepCopy());
                models.put(model.get("id").getAsString(), model);
                engines.put(model.get("id").getAsString(), new String[]{e[1], e[2]});
            }
        }
        for (String r : ROLES) roleFunction.put(r.split("\\|")[0], r.split("\\|")[2]);
    }

    JsonObject airport(String idOrIcao) {
        if (idOrIcao == null) return null;
        JsonObject a = airportByIcao.get(idOrIcao.toUpperCase());
        return a != null ? a : airportById.get(idOrIcao);
    }

    static JsonObject pair(String id, String name) {
        return BackendServer.obj("id", id, "name", name);
    }

    /** {id, name} entries; "id|name|..." entries keep their id, plain names are numbered from 1. */
    static JsonArray pairs(String[] names) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            String[] c = names[i].split("\\|");
            a.add(c.length > 1 ? pair(c[0], c[1]) : pair(String.valueOf(i + 1), names[i]));
        }
        return a;
    }

    JsonArray approaches() {
        JsonArray out = new JsonArray();
        int id = 1;
        for (String[] cat : APPROACHES) {
            JsonArray values = new JsonArray();
            for (int i = 1; i < cat.length; i++) values.add(pair(String.valueOf(id++), cat[i]));
            out.add(BackendServer.obj("category_name", cat[0], "values", values));
        }
        return out;
    }

    JsonObject licenceDictionary() {
        return BackendServer.obj("licence_caa", LICENCE_CAA, "licence_kind", LICENCE_KIND,
                "class_rating_kind", CLASS_RATING_KIND, "type_rating_kind", TYPE_RATING_KIND);
    }
}
