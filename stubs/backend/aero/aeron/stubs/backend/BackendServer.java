/*
 * Stand-in for the app's REST backend, which can't be had here: a small HTTP server on loopback that
 * answers every endpoint of api/API.java and utils/DocDownloader.java from data kept in memory (users,
 * tokens, profile, flights, aircraft, passengers, licences, flight-plan templates), with the reference
 * data of Catalogue and the totals and documents of Logbook.
 * Use: s = BackendServer.start(0) (0 = any free port), base URL s.baseUrl() = "http://127.0.0.1:PORT/",
 * s.stop(). Alone: java aero.aeron.stubs.backend.BackendServer [port] (or -Dbackend.port=, default 8080).
 * API answers: HTTP 200, {"result":bool,"error":{"msg":...},"data":...}; documents: raw PDF/XLS bytes.
 */
package aero.aeron.stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    static final String SESSION_EXPIRED = "Your session is expired or invalid";
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String JSON = "application/json; charset=utf-8", EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    /** Trip fields that only the phone keeps (its Room row, views and flags); not stored here. */
    private static final String[] LOCAL_TRIP_FIELDS = {"token", "logs", "innerLogs", "flightBean", "isTripSend",
            "make_update", "deleted", "aircraft", "role", "arrivalLocation", "departureLocation", "arrivalAirport",
            "departureAirport", "arrivalAirportId", "departureAirportId", "tripTimeStart", "tripTimeFinish"};

    /** A refused call, answered as result false with this message (texts the app's ServerMessages knows). */
    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    record Part(String name, String type, byte[] bytes) {}

    /** A request's parameters: the JSON body, or the form / multipart text fields as strings. */
    static final class Req {
        final JsonObject p = new JsonObject();
        final Map<String, Part> files = new HashMap<>();

        String s(String key) {
            return str(p, key);
        }

        String need(String key) {
            check(!blank(s(key)), "Not enough parameters");
            return s(key).trim();
        }
    }

    static final class User {
        final int id;
        String email, password, fullName, phone, birthday, country, photo, facebookToken, googleToken, emailCode, wallet;
        final Map<String, JsonObject> flights = new LinkedHashMap<>(), aircraft = new LinkedHashMap<>(),
                pax = new LinkedHashMap<>(), licences = new LinkedHashMap<>(), fpls = new LinkedHashMap<>();

        User(int id) {
            this.id = id;
        }
    }

    final Catalogue cat = new Catalogue();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Part> files = new HashMap<>();
    /** The last e-mail sent to each address; each is also printed, for whoever runs the stand-in by hand. */
    private final Map<String, String> mails = new HashMap<>();
    /** Endpoint name to handler; a handler returns the answer's data (JsonElement or null) or a Part (a document). */
    private final Map<String, Function<Req, Object>> api = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private long seq;
    private volatile boolean unreachable;

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8080"));
        System.out.println("Backend stand-in listening at " + start(port).baseUrl());
    }

    /** "http://127.0.0.1:PORT/", the value for the app's base URL. */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For tests: while set, every call is cut off unanswered, as when the phone has lost its network. */
    public void setUnreachable(boolean unreachable) {
        this.unreachable = unreachable;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private BackendServer(int port) throws IOException {
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + port() + "/";
    }

    /** An endpoint for a signed-in user: the token is checked before the handler runs. */
    private void my(String path, BiFunction<User, Req, Object> handler) {
        api.put(path, r -> handler.apply(auth(r), r));
    }

    private void routes() {
        api.put("user-register", this::register);
        api.put("user-login", r -> {
            User u = byEmail(r.s("email"));
            check(u != null && u.password != null && u.password.equals(r.s("password")), "Invalid email or password");
            return session(u);
        });
        api.put("social-auth", this::socialAuth);
        api.put("password-reset", r -> {
            check(!blank(r.s("email")), "Email needed");
            User u = byEmail(r.s("email"));
            check(u != null, "User not found");
            u.password = String.format("%08d", random.nextInt(100_000_000));
            mail(u.email, "Your password was reset. Your new password: " + u.password);
            return null;
        });
        my("user-get-profile", (u, r) -> profile(u));
        my("user-update-profile", this::updateProfile);
        my("user-update-email-send-code", (u, r) -> {
            u.emailCode = String.format("%04d", random.nextInt(10000));
            mail(u.email, "Your code to change the e-mail: " + u.emailCode);
            return GSON.toJsonTree(u.emailCode);
        });
        my("user-update-email", this::updateEmail);
        my("user-update-password", (u, r) -> {
            String next = r.need("password_new");
            check(Objects.equals(u.password, r.s("password_old")), "Wrong password");
            check(next.equals(r.s("password_new_retype")), "Password do not match");
            u.password = next;
            return null;
        });
        my("user-delete", (u, r) -> {
            users.remove(u);
            tokens.values().removeIf(x -> x == u);
            return null;
        });
        my("user-get-flights", (u, r) -> Logbook.summary(this, u, r.s("from"), r.s("to")));

        my("flight", (u, r) -> values(u.flights.values()));
        my("flight-update", this::saveFlight);
        my("flight-delete", (u, r) -> remove(u.flights, r.need("id"), "Not found"));

        // Sorted by name, as the app's sticky-header list groups consecutive names by first letter.
        api.put("aircraft-manufacturers", r -> values(changedSince(r.s("update"))
                ? cat.manufacturers.values().stream().sorted(Comparator.comparing(m -> str(m, "name"))).toList() : List.of()));
        api.put("aircraft-models", r -> {
            String m = r.s("manufacturer");
            check(!blank(m), "Choose manufacturer first");
            check(cat.manufacturers.containsKey(m), "Not found");
            return values(cat.models.values().stream().filter(x -> m.equals(str(x.getAsJsonObject("manufacturer"), "id"))).toList());
        });
        my("aircraft", (u, r) -> values(u.aircraft.values().stream().map(a -> aircraftJson(u, a)).toList()));
        my("aircraft-add", (u, r) -> saveAircraft(u, r, true));
        my("aircraft-update", (u, r) -> saveAircraft(u, r, false));
        my("aircraft-delete", (u, r) -> {
            String id = r.need("id");
            check(u.aircraft.containsKey(id), "Not found");
            check(u.flights.values().stream().noneMatch(f -> id.equals(str(f, "aircraft_id"))), "Cannot delete aircraft with flights");
            return remove(u.aircraft, id, "Not found");
        });

        my("pax", (u, r) -> values(u.pax.values()));
        my("pax-update", this::savePax);
        my("pax-delete", (u, r) -> {
            String id = r.need("id");
            check(u.pax.containsKey(id), "Not found");
            for (JsonObject f : u.flights.values())
                check(!(str(f, "crew") + str(f, "pax")).matches("(?s).*\"pax_id\":\"?" + Pattern.quote(id) + "\"?[,}].*"),
                        "Cannot delete pax with flight");
            return remove(u.pax, id, "Not found");
        });

        my("get-licence", (u, r) -> values(u.licences.values()));
        my("add-licence", this::saveLicence);
        my("delete-licence", (u, r) -> remove(u.licences, r.need("id"), "No id license found"));
        api.put("get-licence-dictionary", r -> cat.licenceDictionary());

        my("flp-template-list", (u, r) -> obj("list", values(u.fpls.values())));
        my("save-flp-template", this::saveFpl);
        my("remove-flp-template", (u, r) -> remove(u.fpls, r.need("id"), "Template not found"));

        my("airports", (u, r) -> {
            int start = Math.max(0, (int) Logbook.num(r.s("start")));
            int limit = blank(r.s("limit")) ? 300 : Math.max(1, (int) Logbook.num(r.s("limit")));
            List<JsonObject> changed = changedSince(r.s("updated")) ? cat.airports : List.of();
            return obj("total", String.valueOf(changed.size()), "updated", Catalogue.SEEDED,
                    "list", values(changed.subList(Math.min(start, changed.size()), Math.min(changed.size(), start + limit))));
        });
        api.put("util-flight-roles", r -> Catalogue.pairs(Catalogue.ROLES));
        api.put("util-currencies", r -> Catalogue.pairs(Catalogue.CURRENCIES));
        api.put("util-charge-types", r -> Catalogue.pairs(Catalogue.CHARGE_TYPES));
        my("approach", (u, r) -> cat.approaches());
        my("flight-rules", (u, r) -> Catalogue.pairs(Catalogue.FLIGHT_RULES));

        my("pdf-flp", (u, r) -> {
            JsonObject fpl;
            try {
                fpl = JsonParser.parseString(r.need("fpl")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail("Not enough parameters");
            }
            check(!blank(str(fpl, "aircraft_identification")), "No aircraft identification provided");
            return new Part("flight-plan.pdf", "application/pdf", Logbook.fplPdf(fpl));
        });
        my("pdf-pilot-logbook", (u, r) -> logbook(u, r, false));
        my("exel-pilot-logbook", (u, r) -> logbook(u, r, true));
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (unreachable) {
                ex.sendResponseHeaders(200, 1);
                return;
            }
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Function<Req, Object> handler = api.get(path);
            if (handler == null) {
                Part f;
                synchronized (this) {
                    f = path.startsWith("files/") ? files.get(path.substring(6)) : null;
                }
                if (f == null) send(ex, 404, JSON, envelope(false, "Not found", null));
                else send(ex, 200, f.type(), f.bytes());
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            try {
                Req r = parse(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestURI().getRawQuery(), body);
                synchronized (this) {
                    Object answer = handler.apply(r);
                    if (answer instanceof Part doc) send(ex, 200, doc.type(), doc.bytes());
                    else send(ex, 200, JSON, envelope(true, "", (JsonElement) answer));
                }
            } catch (Fail f) {
                send(ex, 200, JSON, envelope(false, f.getMessage(), null));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, JSON, envelope(false, "Operation failed", null));
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(boolean ok, String msg, JsonElement data) {
        return GSON.toJson(obj("result", ok, "error", obj("msg", msg), "data", data)).getBytes(UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    static Req parse(String contentType, String query, byte[] body) {
        Req r = new Req();
        if (query != null) form(query, r.p);
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/") && boundary.find()) {
            multipart(new String(body, ISO_8859_1), boundary.group(1), r);
            return r;
        }
        String text = new String(body, UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> r.p.add(e.getKey(), e.getValue()));
            } catch (RuntimeException e) {
                throw new Fail("Not enough parameters");
            }
        } else if (!text.isEmpty()) {
            form(text, r.p);
        }
        return r;
    }

    private static void form(String text, JsonObject into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.addProperty(URLDecoder.decode(kv[0], UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], UTF_8));
        }
    }

    /** The body is read as ISO-8859-1, so each char is one byte and file contents go back unchanged. */
    private static void multipart(String body, String boundary, Req r) {
        Pattern name = Pattern.compile("\\bname=\"([^\"]*)\""), file = Pattern.compile("\\bfilename=\"([^\"]*)\"");
        Pattern type = Pattern.compile("(?im)^content-type:\\s*(\\S+)");
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String h = part.substring(0, head), content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            Matcher n = name.matcher(h), f = file.matcher(h), t = type.matcher(h);
            if (!n.find()) continue;
            if (f.find()) {
                String ct = t.find() && !t.group(1).contains("*") ? t.group(1) : URLConnection.guessContentTypeFromName(f.group(1));
                r.files.put(n.group(1), new Part(f.group(1), ct == null ? "application/octet-stream" : ct, content.getBytes(ISO_8859_1)));
            } else {
                r.p.addProperty(n.group(1), new String(content.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }

    // ---- helpers ----

    private void mail(String to, String text) {
        mails.put(to, text);
        System.out.println("Mail to " + to + ": " + text);
    }

    /** The last e-mail sent to the address, or null. */
    public synchronized String mailTo(String email) {
        return mails.get(email);
    }

    /** A JSON object from key, value pairs; values are JSON elements, strings, numbers, booleans or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static void check(boolean ok, String msg) {
        if (!ok) throw new Fail(msg);
    }

    static int flag(String s) {
        return s != null && (s.trim().equals("1") || s.trim().equalsIgnoreCase("true")) ? 1 : 0;
    }

    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(DATE);
    }

    /** "yyyy-MM-dd" or epoch seconds/millis become "yyyy-MM-dd HH:mm:ss" (UTC); other text is kept. */
    static String date(String v) {
        if (blank(v)) return v;
        v = v.trim();
        if (v.matches("\\d{4}-\\d{2}-\\d{2}")) return v + " 00:00:00";
        if (!v.matches("\\d{9,13}")) return v;
        long n = Long.parseLong(v);
        return LocalDateTime.ofInstant(n > 99_999_999_999L ? Instant.ofEpochMilli(n) : Instant.ofEpochSecond(n),
                ZoneOffset.UTC).format(DATE);
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private static JsonArray values(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(v -> a.add(v.deepCopy()));
        return a;
    }

    private static JsonElement remove(Map<String, JsonObject> map, String id, String missing) {
        check(map.remove(id) != null, missing);
        return null;
    }

    private static boolean changedSince(String since) {
        return blank(since) || date(since).compareTo(Catalogue.SEEDED) < 0;
    }

    private String store(Part p) {
        String name = nextId() + "-" + p.name().replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, p);
        return baseUrl + "files/" + name;
    }

    // ---- users ----

    private User auth(Req r) {
        User u = r.s("token") == null ? null : tokens.get(r.s("token"));
        check(u != null, SESSION_EXPIRED);
        return u;
    }

    private User byEmail(String email) {
        return blank(email) ? null : users.stream().filter(u -> email.trim().equalsIgnoreCase(u.email)).findFirst().orElse(null);
    }

    private User newUser() {
        User u = new User(users.stream().mapToInt(x -> x.id).max().orElse(0) + 1);
        byte[] address = new byte[20];
        random.nextBytes(address);
        u.wallet = "0x" + HexFormat.of().formatHex(address);
        users.add(u);
        return u;
    }

    private String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    private JsonObject session(User u) {
        return obj("token", newToken(u), "full_name", u.fullName, "avatar", u.photo);
    }

    private JsonElement register(Req r) {
        String email = r.s("email");
        check(!blank(email), "Email needed");
        String password = r.need("password");
        check(email.trim().matches(EMAIL) && byEmail(email) == null, "Registration failed");
        User u = newUser();
        u.email = email.trim();
        u.password = password;
        u.fullName = r.s("full_name");
        u.country = r.s("country");
        u.birthday = r.s("birthday");
        u.phone = r.s("phone");
        return session(u);
    }

    /** Finds or makes the user of this access token; a real server would ask the provider who it is. */
    private JsonElement socialAuth(Req r) {
        String token = r.s("access_token"), client = String.valueOf(r.s("authclient")).toLowerCase();
        check(!blank(token), "error access token missing");
        check(client.equals("google") || client.equals("facebook"), "Not enough parameters");
        boolean google = client.equals("google");
        User u = users.stream().filter(x -> token.equals(google ? x.googleToken : x.facebookToken)).findFirst().orElse(null);
        if (u == null) {
            u = newUser();
            if (google) u.googleToken = token;
            else u.facebookToken = token;
        }
        return obj("token", newToken(u));
    }

    private static JsonObject profile(User u) {
        return obj("id", u.id, "email", u.email, "phone", u.phone, "full_name", u.fullName, "profile_photo", u.photo,
                "birthday", u.birthday, "country", u.country, "wallet", u.wallet, "facebook_token", u.facebookToken,
                "google_token", u.googleToken);
    }

    private JsonElement updateProfile(User u, Req r) {
        if (r.s("full_name") != null) u.fullName = r.s("full_name");
        if (r.s("birthday") != null) u.birthday = r.s("birthday");
        if (r.s("country") != null) u.country = r.s("country");
        Part avatar = r.files.get("avatar");
        if (avatar != null) {
            check(avatar.bytes().length > 0, "Cannot add avatar");
            u.photo = store(avatar);
        }
        return profile(u);
    }

    private JsonElement updateEmail(User u, Req r) {
        String email = r.s("email");
        check(!blank(email), "Email needed");
        check(u.emailCode != null, "Code not sended");
        check(u.emailCode.equals(r.s("code")), "Wrong code");
        check(email.trim().matches(EMAIL) && Objects.requireNonNullElse(byEmail(email), u) == u, "Operation failed");
        u.email = email.trim();
        u.emailCode = null;
        return profile(u);
    }

    // ---- flights ----

    private JsonElement saveFlight(User u, Req r) {
        JsonObject f = r.p.deepCopy();
        JsonArray logs = f.get("logs") instanceof JsonArray a ? a : null;
        for (String k : LOCAL_TRIP_FIELDS) f.remove(k);
        String id = r.s("id");
        JsonObject old = id == null ? null : u.flights.get(id);
        if (old == null) id = nextId();
        f.addProperty("id", Long.parseLong(id));
        for (String k : new String[]{"date_depart", "date_arrival", "takeoff_time", "landing_time", "simulator_date"})
            if (str(f, k) != null) f.addProperty(k, date(str(f, k)));
        if (flag(str(f, "simulator_enabled")) == 0) {
            airport(f, "depart");
            airport(f, "arrival");
            if (blank(str(f, "flight_time")) && str(f, "date_depart") != null && str(f, "date_arrival") != null) {
                try {
                    f.addProperty("flight_time", String.valueOf(LocalDateTime.parse(str(f, "date_arrival"), DATE).toEpochSecond(ZoneOffset.UTC)
                            - LocalDateTime.parse(str(f, "date_depart"), DATE).toEpochSecond(ZoneOffset.UTC)));
                } catch (RuntimeException ignored) {
                    // dates the server cannot read leave the flight time unset
                }
            }
            check(Logbook.num(str(f, "flight_time")) >= 0, "flight time < 0");
        }
        if (logs != null && logs.size() > 0) {
            JsonArray log = new JsonArray();
            for (JsonElement e : logs) {
                String[] c = e.getAsString().split(";");
                if (c.length >= 5) log.add(obj("id", Long.parseLong(nextId()), "lat", Logbook.num(c[0]), "lng", Logbook.num(c[1]),
                        "alt", Logbook.num(c[2]), "speed", Logbook.num(c[3]), "timestamp", c[4], "flight_id", Long.parseLong(id)));
            }
            f.add("log", log);
        } else if (old != null && old.has("log") && !f.has("log")) {
            f.add("log", old.get("log"));
        }
        // The app reads every flight's charges list, so a flight sent without one (as the watch's are) has an empty one.
        if (!f.has("charges") || f.get("charges").isJsonNull()) f.add("charges", new JsonArray());
        // It reads the track of a saved flight back too, so a flight without one has an empty one.
        if (!f.has("log")) f.add("log", new JsonArray());
        if (f.get("charges") instanceof JsonArray charges) {
            for (JsonElement e : charges) {
                JsonObject c = e.getAsJsonObject();
                check(known(Catalogue.CHARGE_TYPES, str(c, "charge_type_id")) && known(Catalogue.CURRENCIES, str(c, "currency_id")), "Not found");
                JsonObject a = cat.airport(blank(str(c, "icao")) ? str(c, "airport_id") : str(c, "icao"));
                if (a == null) a = cat.airport(str(f, "airport_depart_id"));
                if (a != null) {
                    c.addProperty("airport_id", str(a, "id"));
                    c.addProperty("icao", str(a, "icao"));
                }
                if (blank(str(c, "id"))) c.addProperty("id", nextId());
                c.addProperty("flight_id", id);
            }
        }
        for (String list : new String[]{"crew", "pax"})
            if (f.get(list) instanceof JsonArray a)
                for (JsonElement e : a) if (e.isJsonObject()) e.getAsJsonObject().addProperty("flight_id", id);
        f.addProperty("date_updated", now());
        u.flights.put(id, f);
        return f.deepCopy();
    }

    /** Fills airport_SIDE_id and airport_SIDE_icao from whichever of the two the phone sent. */
    private void airport(JsonObject f, String side) {
        String icao = str(f, "airport_" + side + "_icao"), id = str(f, "airport_" + side + "_id");
        JsonObject a = blank(icao) ? null : cat.airportByIcao.get(icao.trim().toUpperCase());
        if (a == null && !blank(id)) a = cat.airportById.get(id.trim());
        check(a != null, blank(icao) && (blank(id) || "0".equals(id)) ? "Not enough parameters" : "Not found");
        f.addProperty("airport_" + side + "_icao", str(a, "icao"));
        f.addProperty("airport_" + side + "_id", str(a, "id"));
    }

    private static boolean known(String[] list, String id) {
        int i = (int) Logbook.num(id);
        return i >= 1 && i <= list.length && String.valueOf(i).equals(id.trim());
    }

    // ---- aircraft, passengers, licences, flight-plan templates ----

    JsonObject aircraftJson(User u, JsonObject rec) {
        String id = str(rec, "id"), model = str(rec, "model_id");
        List<JsonObject> flown = u.flights.values().stream().filter(f -> id.equals(str(f, "aircraft_id"))).toList();
        return obj("id", id, "registration", str(rec, "registration"), "is_multipilot", flag(str(rec, "is_multipilot")),
                "is_multiengine", Integer.parseInt(cat.engines.get(model)[0]) > 1 ? 1 : 0,
                "time", String.valueOf(flown.stream().mapToLong(f -> (long) Logbook.num(str(f, "flight_time"))).sum()),
                "flights", String.valueOf(flown.size()), "photo", str(rec, "photo"), "model", cat.models.get(model).deepCopy(),
                "date_updated", str(rec, "date_updated"));
    }

    private JsonElement saveAircraft(User u, Req r, boolean add) {
        String model = r.need("model_id"), reg = r.need("registration").toUpperCase();
        check(cat.models.containsKey(model), "Not found");
        JsonObject old = add ? null : u.aircraft.get(r.need("id"));
        check(add || old != null, "Not found");
        String id = add ? nextId() : str(old, "id");
        check(u.aircraft.values().stream().noneMatch(a -> reg.equals(str(a, "registration")) && !id.equals(str(a, "id"))), "Operation failed");
        Part photo = r.files.get("photo");
        String url = photo != null && photo.bytes().length > 0 ? store(photo) : str(old, "photo");
        JsonObject rec = obj("id", id, "registration", reg, "model_id", model, "is_multipilot", flag(r.s("is_multipilot")),
                "photo", url, "date_updated", now());
        u.aircraft.put(id, rec);
        return aircraftJson(u, rec);
    }

    private JsonElement savePax(User u, Req r) {
        check(!blank(r.s("last_name")), "Please specify Last Name");
        String id = blank(r.s("id")) ? nextId() : r.s("id");
        check(blank(r.s("id")) || u.pax.containsKey(id), "Not found");
        JsonObject p = obj("id", id, "first_name", r.s("first_name"), "last_name", r.s("last_name"),
                "organization", r.s("organization"), "email", r.s("email"), "phone", r.s("phone"), "note", r.s("note"),
                "pilot_id", String.valueOf(u.id), "is_crew", flag(r.s("is_crew")), "is_pax", flag(r.s("is_pax")),
                "is_client", flag(r.s("is_client")), "date_updated", now());
        u.pax.put(id, p);
        return p.deepCopy();
    }

    private JsonElement saveLicence(User u, Req r) {
        String type = String.valueOf(r.s("type")).trim().toLowerCase();
        String[] needed = switch (type) {
            case "licence" -> new String[]{"No needed params for license", "kind", "caa", "number", "issue_date"};
            case "rating" -> new String[]{"No needed params for rating", "kind"};
            case "endor" -> new String[]{"No needed params for endor", "kind", "valid_to"};
            case "medical" -> new String[]{"No needed params", "class", "caa", "number", "issue_date", "valid_to"};
            default -> throw new Fail("No type");
        };
        for (int i = 1; i < needed.length; i++) check(!blank(r.s(needed[i])), needed[0]);
        String id = r.s("id");
        JsonObject old = blank(id) ? null : u.licences.get(id);
        check(blank(id) || old != null, "No id license found");
        if (old == null) id = nextId();
        JsonObject l = obj("id", id, "type", type, "kind", r.s("kind"), "caa", r.s("caa"), "number", r.s("number"),
                "issue_date", r.s("issue_date"), "valid_to", r.s("valid_to"), "description", r.s("description"),
                "licence_endor", r.s("licence_endor"), "class", r.s("class"),
                "date_created", old == null ? now() : str(old, "date_created"));
        u.licences.put(id, l);
        return l.deepCopy();
    }

    private JsonElement saveFpl(User u, Req r) {
        String id = r.s("id");
        if (blank(id) || "0".equals(id)) id = nextId();
        else check(u.fpls.containsKey(id), "Template not found");
        JsonObject t = r.p.deepCopy();
        t.remove("token");
        t.addProperty("id", Integer.parseInt(id));
        t.addProperty("user_id", u.id);
        u.fpls.put(id, t);
        return t.deepCopy();
    }

    private Part logbook(User u, Req r, boolean xls) {
        String type = String.valueOf(r.s("type")).trim().toUpperCase();
        check(type.equals("EASA") || type.equals("FAA"), "No type");
        List<String[]> table = Logbook.table(this, u, type.equals("FAA"));
        String title = "Pilot logbook (" + type + ")" + (blank(u.fullName) ? "" : " - " + u.fullName)
                + ", " + (table.size() - 2) + " entries, made " + now() + " UTC";
        return xls ? new Part("logbook.xls", "application/vnd.ms-excel", Logbook.xls(title, table))
                : new Part("logbook.pdf", "application/pdf", Logbook.pdf(title, null, table, false));
    }
}
