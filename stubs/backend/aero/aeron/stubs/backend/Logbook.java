/*
 * Stand-in for the app's REST backend, which can't be had here: what it computes from a user's
 * stored flights (the summary totals of user-get-flights, the EASA/FAA logbook as PDF or XLS) and
 * the flight-plan PDF of pdf-flp. Times are seconds, as the app reads them.
 */
package aero.aeron.stubs.backend;

import com.google.gson.JsonObject;
import com.lowagie.text.Document;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.*;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import static aero.aeron.stubs.backend.BackendServer.blank;
import static aero.aeron.stubs.backend.BackendServer.str;

final class Logbook {
    static final String[] ENGINE_KINDS = {"piston", "turboprop_turboshaft", "jet", "electric", "rocket"};

    static {
        // POI logs through log4j-api, which complains on stderr when it finds no logging backend.
        System.getProperties().putIfAbsent("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    private Logbook() {
    }

    static double num(String s) {
        try {
            return blank(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One stored flight with the figures a logbook line and the summary take from it. */
    static final class Leg {
        final JsonObject f;
        final boolean sim, multiPilot, multiEngine;
        final String date, from, to, off, on, type, reg, kind, fn;
        final long total, simTime, pic, copilot, dual, instructor, night, ifr, xc;
        final int ldgDay, ldgNight, toDay, toNight, approaches;

        Leg(BackendServer s, BackendServer.User u, JsonObject f) {
            this.f = f;
            sim = BackendServer.flag(str(f, "simulator_enabled")) == 1;
            date = String.valueOf(str(f, sim ? "simulator_date" : "date_depart"));
            JsonObject ac = u.aircraft.get(str(f, "aircraft_id"));
            JsonObject model = ac == null ? null : s.cat.models.get(str(ac, "model_id"));
            String[] eng = model == null ? null : s.cat.engines.get(str(model, "id"));
            String simType = blank(str(f, "simulator_type_text")) ? str(f, "simulator_type") : str(f, "simulator_type_text");
            type = sim ? "FSTD " + (blank(simType) ? "" : simType) : model == null ? ""
                    : str(model.getAsJsonObject("manufacturer"), "name") + " " + str(model, "name");
            reg = ac == null || sim ? "" : str(ac, "registration");
            multiPilot = ac != null && BackendServer.flag(str(ac, "is_multipilot")) == 1;
            multiEngine = eng != null && Integer.parseInt(eng[0]) > 1;
            kind = eng == null ? null : eng[1];
            fn = s.cat.roleFunction.getOrDefault(String.valueOf(str(f, "role_id")), "");
            total = sim ? 0 : Math.max(0, (long) num(str(f, "flight_time")));
            simTime = sim ? (long) num(str(f, "simulator_time")) : 0;
            pic = time("time_pic", fn.equals("pic") || fn.equals("instructor"));
            copilot = time("time_copilot", fn.equals("copilot"));
            dual = time("time_dual", fn.equals("dual"));
            instructor = time("time_instructor", fn.equals("instructor"));
            night = part("night_hours", "oct_is_night");
            ifr = part("ifr_hours", "oct_is_ifr");
            xc = part("xc_hours", "pft_is_xc");
            ldgDay = count("landings_day");
            ldgNight = count("landings_night");
            toDay = count("takeoffs_day");
            toNight = count("takeoffs_night");
            approaches = count("instrument_approach");
            from = sim ? "" : str(f, "airport_depart_icao");
            to = sim ? "" : str(f, "airport_arrival_icao");
            off = sim ? "" : clock(blank(str(f, "takeoff_time")) ? str(f, "date_depart") : str(f, "takeoff_time"));
            on = sim ? "" : clock(blank(str(f, "landing_time")) ? str(f, "date_arrival") : str(f, "landing_time"));
        }

        private long time(String key, boolean byRole) {
            String v = str(f, key);
            return !blank(v) ? Math.min(total, (long) num(v)) : byRole ? total : 0;
        }

        private long part(String hoursKey, String flagKey) {
            String h = str(f, hoursKey);
            if (!blank(h)) return Math.min(total, Math.round(num(h) * 3600));
            return BackendServer.flag(str(f, flagKey)) == 1 ? total : 0;
        }

        private int count(String key) {
            return Math.max(0, (int) num(str(f, key)));
        }

        private static String clock(String dateTime) {
            return dateTime != null && dateTime.length() >= 16 ? dateTime.substring(11, 16) : "";
        }
    }

    static List<Leg> legs(BackendServer s, BackendServer.User u) {
        return u.flights.values().stream().map(f -> new Leg(s, u, f)).sorted(Comparator.comparing(l -> l.date)).toList();
    }

    /** A logbook column or summary total: T = time (seconds), N = count, S = text. */
    record Col(String name, char kind, Function<Leg, Object> value) {}

    static final List<Col> SUMMARY = List.of(new Col("total_time", 'T', l -> l.total), new Col("pic", 'T', l -> l.pic),
            new Col("dual", 'T', l -> l.dual), new Col("instructor", 'T', l -> l.instructor),
            new Col("multi_pilot", 'T', l -> l.multiPilot ? l.total : 0),
            new Col("single_engine", 'T', l -> l.kind == null || l.multiEngine ? 0 : l.total),
            new Col("multi_engine", 'T', l -> l.multiEngine ? l.total : 0), new Col("night", 'T', l -> l.night),
            new Col("ifr", 'T', l -> l.ifr), new Col("cross_country", 'T', l -> l.xc),
            new Col("xc_as_pic", 'T', l -> Math.min(l.xc, l.pic)), new Col("total_landings", 'N', l -> l.ldgDay + l.ldgNight),
            new Col("landings_day", 'N', l -> l.ldgDay), new Col("landings_night", 'N', l -> l.ldgNight),
            new Col("takeoffs_day", 'N', l -> l.toDay), new Col("takeoffs_night", 'N', l -> l.toNight));

    /** The totals of user-get-flights over flights departed between from and to (either may be empty). */
    static JsonObject summary(BackendServer s, BackendServer.User u, String from, String to) {
        String lo = blank(from) ? null : BackendServer.date(from.trim());
        String hi = blank(to) ? null : to.trim().length() == 10 ? to.trim() + " 23:59:59" : BackendServer.date(to.trim());
        long[] sums = new long[SUMMARY.size()];
        JsonObject se = new JsonObject(), me = new JsonObject(), d = new JsonObject();
        for (String k : ENGINE_KINDS) {
            se.addProperty(k, 0);
            me.addProperty(k, 0);
        }
        for (Leg l : legs(s, u)) {
            if (l.sim || (lo != null && l.date.compareTo(lo) < 0) || (hi != null && l.date.compareTo(hi) > 0)) continue;
            for (int i = 0; i < sums.length; i++) sums[i] += ((Number) SUMMARY.get(i).value().apply(l)).longValue();
            JsonObject kinds = l.multiEngine ? me : se;
            if (l.kind != null) kinds.addProperty(l.kind, kinds.get(l.kind).getAsInt() + (int) l.total);
        }
        for (int i = 0; i < sums.length; i++) d.addProperty(SUMMARY.get(i).name(), String.valueOf(sums[i]));
        d.add("single_engine_types", se);
        d.add("multi_engine_types", me);
        return d;
    }

    static final List<Col> EASA = List.of(
            new Col("Date", 'S', l -> l.date.length() >= 10 ? l.date.substring(0, 10) : l.date),
            new Col("Departure", 'S', l -> l.from), new Col("Off", 'S', l -> l.off),
            new Col("Arrival", 'S', l -> l.to), new Col("On", 'S', l -> l.on),
            new Col("Aircraft type", 'S', l -> l.type), new Col("Registration", 'S', l -> l.reg),
            new Col("SP SE", 'T', l -> l.multiPilot || l.multiEngine ? 0 : l.total),
            new Col("SP ME", 'T', l -> !l.multiPilot && l.multiEngine ? l.total : 0),
            new Col("Multi-pilot", 'T', l -> l.multiPilot ? l.total : 0),
            new Col("Total time", 'T', l -> l.total),
            new Col("PIC name", 'S', l -> l.pic > 0 ? "SELF" : ""),
            new Col("Ldg day", 'N', l -> l.ldgDay), new Col("Ldg night", 'N', l -> l.ldgNight),
            new Col("Night", 'T', l -> l.night), new Col("IFR", 'T', l -> l.ifr),
            new Col("PIC", 'T', l -> l.pic), new Col("Co-pilot", 'T', l -> l.copilot),
            new Col("Dual", 'T', l -> l.dual), new Col("Instructor", 'T', l -> l.instructor),
            new Col("FSTD", 'T', l -> l.simTime),
            new Col("Remarks", 'S', l -> str(l.f, "remarks")));

    static final List<Col> FAA = List.of(
            new Col("Date", 'S', l -> l.date.length() >= 10 ? l.date.substring(0, 10) : l.date),
            new Col("Aircraft type", 'S', l -> l.type), new Col("Aircraft ident", 'S', l -> l.reg),
            new Col("From", 'S', l -> l.from), new Col("To", 'S', l -> l.to),
            new Col("Inst. app.", 'N', l -> l.approaches),
            new Col("Ldg day", 'N', l -> l.ldgDay), new Col("Ldg night", 'N', l -> l.ldgNight),
            new Col("Single-engine", 'T', l -> l.multiEngine ? 0 : l.total),
            new Col("Multi-engine", 'T', l -> l.multiEngine ? l.total : 0),
            new Col("Night", 'T', l -> l.night), new Col("Instrument", 'T', l -> l.ifr),
            new Col("Simulator", 'T', l -> l.simTime), new Col("Cross-country", 'T', l -> l.xc),
            new Col("Dual received", 'T', l -> l.dual), new Col("PIC", 'T', l -> l.pic),
            new Col("SIC", 'T', l -> l.copilot), new Col("Instructor", 'T', l -> l.instructor),
            new Col("Total duration", 'T', l -> l.total),
            new Col("Remarks", 'S', l -> str(l.f, "remarks")));

    /** Header, one line per stored flight by date, and a totals line. */
    static List<String[]> table(BackendServer s, BackendServer.User u, boolean faa) {
        List<Col> cols = faa ? FAA : EASA;
        List<String[]> out = new ArrayList<>();
        out.add(cols.stream().map(Col::name).toArray(String[]::new));
        long[] sums = new long[cols.size()];
        for (Leg l : legs(s, u)) {
            String[] row = new String[cols.size()];
            for (int i = 0; i < row.length; i++) {
                Object v = cols.get(i).value().apply(l);
                if (v instanceof Number n) sums[i] += n.longValue();
                row[i] = cell(cols.get(i).kind(), v, false);
            }
            out.add(row);
        }
        String[] total = new String[cols.size()];
        for (int i = 0; i < total.length; i++) total[i] = i == 0 ? "Total" : cell(cols.get(i).kind(), sums[i], true);
        out.add(total);
        return out;
    }

    private static String cell(char kind, Object v, boolean totals) {
        if (kind == 'S') return v == null || totals ? "" : v.toString();
        long n = ((Number) v).longValue();
        if (n == 0 && !totals) return "";
        return kind == 'N' ? String.valueOf(n) : String.format("%d:%02d", n / 3600, n % 3600 / 60);
    }

    /** A titled PDF table; the first and last lines are shaded (header and totals), or with items the first column. */
    static byte[] pdf(String title, String note, List<String[]> table, boolean items) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document doc = new Document(items ? PageSize.A4 : PageSize.A4.rotate(), 24, 24, 24, 24);
        PdfWriter.getInstance(doc, out);
        doc.open();
        doc.add(new Paragraph(title, FontFactory.getFont(FontFactory.HELVETICA_BOLD, items ? 16 : 11)));
        if (note != null) doc.add(new Paragraph(note, FontFactory.getFont(FontFactory.COURIER, 9)));
        float[] widths = new float[table.get(0).length];
        for (String[] row : table) for (int j = 0; j < row.length; j++) widths[j] = Math.max(widths[j], Math.min(24, row[j].length()) + 3);
        PdfPTable t = new PdfPTable(widths);
        t.setWidthPercentage(100);
        t.setSpacingBefore(10);
        float size = items ? 9 : 6.5f;
        for (int i = 0; i < table.size(); i++) {
            for (int j = 0; j < table.get(i).length; j++) {
                boolean shade = items ? j == 0 : i == 0 || i == table.size() - 1;
                PdfPCell c = new PdfPCell(new Phrase(table.get(i)[j], FontFactory.getFont(shade ? FontFactory.HELVETICA_BOLD : FontFactory.HELVETICA, size)));
                if (shade) c.setBackgroundColor(new Color(230, 230, 230));
                t.addCell(c);
            }
        }
        doc.add(t);
        doc.close();
        return out.toByteArray();
    }

    static byte[] xls(String title, List<String[]> table) {
        try (HSSFWorkbook wb = new HSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = wb.createSheet("Logbook");
            CellStyle bold = wb.createCellStyle();
            org.apache.poi.ss.usermodel.Font font = wb.createFont();
            font.setBold(true);
            bold.setFont(font);
            Cell head = sheet.createRow(0).createCell(0);
            head.setCellValue(title);
            head.setCellStyle(bold);
            int[] width = new int[table.get(0).length];
            for (int i = 0; i < table.size(); i++) {
                Row row = sheet.createRow(i + 2);
                String[] values = table.get(i);
                for (int j = 0; j < values.length; j++) {
                    Cell c = row.createCell(j);
                    if (i > 0 && values[j].matches("\\d{1,9}")) c.setCellValue(Integer.parseInt(values[j]));
                    else c.setCellValue(values[j]);
                    if (i == 0 || i == table.size() - 1) c.setCellStyle(bold);
                    width[j] = Math.max(width[j], values[j].length());
                }
            }
            for (int j = 0; j < width.length; j++) sheet.setColumnWidth(j, Math.min(50, width[j] + 2) * 256);
            sheet.createFreezePane(0, 3);
            wb.write(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Items of the ICAO form: label, then the template keys shown joined by " / ". */
    private static final String[][] FPL_ITEMS = {
            {"7 Aircraft identification", "aircraft_identification"},
            {"8 Flight rules / Type of flight", "flight_rules", "type_of_flight"},
            {"9 Number / Type of aircraft / Wake turbulence cat.", "number", "type_of_aircraft", "wake_turbulence_cat"},
            {"10 Equipment", "equipment"}, {"13 Departure aerodrome / Time", "departure_aerodrome", "time"},
            {"15 Cruising speed / Level / Route", "cruising_speed", "level+level_num", "route"},
            {"16 Destination / Total EET / Altn / 2nd altn", "destination_aerodrome", "total_eet_hr_min", "altn_aerodrome", "scnd_altn_aerodrome"},
            {"18 Other information", "other_information"}, {"19 Endurance (E/)", "endurance_hr_min"},
            {"Persons on board (P/)", "persons_on_board"}, {"Emergency radio (R/)", "er_uhf:U", "er_vhf:V", "er_elt:E"},
            {"Survival equipment (S/)", "survival_equipment:S", "se_polar:P", "se_desert:D", "se_maritime:M", "se_jungle:J"},
            {"Jackets (J/)", "jackets:J", "ja_light:L", "ja_fluores:F", "ja_uhf:U", "ja_vhf:V"},
            {"Dinghies (D/) number / capacity / cover / colour", "di_number", "di_capacity", "di_cover:C", "di_colour"},
            {"Aircraft colour and markings (A/)", "aircraft_colour_and_marking"}, {"Remarks (N/)", "remarks"},
            {"Pilot-in-command (C/)", "pilot_in_command"}, {"Filed by", "filed_by"}};

    /** The flight plan of a template as sent by the app: the ICAO message line and the form's items. */
    static byte[] fplPdf(JsonObject p) {
        Function<String, String> g = k -> {
            String[] flag = k.split(":");
            if (flag.length > 1) return BackendServer.flag(str(p, flag[0])) == 1 ? flag[1] : "";
            return Arrays.stream(k.split("\\+")).map(x -> blank(str(p, x)) ? "" : str(p, x).trim()).collect(Collectors.joining());
        };
        String message = String.format("(FPL-%s-%s%s -%s%s/%s-%s -%s%s -%s%s%s %s -%s%s %s %s -%s)",
                Arrays.stream("aircraft_identification flight_rules type_of_flight number type_of_aircraft wake_turbulence_cat equipment departure_aerodrome time cruising_speed level level_num route destination_aerodrome total_eet_hr_min altn_aerodrome scnd_altn_aerodrome other_information"
                        .split(" ")).map(k -> k.equals("number") ? (g.apply(k).matches("0*1?") ? "" : g.apply(k))
                        : k.equals("other_information") && g.apply(k).isEmpty() ? "0" : g.apply(k)).toArray());
        List<String[]> rows = Arrays.stream(FPL_ITEMS).map(item -> new String[]{item[0], Arrays.stream(item, 1, item.length).map(g)
                .filter(x -> !x.isEmpty()).collect(Collectors.joining(item[1].contains(":") ? " " : " / "))}).toList();
        return pdf("FLIGHT PLAN", message, rows, true);
    }
}
