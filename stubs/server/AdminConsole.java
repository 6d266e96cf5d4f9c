// Stand-in for the admin console and polling console JSON APIs (ADMIN_CONSOLE_API_BASE_URL =
// http://127.0.0.1:18080/admin/), for local runs and tests. Customers, tokens, ramp bookings,
// calls for assistance and chat messages live in this object's memory and every answer is built
// from them. Routes: stubs/ROUTES.md.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.send;

public final class AdminConsole {

    static final String KEY_HEADER = "Ocp-Apim-Subscription-Key";
    static final String KEY_VALUE = "local-admin-key";
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final int ACCESS_TOKEN_MINUTES = 60;
    static final int REFRESH_TOKEN_DAYS = 30;
    /** Arrived notices are taken from this many minutes before the meeting time. */
    static final int ARRIVAL_WINDOW_MINUTES = 15;

    // Return codes (app: Services/Repository/AdminConsoleReturnCode.kt).
    static final String OK = "0", ACCOUNT_DELETED = "1", FORCE_LOGIN_OUT = "2", UNKNOWN_DEVICE = "3",
        BOOKING_IN_PROGRESS_CANNOT_DEREGISTER = "4", INVALID_ROUTE = "5", STATION_SUSPEND = "7",
        BOOKING_BEFORE_MEETING_TIME = "8", BOOKING_NOT_EXISTED = "9", BOOKING_IN_PROGRESS_CANNOT_APPLIED = "10",
        NOTIFICATION_HUB_INSTALLATION_IS_NULL = "13", THE_NOTICE_NO_SEND_TWICE = "14",
        NO_ACCEPTED_BOOKING_READY = "15", ACCOUNT_IS_NOT_EXIST = "16", BOOKING_IS_CLOSED = "17",
        BOOKING_IS_NOT_FOUND = "18", BOOKING_IS_NOT_ACCEPTED = "19", STATION_CODE_NOT_FOUND = "20",
        ARRIVED_BEFORE_MEETING_TIME = "21";

    // Ramp booking status = ordinal of the app's RampBookStatus.
    static final int R_NEW_REQUEST = 1, R_PENDING = 2, R_ACCEPTED = 3, R_IN_PROGRESS = 4, R_COMPLETED = 5,
        R_NO_SHOW = 6, R_CANCELLED = 7, R_EXPIRED = 8;
    // Call status = value of the app's CallBookingStatus.
    static final int C_PENDING = 1, C_APPROVED = 2, C_IN_PROGRESS = 7;

    // System config (SystemConfigResponseData) and service data.
    static final Map<String, Object> SYSTEM_CONFIG = obj("countDownMaxMinutes", 10, "customerBufferTime", 3,
        "rampCancelMinutes", 3, "rampLowerBookWindowMinutes", 15, "rampUpperBookWindowMinutes", 60);
    static final int RAMP_CANCEL_MINUTES = 3;
    /** Open all day (overNight "1": the close is one day after the open), so both services run at any hour. */
    static final Map<String, Object> GENERAL_SERVICE_TIME = obj("openTime", "0000", "closingTime", "0000", "overNight", "1");
    /** Suspended stations by alias: type 1 both services, 2 ramp, 3 call for assistance. */
    static final Map<String, Integer> SUSPENDED = Map.of("FRT", 2, "BRG", 3);

    record Place(int code, String nameEN, String nameTC, int rank, List<Place> children) {}

    /** Places the call form lists besides its own platform, exit and others rows. */
    static final List<Place> LOCATIONS = List.of(
        new Place(1, "Concourse", "大堂", 1, List.of(
            new Place(11, "Near the ticket machines", "售票機附近", 1, List.of()),
            new Place(12, "Near the customer service centre", "客務中心附近", 2, List.of()))),
        new Place(2, "Lift lobby", "升降機大堂", 2, List.of(
            new Place(21, "Street level", "街道層", 1, List.of()),
            new Place(22, "Concourse level", "大堂層", 2, List.of()))));

    // ---- memory ---------------------------------------------------------------------------

    static final class Customer {
        final int id;
        final String phone;
        boolean deleted;
        final Map<String, String> profile = new LinkedHashMap<>();
        JsonElement preferences;
        JsonElement installation;
        Customer(int id, String phone) { this.id = id; this.phone = phone; }
    }

    static final class Token {
        final Customer customer;
        final String deviceId, access, refresh;
        final LocalDateTime accessExpiry, refreshExpiry;
        Token(Customer customer, String deviceId, LocalDateTime now) {
            this.customer = customer;
            this.deviceId = deviceId;
            this.access = UUID.randomUUID().toString();
            this.refresh = UUID.randomUUID().toString();
            this.accessExpiry = now.plusMinutes(ACCESS_TOKEN_MINUTES);
            this.refreshExpiry = now.plusDays(REFRESH_TOKEN_DAYS);
        }
    }

    record Stop(int lineId, int stationId, String linkType) {}

    static final class RampBooking {
        final int id;
        final Customer customer;
        final LocalDateTime meetingTime;
        final List<Stop> stops;
        final JsonObject request;
        int status = R_NEW_REQUEST;
        boolean arrived;
        RampBooking(int id, Customer customer, LocalDateTime meetingTime, List<Stop> stops, JsonObject request) {
            this.id = id; this.customer = customer; this.meetingTime = meetingTime; this.stops = stops; this.request = request;
        }
    }

    static final class Call {
        final int id;
        final Customer customer;
        final StandInServer.Station station;
        final JsonObject request;
        final List<String> pictures = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        int status = C_PENDING;
        Call(int id, Customer customer, StandInServer.Station station, JsonObject request) {
            this.id = id; this.customer = customer; this.station = station; this.request = request;
        }
    }

    private final String base;
    private final List<Customer> customers = new ArrayList<>();
    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Token> byRefresh = new HashMap<>();
    private final Map<Integer, RampBooking> ramps = new LinkedHashMap<>();
    private final Map<Integer, Call> calls = new LinkedHashMap<>();
    /** Uploaded pictures by file name, served at /admin/files/NAME. */
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextCustomerId = 1, nextRampId = 1001, nextCallId = 5001;

    AdminConsole(String base) { this.base = base; }

    /** How far the console's clock (and world time) runs ahead of this machine's; a test may move it to let time pass. */
    static volatile Duration clockOffset = Duration.ZERO;

    public static void clockOffset(Duration offset) { clockOffset = offset == null ? Duration.ZERO : offset; }

    /** A refusal answered as data.returnCode. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        Refusal(String code) { super(code, null, false, false); this.code = code; }
    }

    // ---- dispatch -------------------------------------------------------------------------

    synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/admin/".length());
        if (path.startsWith("files/")) {
            byte[] file = files.get(path.substring("files/".length()));
            if (file == null) send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
            else StandInServer.sendBytes(ex, 200, "image/jpeg", file);
            return;
        }
        if (!KEY_VALUE.equals(ex.getRequestHeaders().getFirst(KEY_HEADER))) {
            reply(ex, 401, obj("errorCode", "401", "errorMsg", "missing or wrong " + KEY_HEADER));
            return;
        }
        LocalDateTime now = LocalDateTime.now().plus(clockOffset);
        if (path.equals("api/system/server/time")) {
            reply(ex, 200, envelope(now.format(STAMP)));
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain; charset=utf-8", "POST only: " + path);
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, Part> parts = new LinkedHashMap<>();
        JsonObject d;
        if (type != null && type.startsWith("multipart/form-data")) {
            parts = multipart(body, type);
            d = new JsonObject();
            for (Part p : parts.values()) {
                if (p.fileName == null && p.name.startsWith("data.")) {
                    d.addProperty(p.name.substring(5), new String(p.body, StandardCharsets.UTF_8));
                }
            }
        } else {
            JsonElement root = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!root.isJsonObject() || !root.getAsJsonObject().has("data") || !root.getAsJsonObject().get("data").isJsonObject()) {
                throw new IllegalArgumentException("body must be {\"hash\":…, \"data\":{…}}");
            }
            d = root.getAsJsonObject().getAsJsonObject("data");
        }
        Object data;
        try {
            data = switch (path) {
                case "api/ADB2C/getTokenByIDToken" -> tokenByIdToken(d, now);
                case "api/ADB2C/getTokenByRefreshToken" -> tokenByRefreshToken(d, now);
                case "api/customer/login" -> obj("id", auth(d, now).id, "returnCode", OK);
                case "api/customer/logout" -> logout(d, now);
                case "api/customer/deregister" -> deregister(d, now);
                case "api/customer/status" -> status(d, now);
                case "api/customer/update" -> update(d, now);
                case "api/customer/updatePreferences" -> preferences(d, now);
                case "api/NotificationHubs/CreateOrUpdateInstallation" -> installation(d, now);
                case "api/ramp/book/create" -> rampCreate(d, now);
                case "api/ramp/book/status" -> rampStatus(d, now);
                case "api/ramp/book/cancel" -> rampCancel(d, now);
                case "api/ramp/book/arrivedNotice" -> rampArrived(d, now);
                case "api/station/availability" -> obj("rampGeneralServiceTime", GENERAL_SERVICE_TIME,
                    "callForAssistGeneralServiceTime", GENERAL_SERVICE_TIME, "rampSpecialServiceTime", List.of(),
                    "callForAssistSpecailServiceTime", List.of());
                case "api/station/suspend" -> stationSuspend();
                case "api/system/getLocation" -> obj("returnCode", OK, "locations", locations(LOCATIONS));
                case "api/system/config" -> withCode(new LinkedHashMap<>(SYSTEM_CONFIG));
                case "api/assist/call/create" -> callCreate(d, parts, now);
                case "api/assist/call/status" -> callStatus(d, now);
                case "api/livechat/getMessages" -> chatMessages(d, now);
                case "api/livechat/sendText" -> chatSend(d, "0", parts, now);
                case "api/livechat/sendPicture" -> chatSend(d, "1", parts, now);
                default -> null;
            };
        } catch (Refusal r) {
            data = obj("returnCode", r.code);
        }
        if (data instanceof Map<?, ?> m && m.containsKey("errorCode")) reply(ex, 200, data);
        else if (data != null) reply(ex, 200, envelope(data));
        else send(ex, 404, "text/plain; charset=utf-8", "not found: /admin/" + path);
    }

    private static Map<String, Object> envelope(Object data) {
        return obj("data", data, "errorCode", "0", "errorMsg", "");
    }

    private static Map<String, Object> withCode(Map<String, Object> data) {
        data.put("returnCode", OK);
        return data;
    }

    private static void reply(HttpExchange ex, int code, Object json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", StandInServer.GSON.toJson(json));
    }

    // ---- customers and tokens -------------------------------------------------------------

    /** The customer of a live access token used from the device it was issued to. */
    private Customer auth(JsonObject d, LocalDateTime now) {
        Token t = byAccess.get(str(d, "b2CToken"));
        if (t == null || now.isAfter(t.accessExpiry)) throw new Refusal(FORCE_LOGIN_OUT);
        if (t.customer.deleted) throw new Refusal(ACCOUNT_DELETED);
        if (!t.deviceId.equals(str(d, "deviceId"))) throw new Refusal(UNKNOWN_DEVICE);
        return t.customer;
    }

    private Map<String, Object> issue(Customer c, String deviceId, LocalDateTime now) {
        Token t = new Token(c, deviceId, now);
        byAccess.put(t.access, t);
        byRefresh.put(t.refresh, t);
        return obj("custom_access_token", t.access, "custom_refresh_token", t.refresh,
            "access_token_expiry", t.accessExpiry.format(STAMP), "refresh_token_expiry", t.refreshExpiry.format(STAMP),
            "returnCode", OK);
    }

    /** The id_token is the sign-in page's unsigned JWT; its phone claim names the customer. */
    private Object tokenByIdToken(JsonObject d, LocalDateTime now) {
        String phone = null;
        String[] jwt = required(d, "id_token").split("\\.");
        if (jwt.length >= 2) {
            JsonElement claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8));
            phone = str(claims.getAsJsonObject(), SignInPages.PHONE_CLAIM);
        }
        if (phone == null || phone.isEmpty()) throw new Refusal(ACCOUNT_IS_NOT_EXIST);
        Customer c = null;
        for (Customer x : customers) if (!x.deleted && x.phone.equals(phone)) c = x;
        if (c == null) {
            c = new Customer(nextCustomerId++, phone);
            customers.add(c);
        }
        return issue(c, required(d, "device_id"), now);
    }

    /** An unknown, expired or foreign refresh token forces a log-out (errorCode 603). */
    private Object tokenByRefreshToken(JsonObject d, LocalDateTime now) {
        Token old = byRefresh.get(str(d, "custom_refresh_token"));
        if (old == null || now.isAfter(old.refreshExpiry) || old.customer.deleted || !old.deviceId.equals(str(d, "device_id"))) {
            return obj("errorCode", "603", "errorMsg", "refresh token not valid, sign in again");
        }
        byAccess.remove(old.access);
        byRefresh.remove(old.refresh);
        return issue(old.customer, old.deviceId, now);
    }

    private Object logout(JsonObject d, LocalDateTime now) {
        Customer c = auth(d, now);
        Token t = byAccess.remove(str(d, "b2CToken"));
        byRefresh.remove(t.refresh);
        return obj("id", c.id, "returnCode", OK);
    }

    private Object deregister(JsonObject d, LocalDateTime now) {
        Customer c = auth(d, now);
        if (openRamp(c, now) != null || openCall(c) != null) throw new Refusal(BOOKING_IN_PROGRESS_CANNOT_DEREGISTER);
        c.deleted = true;
        return obj("id", String.valueOf(c.id), "returnCode", OK);
    }

    private Object status(JsonObject d, LocalDateTime now) {
        Customer c = auth(d, now);
        return obj("id", String.valueOf(c.id), "callForAssistBlockResumeDate", "", "rampBookBlockResumeDate", "",
            "customerStatus", "0", "vip", "0", "returnCode", OK);
    }

    /** nickName and octopusNumber arrive encrypted and are kept as received. */
    private Object update(JsonObject d, LocalDateTime now) {
        Customer c = auth(d, now);
        for (String k : List.of("nickName", "gender", "ageGroup", "remark", "octopusNumber")) {
            if (d.has(k)) c.profile.put(k, str(d, k));
        }
        return obj("id", String.valueOf(c.id), "returnCode", OK);
    }

    private Object preferences(JsonObject d, LocalDateTime now) {
        Customer c = auth(d, now);
        c.preferences = d.get("preferences");
        return obj("id", c.id, "returnCode", OK);
    }

    private Object installation(JsonObject d, LocalDateTime now) {
        Customer c = auth(d, now);
        JsonElement i = d.get("installation");
        if (i == null || !i.isJsonObject()) throw new Refusal(NOTIFICATION_HUB_INSTALLATION_IS_NULL);
        c.installation = i;
        return obj("installationId", str(i.getAsJsonObject(), "installationId"), "returnCode", OK);
    }

    // ---- stations -------------------------------------------------------------------------

    private static StandInServer.Station anyStation(String id) {
        StandInServer.Station s = StandInServer.station(StandInServer.HR_STATIONS, id);
        return s != null ? s : StandInServer.station(StandInServer.LR_STATIONS, id);
    }

    /** Suspension types 1 (both) and 2 stop ramp service; 1 and 3 stop calls for assistance. */
    private static boolean suspended(StandInServer.Station s, boolean ramp) {
        Integer type = SUSPENDED.get(s.alias());
        return type != null && (type == 1 || type == (ramp ? 2 : 3));
    }

    private static Object stationSuspend() {
        List<Object> list = new ArrayList<>();
        SUSPENDED.entrySet().stream().sorted(Map.Entry.comparingByKey())
            .forEach(e -> list.add(obj("stationName", e.getKey(), "type", e.getValue())));
        return obj("stationSuspendList", list, "returnCode", OK);
    }

    private static List<Object> locations(List<Place> places) {
        List<Object> out = new ArrayList<>();
        for (Place p : places) {
            out.add(obj("code", p.code(), "nameTC", p.nameTC(), "nameEN", p.nameEN(),
                "children", locations(p.children()), "rank", p.rank()));
        }
        return out;
    }

    // ---- ramp bookings --------------------------------------------------------------------

    /** Closes a booking whose time has passed: unanswered requests expire, unmet accepted ones are no-shows. */
    private static void age(RampBooking b, LocalDateTime now) {
        if ((b.status == R_NEW_REQUEST || b.status == R_PENDING) && now.isAfter(b.meetingTime)) b.status = R_EXPIRED;
        if (b.status == R_ACCEPTED && !b.arrived && now.isAfter(b.meetingTime.plusMinutes(ARRIVAL_WINDOW_MINUTES))) b.status = R_NO_SHOW;
    }

    /** The customer's latest booking that is not closed yet. */
    private RampBooking openRamp(Customer c, LocalDateTime now) {
        RampBooking open = null;
        for (RampBooking b : ramps.values()) {
            age(b, now);
            if (b.customer == c && b.status >= R_NEW_REQUEST && b.status <= R_IN_PROGRESS) open = b;
        }
        return open;
    }

    /** customerName and phoneNumber arrive encrypted and are kept as received in the request. */
    private Object rampCreate(JsonObject d, LocalDateTime now) {
        Customer c = auth(d, now);
        if (openRamp(c, now) != null) throw new Refusal(BOOKING_IN_PROGRESS_CANNOT_APPLIED);
        LocalDateTime meeting = LocalDateTime.parse(required(d, "meetingTime"), STAMP);
        JsonArray list = d.has("apimCustomerRampStationList") ? d.getAsJsonArray("apimCustomerRampStationList") : new JsonArray();
        List<Stop> stops = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            StandInServer.Station s = StandInServer.station(StandInServer.HR_STATIONS, str(o, "StationId"));
            if (s == null) throw new Refusal(STATION_CODE_NOT_FOUND);
            if (suspended(s, true)) throw new Refusal(STATION_SUSPEND);
            stops.add(new Stop(Integer.parseInt(required(o, "lineId")), Integer.parseInt(s.id()), str(o, "LinkType")));
        }
        if (stops.size() < 2 || stops.get(0).stationId() == stops.get(stops.size() - 1).stationId()) {
            throw new Refusal(INVALID_ROUTE);
        }
        RampBooking b = new RampBooking(nextRampId++, c, meeting, stops, d);
        ramps.put(b.id, b);
        return obj("bookId", String.valueOf(b.id), "returnCode", OK);
    }

    /**
     * Reports each booking, then the stand-in staff take the next step: a new request is accepted,
     * an arrived customer is picked up, a pick-up is completed.
     */
    private Object rampStatus(JsonObject d, LocalDateTime now) {
        Customer c = auth(d, now);
        List<Object> out = new ArrayList<>();
        JsonArray ids = d.has("RampBookingIdList") ? d.getAsJsonArray("RampBookingIdList") : new JsonArray();
        for (JsonElement e : ids) {
            RampBooking b = ramps.get(e.getAsInt());
            if (b == null || b.customer != c) throw new Refusal(BOOKING_IS_NOT_FOUND);
            age(b, now);
            out.add(rampReport(b));
        }
        for (JsonElement e : ids) {
            RampBooking b = ramps.get(e.getAsInt());
            if (b.status == R_IN_PROGRESS) b.status = R_COMPLETED;
            else if (b.status == R_ACCEPTED && b.arrived) b.status = R_IN_PROGRESS;
            else if (b.status == R_NEW_REQUEST || b.status == R_PENDING) b.status = R_ACCEPTED;
        }
        return obj("apimRampBookStatusList", out, "returnCode", OK);
    }

    /** Staff wait at one car and door for the whole trip; the platform follows the direction of travel. */
    private static Object rampReport(RampBooking b) {
        boolean assigned = b.status >= R_ACCEPTED && b.status <= R_COMPLETED;
        List<Object> info = new ArrayList<>();
        for (int i = 0; i < b.stops.size(); i++) {
            Stop s = b.stops.get(i);
            String platform = platform(b.stops, i);
            info.add(assigned
                ? obj("stationId", s.stationId(), "assignedCar", String.valueOf(1 + b.id % 8),
                    "assignedDoor", String.valueOf(1 + b.id % 4), "assignedPlatform", platform,
                    "platform", platform, "otherLocation", "")
                : obj("stationId", s.stationId(), "platform", platform));
        }
        return obj("stationInfoList", info, "bookId", b.id, "status", b.status, "message", "", "reason", "");
    }

    /** "1" towards the end of the leg's line, "2" towards its start (as the trip planner stand-in). */
    private static String platform(List<Stop> stops, int i) {
        int from = Math.min(i, stops.size() - 2);
        Stop a = stops.get(from), b = stops.get(from + 1);
        for (StandInServer.Line l : StandInServer.HR_LINES) {
            if (!l.id().equals(String.valueOf(b.lineId()))) continue;
            List<String> ids = List.of(l.stationIDs());
            return ids.indexOf(String.valueOf(b.stationId())) >= ids.indexOf(String.valueOf(a.stationId())) ? "1" : "2";
        }
        return "1";
    }

    private Object rampCancel(JsonObject d, LocalDateTime now) {
        Customer c = auth(d, now);
        RampBooking b = openRamp(c, now);
        if (b == null) throw new Refusal(BOOKING_NOT_EXISTED);
        if (b.arrived || b.status == R_IN_PROGRESS) throw new Refusal(BOOKING_IS_CLOSED);
        if (!now.isBefore(b.meetingTime.minusMinutes(RAMP_CANCEL_MINUTES))) throw new Refusal(BOOKING_BEFORE_MEETING_TIME);
        b.status = R_CANCELLED;
        return obj("bookId", b.id, "returnCode", OK);
    }

    private Object rampArrived(JsonObject d, LocalDateTime now) {
        Customer c = auth(d, now);
        RampBooking b = openRamp(c, now);
        if (b == null || b.status == R_IN_PROGRESS) throw new Refusal(NO_ACCEPTED_BOOKING_READY);
        if (b.status != R_ACCEPTED) throw new Refusal(BOOKING_IS_NOT_ACCEPTED);
        if (now.isBefore(b.meetingTime.minusMinutes(ARRIVAL_WINDOW_MINUTES))) throw new Refusal(ARRIVED_BEFORE_MEETING_TIME);
        if (b.arrived) throw new Refusal(THE_NOTICE_NO_SEND_TWICE);
        b.arrived = true;
        return obj("bookId", b.id, "returnCode", OK);
    }

    // ---- calls for assistance and chat ----------------------------------------------------

    private Call openCall(Customer c) {
        Call open = null;
        for (Call x : calls.values()) {
            if (x.customer == c && (x.status == C_PENDING || x.status == C_APPROVED || x.status == C_IN_PROGRESS)) open = x;
        }
        return open;
    }

    /** Multipart: data.* text parts and optional picture1/picture2 files (customerName, phoneNumber encrypted). */
    private Object callCreate(JsonObject d, Map<String, Part> parts, LocalDateTime now) {
        Customer c = auth(d, now);
        if (openCall(c) != null) throw new Refusal(BOOKING_IN_PROGRESS_CANNOT_APPLIED);
        StandInServer.Station s = anyStation(str(d, "stationId"));
        if (s == null) throw new Refusal(STATION_CODE_NOT_FOUND);
        if (suspended(s, false)) throw new Refusal(STATION_SUSPEND);
        Call call = new Call(nextCallId++, c, s, d);
        for (String name : List.of("picture1", "picture2")) {
            if (parts.containsKey(name)) call.pictures.add(storePicture(parts.get(name)));
        }
        calls.put(call.id, call);
        return obj("bookId", String.valueOf(call.id), "returnCode", OK);
    }

    /** Reports the customer's calls, then the stand-in staff approve pending ones and greet in the chat. */
    private Object callStatus(JsonObject d, LocalDateTime now) {
        Customer c = auth(d, now);
        List<Object> out = new ArrayList<>();
        for (Call x : calls.values()) if (x.customer == c) out.add(obj("bookId", x.id, "status", x.status));
        for (Call x : calls.values()) {
            if (x.customer != c || x.status != C_PENDING) continue;
            x.status = C_APPROVED;
            boolean tc = "tc".equals(str(x.request, "language"));
            addMessage(x, "1", "0", tc ? x.station.nameTC() + "站職員已收到你的求助，會盡快前來協助。"
                : "Staff at " + x.station.nameEN() + " Station have your call and are on their way.",
                tc ? "車站職員" : "Station staff", now);
        }
        return obj("apimBookStatusList", out, "returnCode", OK);
    }

    private Call ownCall(JsonObject d, Customer c) {
        Call x = calls.get(Integer.parseInt(required(d, "bookId")));
        if (x == null || x.customer != c) throw new Refusal(BOOKING_IS_NOT_FOUND);
        return x;
    }

    /** Messages after the given messageId (ids count up from 1 in each call). */
    private Object chatMessages(JsonObject d, LocalDateTime now) {
        Call x = ownCall(d, auth(d, now));
        String since = str(d, "messageId");
        int after = since == null || since.isEmpty() ? 0 : Integer.parseInt(since);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : x.messages) if (Integer.parseInt((String) m.get("messageId")) > after) out.add(m);
        return obj("bookId", String.valueOf(x.id), "returnCode", OK, "messages", out);
    }

    /** Customer message: streamType "0" (the app's right side); messageType "0" text, "1" picture (multipart, its URL). */
    private Object chatSend(JsonObject d, String messageType, Map<String, Part> parts, LocalDateTime now) {
        Customer c = auth(d, now);
        Call x = ownCall(d, c);
        if (x.status != C_APPROVED && x.status != C_IN_PROGRESS && x.status != C_PENDING) throw new Refusal(BOOKING_IS_CLOSED);
        String message = "0".equals(messageType) ? required(d, "message") : storePicture(parts.get("picture"));
        return obj("messageId", addMessage(x, "0", messageType, message, "customer " + c.id, now), "returnCode", OK);
    }

    private static int addMessage(Call x, String streamType, String messageType, String message, String sender, LocalDateTime now) {
        int id = x.messages.size() + 1;
        x.messages.add(obj("messageId", String.valueOf(id), "message", message, "messageType", messageType,
            "eventType", "0", "streamType", streamType, "messageTime", now.format(STAMP), "senderName", sender));
        return id;
    }

    /** Keeps an uploaded picture and returns the URL it is served at. */
    private String storePicture(Part p) {
        if (p == null || p.fileName == null) throw new IllegalArgumentException("picture file part missing");
        String name = UUID.randomUUID() + ".jpg";
        files.put(name, p.body);
        return base + "/admin/files/" + name;
    }

    // ---- request helpers ------------------------------------------------------------------

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String required(JsonObject o, String key) {
        String v = str(o, key);
        if (v == null) throw new IllegalArgumentException("data." + key + " missing");
        return v;
    }

    record Part(String name, String fileName, byte[] body) {}

    /** Parts of a multipart/form-data body by name. */
    static Map<String, Part> multipart(byte[] body, String contentType) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) throw new IllegalArgumentException("multipart without boundary");
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) throw new IllegalArgumentException("bad multipart body");
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headerParam(headers, "name");
            if (name != null) parts.put(name, new Part(name, headerParam(headers, "filename"), content));
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String p : line.split(";")) {
                String t = p.trim();
                if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
