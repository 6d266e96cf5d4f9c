// Stand-in for the app's servers (app content, trip planner, feeds, world time), for local runs
// and tests. Every answer is built from the request and the small data set held below; see
// stubs/ROUTES.md for the routes the app calls. start(port) also serves the other stand-ins of
// this package: admin console (/admin/), sign-in pages (/b2c/), place search (/geodata/) and
// map licence (/licence/).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    public static final int DEFAULT_PORT = 18080;
    static final String TTP_KEY_HEADER = "x-api-key";
    static final String TTP_KEY_VALUE = "local-ttp-key";
    /** Build 6 needs no update: 6 is not below min, nor below max. */
    static final String ANDROID_MIN_VER = "5";
    static final String ANDROID_MAX_VER = "6";
    /** Min/max Android versions /app/config answers; a test may set others with androidVersions. */
    private static volatile String[] androidVersions = {ANDROID_MIN_VER, ANDROID_MAX_VER};

    /** Makes /app/config answer these min/max Android versions (null, null: the defaults above). */
    public static void androidVersions(String min, String max) {
        androidVersions = min == null ? new String[]{ANDROID_MIN_VER, ANDROID_MAX_VER} : new String[]{min, max};
    }
    /** Paths a test makes fail: they answer 500 until removed. */
    public static final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Stamp of the app config and priorities XML (read by the app with toLong()). */
    static final String CONFIG_STAMP = "1700000000000";
    static final String CONTENT_STAMP = "2023-11-15 00:00:00";
    static final String OUTAGE_STAMP = "15-11-2023 08:00:00";

    // ---- data set -------------------------------------------------------------------------

    record Line(String id, String alias, String nameEN, String nameTC, String color, String zoneID, String[] stationIDs) {}
    record Station(String id, String alias, String nameEN, String nameTC, String coordinate) {}
    record Zone(String id, String nameEN, String nameTC, String[] stationIDs) {}
    record Exit(int id, String stationID, String letter, String coordinate, String addressEN, String addressTC) {}
    record Outage(String id, String stationID, String facilityEN, String facilityTC, String messageEN, String messageTC) {}
    record Alert(int type, String msgEN, String msgTC) {}

    static final List<Line> HR_LINES = List.of(
        new Line("1", "HBL", "Harbour Line", "海港綫", "#007DC5", "", new String[]{"1", "2", "3", "4"}),
        new Line("2", "NTL", "North Line", "北綫", "#E2231A", "", new String[]{"1", "2", "5", "6", "7"}),
        new Line("3", "ETL", "East Line", "東綫", "#00AB4E", "", new String[]{"7", "8", "9", "4"}));

    static final List<Station> HR_STATIONS = List.of(
        new Station("1", "HBR", "Harbour", "海港", "22.2820,114.1588"),
        new Station("2", "MKT", "Market", "街市", "22.2793,114.1648"),
        new Station("3", "GDN", "Garden", "花園", "22.2776,114.1730"),
        new Station("4", "BAY", "Bay", "海灣", "22.2803,114.1840"),
        new Station("5", "PIR", "Pier", "碼頭", "22.2972,114.1722"),
        new Station("6", "TMP", "Temple", "廟街", "22.3049,114.1716"),
        new Station("7", "HIL", "Hill", "山頂", "22.3193,114.1694"),
        new Station("8", "FRT", "Fort", "炮台", "22.3230,114.1850"),
        new Station("9", "BRG", "Bridge", "大橋", "22.3050,114.1900"));

    static final List<Line> LR_LINES = List.of(
        new Line("505", "505", "Route 505", "505綫", "#D3A809", "1", new String[]{"101", "102", "103"}));

    static final List<Station> LR_STATIONS = List.of(
        new Station("101", "LMW", "Lake Road", "湖路", "22.4450,114.0300"),
        new Station("102", "LFM", "Farm", "農莊", "22.4420,114.0250"),
        new Station("103", "LVL", "Valley", "山谷", "22.4380,114.0200"),
        // A stop that no line serves yet: no route reaches it.
        new Station("104", "LDP", "Depot", "車廠", "22.4470,114.0340"));

    static final List<Zone> LR_ZONES = List.of(
        new Zone("1", "Zone 1", "第一區", new String[]{"101", "102"}),
        new Zone("2", "Zone 2", "第二區", new String[]{"103"}));

    static final List<Exit> EXITS = List.of(
        new Exit(1, "1", "A", "22.2825,114.1582", "Harbour Road", "海港道"),
        new Exit(2, "1", "B", "22.2815,114.1593", "Ferry Street", "渡輪街"),
        new Exit(3, "2", "A", "22.2790,114.1643", "Market Square", "街市廣場"),
        new Exit(4, "4", "A", "22.2808,114.1845", "Bay Road", "海灣道"),
        new Exit(5, "4", "C", "22.2799,114.1836", "Beach Lane", "海灘里"),
        new Exit(6, "7", "A", "22.3196,114.1690", "Hill Road", "山道"));

    static final List<Outage> OUTAGES = List.of(
        new Outage("9001", "2", "Lift L1", "升降機 L1", "Under maintenance", "維修中"),
        new Outage("9002", "2", "Lift L2", "升降機 L2", "Under repair", "維修中"),
        new Outage("9003", "7", "Lift L1", "升降機 L1", "Under maintenance", "維修中"));

    /**
     * The traffic-news feed's alerts. The app shows the alert banner (bannerType 1) while the feed has
     * type 2, 3 or 4, and the typhoon banner (bannerType 2) while it has type 1.
     */
    static final List<Alert> ALERTS = List.of(
        new Alert(2, "North Line: trains are delayed", "北綫：列車延誤"));
    private static volatile List<Alert> alerts = ALERTS;

    /** The feed's alerts of these types from now on; null puts ALERTS back. */
    public static void trafficAlertTypes(int[] types) {
        List<Alert> list = new ArrayList<>();
        if (types != null) for (int t : types) list.add(new Alert(t, "Traffic news " + t, "交通消息 " + t));
        alerts = types == null ? ALERTS : list;
    }

    /** The banners /app/tnewsBanners offers: type 1 the alert banner, type 2 the typhoon banner. */
    static final List<Alert> TNEWS_BANNERS = List.of(
        new Alert(1, "Train service alert", "列車服務提示"),
        new Alert(2, "Typhoon: special train service arrangements", "颱風：特別列車服務安排"));

    // ---- server ---------------------------------------------------------------------------

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Gson gson = GSON;
    private final int port;
    private HttpServer server;

    public StandInServer() { this(DEFAULT_PORT); }

    public StandInServer(int port) { this.port = port; }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.startServer();
        return s;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    private void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", guarded(this::handle));
        server.createContext("/admin/", guarded(new AdminConsole(base())::handle));
        server.createContext("/b2c/", guarded(new SignInPages(base())::handle));
        server.createContext("/geodata/", guarded(new GeoDataSearch()::handle));
        server.createContext("/licence/", guarded(new MapLicence()::handle));
        server.start();
    }

    private String base() { return "http://127.0.0.1:" + port; }

    /** A failing path or a fault of the stand-in is answered 500, a malformed request 400. */
    private static HttpHandler guarded(HttpHandler handler) {
        return ex -> {
            try {
                if (failing.contains(ex.getRequestURI().getPath())) {
                    send(ex, 500, "text/plain; charset=utf-8", "failing: " + ex.getRequestURI().getPath());
                    return;
                }
                handler.handle(ex);
            } catch (IllegalArgumentException | JsonParseException | DateTimeException e) {
                send(ex, 400, "text/plain; charset=utf-8", "bad request: " + e.getMessage());
            } catch (RuntimeException e) {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
            }
        };
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/ttp/")
                    && !TTP_KEY_VALUE.equals(ex.getRequestHeaders().getFirst(TTP_KEY_HEADER))) {
                send(ex, 401, "application/json", gson.toJson(obj("errorCode", "401", "errorMsg", "bad api key")));
                return;
            }
            Object json = null;
            String xml = null;
            String html = null;
            switch (path) {
                case "/app/config" -> json = appConfig();
                case "/app/content" -> json = appContent();
                case "/app/marketBanners" -> json = marketBanners();
                case "/app/tnewsBanners" -> json = tnewsBanners();
                case "/ttp/lastUpdate" -> json = ttp(obj("HRStations", version(hrStations()),
                        "LRStations", version(lrStations()), "MTRSignages", version(signages()),
                        "Attractions", version(attractions()), "HRRoutes", version(HR_LINES),
                        "LRRoutes", version(LR_LINES), "ExitInfo", version(stationExits())));
                case "/ttp/hrStations" -> json = ttp(hrStations());
                case "/ttp/lrStations" -> json = ttp(lrStations());
                case "/ttp/mtrSignages" -> json = ttp(signages());
                case "/ttp/attractions" -> json = ttp(attractions());
                case "/ttp/stationExits" -> json = ttp(stationExits());
                case "/ttp/hrRoutes" -> json = hrRoutes(q.get("o"), q.get("d"), q.get("lang"));
                case "/ttp/completeRoutes" -> json = completeRoutes(q);
                case "/ttp/lrRoutes" -> {
                    send(ex, 200, "application/json; charset=utf-8", NULLS_GSON.toJson(lrRoutes(q.get("o"), q.get("d"), q.get("lang"))));
                    return;
                }
                case "/feeds/tnews.xml" -> xml = tnewsXml();
                case "/feeds/outage.xml" -> xml = outageXml();
                case "/feeds/MtrAppPriorities.xml" -> xml = prioritiesXml();
                case "/worldtime/now" -> json = obj("unixtime", (System.currentTimeMillis() + AdminConsole.clockOffset.toMillis()) / 1000L);
                default -> {
                    if (path.matches("/pages/[A-Za-z0-9_-]+\\.html")) html = page(path);
                    else if (ICONS.containsKey(path)) { sendBytes(ex, 200, "image/png", icon(ICONS.get(path))); return; }
                    // the system maps: placeholder pictures (railway a red bar, light rail an orange disc)
                    else if (path.matches("/maps/(hr|lr)_map\\.png")) {
                        sendBytes(ex, 200, "image/png", java.nio.file.Files.readAllBytes(java.nio.file.Path.of("stubs/server" + path)));
                        return;
                    }
                }
            }
            if (json != null) send(ex, 200, "application/json; charset=utf-8", gson.toJson(json));
            else if (xml != null) send(ex, 200, "application/xml; charset=utf-8", xml);
            else if (html != null) send(ex, 200, "text/html; charset=utf-8", html);
            else send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    // ---- app content ----------------------------------------------------------------------

    private Object appConfig() {
        return obj(
            "forceUpdate", obj("androidMinVer", androidVersions[0], "androidMaxVer", androidVersions[1],
                "iosMinVer", ANDROID_MIN_VER, "iosMaxVer", ANDROID_MAX_VER,
                "androidPlayStore", base() + "/store/android", "iosAppStore", base() + "/store/ios",
                "softUpdateMsgEN", "A new version is available.", "softUpdateMsgTC", "有新版本可供下載。",
                "forceUpdateMsgEN", "Please update to continue.", "forceUpdateMsgTC", "請更新後繼續使用。"),
            "TNewsBanner", obj(
                "typhoon", obj("urlEN", base() + "/pages/typhoon_en.html", "urlTC", base() + "/pages/typhoon_tc.html"),
                "alert", obj("urlEN", base() + "/pages/alert_en.html", "urlTC", base() + "/pages/alert_tc.html")),
            "InStation", obj(
                "SDK", obj("enable", false, "url", ""),
                "Web", obj("enable", true, "url", base() + "/pages/instation.html"),
                "disableMsgEN", "In-station navigation is not available.", "disableMsgTC", "站內導航暫停服務。"),
            "MTRMap", obj("urlHR", base() + "/maps/hr_map.png", "urlLR", base() + "/maps/lr_map.png"),
            "FastExit", obj("urlXML", base() + "/feeds/MtrAppPriorities.xml", "lastModifyDate", CONFIG_STAMP),
            "trustedSites", List.of(obj("url", base() + "/")),
            "lastModifyDate", CONFIG_STAMP,
            "errorCode", 0, "errorMsg", "");
    }

    private Object appContent() {
        List<Object> addresses = new ArrayList<>();
        for (Station s : HR_STATIONS.subList(0, 1)) {
            String[] ll = s.coordinate().split(",");
            addresses.add(obj("icon", base() + "/icons/address.png", "nameTc", s.nameTC() + "站客務中心", "nameEn",
                s.nameEN() + " Station Customer Service Centre", "latitude", ll[0], "longitude", ll[1]));
        }
        return obj(
            "contactUs", List.of(obj("groupNameTc", "客戶服務", "groupNameEn", "Customer Service",
                "contact", List.of(obj("nameTc", "查詢熱線", "nameEn", "Enquiry Hotline", "tel", "12345678",
                    "icon", base() + "/icons/phone.png", "subContact", List.of(obj("nameTc", "傳真", "nameEn", "Fax",
                        "tel", "12345679", "icon", base() + "/icons/fax.png")))),
                "address", addresses,
                "website", List.of(obj("nameTc", "網站", "nameEn", "Website", "icon", base() + "/icons/web.png",
                    "url", base() + "/pages/home.html")))),
            "tac", obj("contentTc", "<p>使用條款（本機測試內容）</p>", "contentEn",
                "<p>Terms and conditions (local test content)</p>", "lastModifyDate", CONTENT_STAMP),
            "pics", obj("contentTc", "<p>收集個人資料聲明（本機測試內容）</p>", "contentEn",
                "<p>Personal information collection statement (local test content)</p>",
                "lastModifyDate", CONTENT_STAMP),
            "rampStatus", rampStatus(),
            "blacklist", blacklist());
    }

    // Placeholders the app fills: ${org_station} and ${org_telno} (rejected, suspend),
    // ${err_station} (suspend), ${time} and ${other_loc} (otherLocation), ${date} (blacklist).

    private Object rampStatus() {
        return obj(
            "abort", obj("titleTc", "預約已取消", "titleEn", "Booking cancelled",
                "contentTc", "此流動斜板預約已由職員取消。如有查詢，請致電出發車站。",
                "contentEn", "This portable ramp booking was cancelled by our staff. For enquiries, please call your starting station."),
            "rejected", obj("titleTc", "預約未能安排", "titleEn", "Booking not arranged",
                "contentTc", "未能安排此流動斜板預約。如有查詢，請致電${org_station}站：${org_telno}。",
                "contentEn", "This portable ramp booking could not be arranged. For enquiries, please call ${org_station} station at ${org_telno}."),
            "suspend", obj(
                "contentTc", "以下車站暫停流動斜板服務：${err_station}。如需協助，請致電${org_station}站：${org_telno}。",
                "contentEn", "Portable ramp service is suspended at these stations: ${err_station}. For help, please call ${org_station} station at ${org_telno}."),
            "otherLocation", obj("contentTc", "職員將於${time}在${other_loc}等候你。",
                "contentEn", "Our staff will wait for you at ${other_loc} at ${time}."),
            "termsOfUse", obj("urlTc", base() + "/pages/ramp_terms_tc.html", "urlEn", base() + "/pages/ramp_terms_en.html"),
            "lastModifyDate", CONTENT_STAMP);
    }

    private Object blacklist() {
        return obj("titleTc", "暫停預約服務", "titleEn", "Booking service suspended",
            "lastModifyDate", CONTENT_STAMP,
            "contentTc", "由於多次預約後未有出現，你的流動斜板預約服務已暫停至${date}。",
            "contentEn", "As you missed several bookings, your portable ramp booking service is suspended until ${date}.",
            "tnc", obj("textTc", "流動斜板預約服務使用條款", "textEn", "Portable ramp booking terms of use",
                "urlTc", base() + "/pages/ramp_terms_tc.html", "urlEn", base() + "/pages/ramp_terms_en.html"));
    }

    /** Contact-us icons: one solid colour each (address orange, phone green, fax blue, web purple). */
    static final Map<String, Integer> ICONS = Map.of("/icons/address.png", 0xE67E22, "/icons/phone.png", 0x27AE60,
        "/icons/fax.png", 0x2E86C1, "/icons/web.png", 0x8E44AD);

    private static byte[] icon(int rgb) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(24, 24, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 24; x++) for (int y = 0; y < 24; y++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A page named by the link the app opens: /pages/ramp_terms_en.html has the title "Ramp Terms En". */
    private static String page(String path) {
        String name = path.substring("/pages/".length(), path.length() - ".html".length());
        StringBuilder title = new StringBuilder();
        for (String w : name.split("[_-]+")) {
            if (w.isEmpty()) continue;
            if (title.length() > 0) title.append(' ');
            title.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title.toString())
            + "</title></head>\n<body><h1>" + esc(title.toString()) + "</h1><p>Local stand-in page " + esc(path)
            + "</p></body></html>\n";
    }

    private Object marketBanners() {
        List<Object> list = new ArrayList<>();
        int rank = 1;
        for (Line l : HR_LINES) {
            list.add(obj("ID", rank, "type", "web", "titleEN", "Travel the " + l.nameEN(),
                "titleTC", "乘搭" + l.nameTC(), "urlEN", base() + "/pages/line_" + l.id() + "_en.html",
                "urlTC", base() + "/pages/line_" + l.id() + "_tc.html", "bgColor", l.color(),
                "rank", rank, "lastUpdate", CONTENT_STAMP));
            rank++;
        }
        return obj("MarketingBanner", list, "lastModifyDate", CONTENT_STAMP, "errorCode", 0, "errorMsg", "");
    }

    private Object tnewsBanners() {
        List<Object> list = new ArrayList<>();
        for (Alert a : TNEWS_BANNERS) list.add(obj("bannerType", a.type(), "titleEN", a.msgEN(), "titleTC", a.msgTC()));
        return obj("TNewsBanner", list, "lastModifyDate", CONTENT_STAMP, "errorCode", 0, "errorMsg", "");
    }

    // ---- trip planner data ----------------------------------------------------------------

    private static Map<String, Object> ttp(Map<String, Object> body) {
        body.put("errorCode", "0");
        body.put("errorMsg", "");
        return body;
    }

    /** How many times newData has published the data again. */
    private static volatile int edition = 0;

    /** Publishes the data under a newer version, as when the data sets are updated. */
    public static void newData() { edition++; }

    /** Version of a data set: a hash of its content and edition, so it changes only when they do. */
    private String version(Object data) {
        return Integer.toHexString(gson.toJson(data).hashCode() + edition);
    }

    private static List<Object> lines(List<Line> lines, List<Station> stations) {
        List<Object> out = new ArrayList<>();
        for (Line l : lines) {
            out.add(obj("ID", l.id(), "alias", l.alias(), "nameEN", l.nameEN(), "nameTC", l.nameTC(),
                // The app reads a line colour as six hex digits and adds the '#' itself.
                "color", l.color().substring(1), "zoneID", l.zoneID(), "stationIDs", Arrays.asList(l.stationIDs()),
                "coordinate", station(stations, l.stationIDs()[0]).coordinate()));
        }
        return out;
    }

    private static List<Object> stations(List<Line> lines, List<Station> stations) {
        List<Object> out = new ArrayList<>();
        for (Station s : stations) {
            List<String> lineIDs = new ArrayList<>();
            for (Line l : lines) if (Arrays.asList(l.stationIDs()).contains(s.id())) lineIDs.add(l.id());
            out.add(obj("ID", s.id(), "alias", s.alias(), "nameEN", s.nameEN(), "nameTC", s.nameTC(),
                "lineIDs", lineIDs, "coordinate", s.coordinate()));
        }
        return out;
    }

    static Station station(List<Station> stations, String id) {
        for (Station s : stations) if (s.id().equals(id)) return s;
        return null;
    }

    private Map<String, Object> hrStations() {
        return obj("lines", lines(HR_LINES, HR_STATIONS), "stations", stations(HR_LINES, HR_STATIONS));
    }

    private Map<String, Object> lrStations() {
        List<Object> zones = new ArrayList<>();
        for (Zone z : LR_ZONES) {
            zones.add(obj("ID", z.id(), "nameEN", z.nameEN(), "nameTC", z.nameTC(),
                "stationIDs", Arrays.asList(z.stationIDs())));
        }
        return obj("lines", lines(LR_LINES, LR_STATIONS), "stations", stations(LR_LINES, LR_STATIONS),
            "zones", zones);
    }

    private Map<String, Object> stationExits() {
        List<Object> out = new ArrayList<>();
        for (Exit e : EXITS) {
            Station s = station(HR_STATIONS, e.stationID());
            out.add(obj("ID", e.id(), "nameEN", "Exit " + e.letter(), "nameTC", e.letter() + " 出口",
                "stationID", Integer.parseInt(e.stationID()), "stationExit", e.letter(),
                "photoURL", base() + "/photos/exit_" + e.id() + ".png", "coordinate", e.coordinate(),
                "addressEN", e.addressEN(), "addressTC", e.addressTC(),
                "descriptionEN", s.nameEN() + " Station Exit " + e.letter() + ", " + e.addressEN(),
                "descriptionTC", s.nameTC() + "站 " + e.letter() + " 出口，" + e.addressTC()));
        }
        return obj("stationExits", out);
    }

    /** One ticket-machine signage at the first exit of each station that has exits. */
    private Map<String, Object> signages() {
        List<Object> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Exit e : EXITS) {
            if (seen.contains(e.stationID())) continue;
            seen.add(e.stationID());
            Station s = station(HR_STATIONS, e.stationID());
            out.add(obj("ID", seen.size(), "nameEN", s.nameEN() + " Station", "nameTC", s.nameTC() + "站",
                "stationID", Integer.parseInt(s.id()), "stationExit", e.letter(), "coordinate", e.coordinate(),
                "addressEN", e.addressEN(), "addressTC", e.addressTC(),
                "photoURL", base() + "/photos/signage_" + seen.size() + ".png",
                "displayOrder", seen.size(), "signageID", "S" + s.alias()));
        }
        return obj("signages", out);
    }

    /** One attraction near each exit of the data set. */
    private Map<String, Object> attractions() {
        List<Object> out = new ArrayList<>();
        for (Exit e : EXITS) {
            Station s = station(HR_STATIONS, e.stationID());
            Line l = null;
            for (Line x : HR_LINES) if (Arrays.asList(x.stationIDs()).contains(s.id())) { l = x; break; }
            String[] ll = e.coordinate().split(",");
            out.add(obj("AttractionID", e.id(), "CatTypeEn", "Leisure", "CatType", "休閒",
                "CatSubTypeEn", "Park", "CatSubType", "公園", "MTRLineEn", l.nameEN(), "MTRLine", l.nameTC(),
                "MTRStationNo", s.id(), "MTRStationEn", s.nameEN(), "MTRStationAllExit", e.letter(),
                "MTRStationExit", e.letter(), "MTRStationExitSub", "",
                "MTRThreadSubjectEn", e.addressEN() + " Park", "MTRThreadSubject", e.addressTC() + "公園",
                "MTRThreadAddrEn", e.addressEN(), "MTRThreadAddr", e.addressTC(),
                "MTRThreadHowToGoEn", "Take Exit " + e.letter() + " of " + s.nameEN() + " Station.",
                "MTRThreadHowToGo", "經" + s.nameTC() + "站 " + e.letter() + " 出口前往。",
                "MTRThreadTEL", "12345678", "MTRThreadWorkingHour", "06:00-23:00",
                "MTRThreadWorkingHourChi", "上午六時至晚上十一時",
                "MTRThreadMapX", Double.parseDouble(ll[1]), "MTRThreadMapY", Double.parseDouble(ll[0]),
                "MTRThreadWebsite", base() + "/pages/attraction_" + e.id() + ".html",
                "MTRThreadDesc", "休閒公園", "MTRThreadDescEn", "A leisure park",
                "PhotoURL", base() + "/photos/attraction_" + e.id() + ".png", "MTRThreadWebAdd", ""));
        }
        return obj("Attractions", out);
    }

    // ---- trip routes (shortest path by station count) -------------------------------------

    /** Station ids from o to d, fewest stations first; null when not connected. */
    private static List<String> shortestPath(List<Line> lines, String o, String d) {
        Map<String, List<String>> next = new HashMap<>();
        for (Line l : lines) {
            String[] ids = l.stationIDs();
            for (int i = 0; i + 1 < ids.length; i++) {
                next.computeIfAbsent(ids[i], k -> new ArrayList<>()).add(ids[i + 1]);
                next.computeIfAbsent(ids[i + 1], k -> new ArrayList<>()).add(ids[i]);
            }
        }
        if (o == null || d == null || !next.containsKey(o) || !next.containsKey(d)) return null;
        Map<String, String> prev = new HashMap<>();
        prev.put(o, o);
        ArrayDeque<String> todo = new ArrayDeque<>(List.of(o));
        while (!todo.isEmpty()) {
            String s = todo.poll();
            if (s.equals(d)) break;
            for (String n : next.get(s)) if (prev.putIfAbsent(n, s) == null) todo.add(n);
        }
        if (!prev.containsKey(d)) return null;
        List<String> path = new ArrayList<>();
        for (String s = d; !s.equals(o); s = prev.get(s)) path.add(0, s);
        path.add(0, o);
        return path;
    }

    /** Line that runs between two neighbouring stations, preferring the current one. */
    private static Line lineBetween(List<Line> lines, String a, String b, Line current) {
        Line found = null;
        for (Line l : lines) {
            List<String> ids = Arrays.asList(l.stationIDs());
            int i = ids.indexOf(a), j = ids.indexOf(b);
            if (i >= 0 && j >= 0 && Math.abs(i - j) == 1) {
                if (l == current) return l;
                if (found == null) found = l;
            }
        }
        return found;
    }

    static final int MINUTES_PER_STOP = 2;
    static final int MINUTES_PER_INTERCHANGE = 3;

    /** Service notices on a line: banner 2 is a typhoon notice, any other a route status of the line. */
    record LineStatus(String lineAlias, int banner, String msgEN, String msgTC) {}

    static final List<LineStatus> LINE_STATUSES = List.of(
        new LineStatus("ETL", 1, "East Line: trains run at longer intervals today.", "東綫：今日列車班次較疏。"),
        new LineStatus("NTL", 2, "Typhoon: North Line services may be suspended at short notice.", "颱風：北綫服務或會隨時暫停。"));

    /** Where a railway station and a light rail stop are a short walk apart. */
    record Link(String hrStationID, String lrStationID, int minutes) {}

    static final List<Link> HR_LR_LINKS = List.of(new Link("7", "101", 5));

    /** The light rail answer keeps "step": null on the stops passed, as the app reads them. */
    static final Gson NULLS_GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private Object hrRoutes(String o, String d, String lang) {
        List<String> stops = shortestPath(HR_LINES, o, d);
        if (stops == null) return obj("errorCode", "1", "errorMsg", "no route from " + o + " to " + d);
        boolean tc = "tc".equals(lang);
        // The first stop is a RIDE at time "0" with the boarding text, a stop passed a RIDE, a change
        // of line one INTERCHANGE on the new line (its platform, towards and text), the last stop END.
        List<Object> path = new ArrayList<>();
        List<Line> ridden = new ArrayList<>();
        List<String> changes = new ArrayList<>();
        Line current = null;
        int interchanges = 0;
        int time = 0;
        for (int i = 0; i < stops.size(); i++) {
            String id = stops.get(i);
            if (i == stops.size() - 1) {
                path.add(obj("ID", Integer.parseInt(id), "lineID", Integer.parseInt(current.id()),
                    "linkType", "END", "time", String.valueOf(time)));
                break;
            }
            Line l = lineBetween(HR_LINES, id, stops.get(i + 1), current);
            List<String> ids = Arrays.asList(l.stationIDs());
            boolean forward = ids.indexOf(stops.get(i + 1)) > ids.indexOf(id);
            Station s = station(HR_STATIONS, id);
            Station towards = station(HR_STATIONS, forward ? ids.get(ids.size() - 1) : ids.get(0));
            String platform = forward ? "1" : "2";
            String type = "RIDE";
            String text = null;
            if (current == null) {
                text = tc ? "在" + s.nameTC() + platform + "號月台往" + towards.nameTC() + "方向乘車"
                    : "Board at " + s.nameEN() + " platform " + platform + " towards " + towards.nameEN();
            } else if (l != current) {
                type = "INTERCHANGE";
                interchanges++;
                changes.add(id);
                time += MINUTES_PER_INTERCHANGE;
                text = tc ? "在" + s.nameTC() + platform + "號月台往" + towards.nameTC() + "方向轉乘" + l.nameTC()
                    : "Change at " + s.nameEN() + " platform " + platform + " to the " + l.nameEN() + " towards " + towards.nameEN();
            }
            Map<String, Object> step = obj("ID", Integer.parseInt(id), "lineID", Integer.parseInt(l.id()),
                "linkType", type, "time", String.valueOf(time), "platform", platform, "towards", towards.id());
            if (text != null) step.put("linkText", text);
            path.add(step);
            if (!ridden.contains(l)) ridden.add(l);
            current = l;
            time += MINUTES_PER_STOP;
        }
        List<String> routeStatus = new ArrayList<>();
        List<Object> messages = new ArrayList<>();
        for (LineStatus st : LINE_STATUSES) {
            boolean onRoute = false;
            for (Line l : ridden) onRoute |= l.alias().equals(st.lineAlias());
            if (!onRoute) continue;
            if (st.banner() != 2) routeStatus.add(st.lineAlias());
            String msg = tc ? st.msgTC() : st.msgEN();
            messages.add(obj("msg", msg, "banner", st.banner(), "bgColor", "#FFF3CD", "url", "", "urlm", "",
                "fontSize", 14, "fontColor", "#5C4400", "msgText", msg));
        }
        int stopsCount = stops.size() - 1;
        String fare = String.format("%.1f", 5.0 + stopsCount * 1.5);
        String fareConcession = String.format("%.1f", (5.0 + stopsCount * 1.5) / 2);
        Map<String, Object> standard = obj("octopusAdult", fare, "octopusConcessionChild", fareConcession,
            "octopusConcessionElderly", "2.0", "octopusConcessionPwd", "2.0", "octopusStudent", fareConcession,
            "sjAdult", fare, "sjConcessionChild", fareConcession, "sjConcessionElderly", fareConcession,
            "sjConcessionPwd", fareConcession, "sjStudent", fareConcession);
        Map<String, Object> route = obj("time", time, "routeStatus", routeStatus, "special", 0, "feature", List.of(),
            "rules", "", "routeName", tc ? "最少車站" : "Fewest stations", "interchangeStationsNo", interchanges,
            "walkingTime", 0, "routeRemark", "", "promotions", List.of(), "messages", messages,
            "fares", obj("standardClass", standard), "path", path);
        // The first and last trains take the same way: the interchange stations and the line of each leg.
        List<String> links = new ArrayList<>();
        for (Line l : ridden) links.add(l.alias());
        return obj("errorCode", "0", "errorMsg", "", "stationOpeningHours", "06:00-01:00",
            "firstTrain", obj("time", "06:00", "interchange", changes, "links", links),
            "lastTrain", obj("time", "00:30", "interchange", changes, "links", links),
            "firstLastTrainRemark", "", "tnc", "", "routes", List.of(route));
    }

    private Object lrRoutes(String o, String d, String lang) {
        List<String> stops = shortestPath(LR_LINES, o, d);
        if (stops == null) return obj("errorCode", 1, "errorMsg", "no route from " + o + " to " + d);
        boolean tc = "tc".equals(lang);
        // Boarding and a change of line carry the line to take in "step"; a stop passed and the last
        // stop have none.
        List<Object> path = new ArrayList<>();
        Line current = null;
        int interchanges = 0;
        int time = 0;
        for (int i = 0; i < stops.size(); i++) {
            String id = stops.get(i);
            if (i == stops.size() - 1) {
                path.add(obj("ID", id, "linkType", "END", "time", String.valueOf(time), "step", null));
                break;
            }
            Line l = lineBetween(LR_LINES, id, stops.get(i + 1), current);
            String type = "RIDE";
            Object step = null;
            if (l != current) {
                if (current != null) {
                    type = "INTERCHANGE";
                    interchanges++;
                    time += MINUTES_PER_INTERCHANGE;
                }
                List<String> ids = Arrays.asList(l.stationIDs());
                boolean forward = ids.indexOf(stops.get(i + 1)) > ids.indexOf(id);
                Station towards = station(LR_STATIONS, forward ? ids.get(ids.size() - 1) : ids.get(0));
                step = List.of(obj("lineID", l.id(), "towards", towards.id(), "platform", forward ? "1" : "2",
                    "linkText", tc ? "乘搭" + l.nameTC() + "往" + towards.nameTC() : "Take " + l.nameEN() + " towards " + towards.nameEN(),
                    "towardsStationName", tc ? towards.nameTC() : towards.nameEN(), "track", "1"));
            }
            path.add(obj("ID", id, "linkType", type, "time", String.valueOf(time), "step", step));
            current = l;
            time += MINUTES_PER_STOP;
        }
        String fare = String.format("%.1f", 4.0 + (stops.size() - 1));
        return obj("errorCode", 0, "errorMsg", "",
            "fares", obj("octopusAdult", fare, "octopusConcessionChild", "2.0", "octopusConcessionElderly", "2.0",
                "octopusConcessionPwd", "2.0", "octopusStudent", "2.0", "sjAdult", fare, "sjConcessionElderly", "2.0",
                "sjConcessionChild", "2.0", "sjConcessionPwd", "2.0", "sjStudent", "2.0"),
            "firstTrain", obj("time", "05:30", "path", List.of()), "lastTrain", obj("time", "00:30", "path", List.of()),
            "firstLastTrainRemark", "", "tnc", "",
            "routes", List.of(obj("time", String.valueOf(time), "routeName", tc ? "最少車站" : "Fewest stops",
                "interchangeStationsNo", interchanges, "path", path)));
    }

    /**
     * One ride per rail system ("MTR" or "LRT", routeText "fromID|toID"), a walk at the link between
     * the two systems, then the destination (no routeText). No routes when a ride has no path.
     */
    private Object completeRoutes(Map<String, String> q) {
        boolean tc = "tc".equals(q.get("lang"));
        String o = q.get("oValue"), d = q.get("dValue");
        boolean oLr = "LRStation".equals(q.get("oType")), dLr = "LRStation".equals(q.get("dType"));
        List<Object[]> legs = new ArrayList<>();
        int walk = 0;
        if (oLr == dLr) {
            legs.add(new Object[]{oLr, o, d});
        } else {
            Link k = HR_LR_LINKS.get(0);
            String oEnd = oLr ? k.lrStationID() : k.hrStationID();
            String dStart = dLr ? k.lrStationID() : k.hrStationID();
            if (!o.equals(oEnd)) legs.add(new Object[]{oLr, o, oEnd});
            legs.add(new Object[]{null, oEnd, dStart});
            if (!d.equals(dStart)) legs.add(new Object[]{dLr, dStart, d});
            walk = k.minutes();
        }
        List<Object> path = new ArrayList<>();
        int time = 0;
        int stopsCount = 0;
        for (Object[] leg : legs) {
            Boolean lr = (Boolean) leg[0];
            String from = (String) leg[1], to = (String) leg[2];
            boolean fromLr = lr != null ? lr : oLr;
            Station s = station(fromLr ? LR_STATIONS : HR_STATIONS, from);
            if (s == null) return noRoute(q);
            String stopType = path.isEmpty() ? "origin" : "interchange";
            if (lr == null) {
                path.add(obj("label", tc ? s.nameTC() : s.nameEN(), "coordinate", s.coordinate(), "stopType", stopType,
                    "routeType", "WALK", "routeText", tc ? "步行" : "Walk", "sRouteText", "", "exit", "",
                    "time", String.valueOf(walk), "url", ""));
                time += walk;
                continue;
            }
            List<Line> lines = lr ? LR_LINES : HR_LINES;
            List<String> stops = shortestPath(lines, from, to);
            if (stops == null || stops.size() < 2) return noRoute(q);
            Line first = lineBetween(lines, stops.get(0), stops.get(1), null);
            int legTime = (stops.size() - 1) * MINUTES_PER_STOP;
            path.add(obj("label", tc ? s.nameTC() : s.nameEN(), "coordinate", s.coordinate(), "stopType", stopType,
                "routeType", lr ? "LRT" : "MTR", "routeText", from + "|" + to,
                "sRouteText", tc ? first.nameTC() : first.nameEN(), "exit", "", "time", String.valueOf(legTime), "url", ""));
            time += legTime;
            stopsCount += stops.size() - 1;
        }
        Station dest = station(dLr ? LR_STATIONS : HR_STATIONS, d);
        Station orig = station(oLr ? LR_STATIONS : HR_STATIONS, o);
        path.add(obj("label", tc ? dest.nameTC() : dest.nameEN(), "coordinate", dest.coordinate(), "stopType", "destination"));
        return obj("oLabel", q.get("oLabel"), "dLabel", q.get("dLabel"),
            "oCoordinate", orig.coordinate(), "dCoordinate", dest.coordinate(),
            "remark", "", "remarkNonMTR", "", "tnc", "", "existTaxiRoute", false, "existMTRRoute", true,
            "routes", List.of(obj("time", String.valueOf(time), "walkingTime", String.valueOf(walk),
                "fare", String.format("%.1f", 5.0 + stopsCount * 1.5), "routeRemark", "", "info", "",
                "promotions", List.of(), "path", path)),
            "errorCode", "0", "errorMsg", "");
    }

    private static Object noRoute(Map<String, String> q) {
        return obj("oLabel", q.get("oLabel"), "dLabel", q.get("dLabel"), "existTaxiRoute", false,
            "existMTRRoute", false, "routes", List.of(), "errorCode", "1",
            "errorMsg", "no route from " + q.get("oValue") + " to " + q.get("dValue"));
    }

    // ---- feeds ----------------------------------------------------------------------------

    private String tnewsXml() {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ItemsListRSS><items>");
        for (Alert a : alerts) {
            b.append("<item><msg_tc>").append(esc(a.msgTC())).append("</msg_tc><msg_en>").append(esc(a.msgEN()))
                .append("</msg_en><type>").append(a.type()).append("</type><url_tc>")
                .append(esc(base() + "/pages/tnews_tc.html")).append("</url_tc><url_en>")
                .append(esc(base() + "/pages/tnews_en.html")).append("</url_en></item>");
        }
        return b.append("</items></ItemsListRSS>\n").toString();
    }

    /**
     * The app wraps the body in a data element itself (MtrLiftNotificationXmlService), so the feed is the
     * bare outagemessages element; times are dd-MM-yyyy HH:mm:ss, as the app sorts stations by them.
     */
    private String outageXml() {
        StringBuilder b = new StringBuilder("<outagemessages lastupdate=\"").append(OUTAGE_STAMP).append("\">");
        for (Outage o : OUTAGES) {
            Station s = station(HR_STATIONS, o.stationID());
            b.append("<outagemessage id=\"").append(o.id()).append("\" lastupdate=\"").append(OUTAGE_STAMP).append("\">")
                .append(el("facilitycat", "lift")).append(el("facilitytype", "lift"))
                .append(el("stationcode", s.alias())).append(el("stationid", s.id()))
                .append(el("facilityid", o.id()))
                .append(el("facilityname", o.facilityEN())).append(el("facilityname_tc", o.facilityTC()))
                .append(el("usage", "Street to concourse")).append(el("usage_tc", "街道至大堂"))
                .append(el("location", s.nameEN() + " Station")).append(el("location_tc", s.nameTC() + "站"))
                .append(el("platform", "")).append(el("platform_tc", ""))
                .append(el("exit", "A")).append(el("exit_tc", "A"))
                .append(el("message", o.messageEN())).append(el("message_tc", o.messageTC()))
                .append(el("alternative", "Please use the lift at another exit."))
                .append(el("alternative_tc", "請使用其他出口的升降機。"))
                .append(el("remarks", "")).append(el("remarks_tc", ""))
                .append(el("phonenumber", "12345678"))
                .append("</outagemessage>");
        }
        return b.append("</outagemessages>\n").toString();
    }

    /** Database directory urls are empty: the app then opens its bundled databases. */
    private String prioritiesXml() {
        String store = esc(base() + "/store/android");
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<mtrSocialInclusion>"
            + "<version><min_version num=\"" + ANDROID_MIN_VER + "\" googlePlayLink=\"" + store + "\" appStoreLink=\"\"/>"
            + "<current_version num=\"" + ANDROID_MAX_VER + "\" googlePlayLink=\"" + store + "\" appStoreLink=\"\"/></version>"
            + "<resources_v12><mtr_exitstrategy_v12 url=\"\"/><mtr_bffacilities_v12 url=\"\"/></resources_v12>"
            + "</mtrSocialInclusion>\n";
    }

    // ---- helpers --------------------------------------------------------------------------

    private static String el(String name, String text) {
        return "<" + name + ">" + esc(text) + "</" + name + ">";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i < 0) continue;
            m.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8),
                URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        sendBytes(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void sendBytes(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
