// Stand-in for the outdoor place search that app/api2/GeoDataApi.kt calls (GET searchNearby), served
// under /geodata/, for local runs and tests. Places come from the small data set below, beside the
// stand-in stations; coordinates are HK1980 Grid metres (EPSG:2326), as the app sends and reads.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.query;
import static stubs.server.StandInServer.send;

/**
 * Ranks every place in a fixed list by straight-line distance from the query's x and y and returns
 * all of them as JSON, nearest first, named in Chinese when lang starts with "zh", else English.
 * Other paths get 404, and a missing or non-numeric x or y throws IllegalArgumentException.
 */
final class GeoDataSearch {

    record Place(String nameEN, String nameTC, String addressEN, String addressTC, double x, double y) {}

    static final List<Place> PLACES = List.of(
        new Place("Harbour Road Public Toilet", "海港道公共廁所", "1 Harbour Road", "海港道1號", 834312.58, 816002.30),
        new Place("Ferry Street Supermarket", "渡輪街超級市場", "8 Ferry Street", "渡輪街8號", 834498.06, 815802.96),
        new Place("Market Square Pharmacy", "街市廣場藥房", "3 Market Square", "街市廣場3號", 835054.55, 815537.15),
        new Place("Market Square Convenience Store", "街市廣場便利店", "5 Market Square", "街市廣場5號", 834941.19, 815636.82),
        new Place("Garden Lane Public Toilet", "花園里公共廁所", "2 Garden Lane", "花園里2號", 835920.24, 815371.00),
        new Place("Bay Road Dispensary", "海灣道配藥處", "12 Bay Road", "海灣道12號", 837095.10, 815802.88),
        new Place("Beach Lane Street Posting Box", "海灘里街道郵箱", "Beach Lane", "海灘里", 836919.91, 815647.85),
        new Place("Bay Road Charging Point", "海灣道充電站", "20 Bay Road", "海灣道20號", 836981.74, 815747.51),
        new Place("Pier Road Public Toilet", "碼頭道公共廁所", "1 Pier Road", "碼頭道1號", 835837.85, 817618.91),
        new Place("Hill Road Supermarket", "山道超級市場", "30 Hill Road", "山道30號", 835456.71, 820088.30));

    /** GET /geodata/searchNearby?x=&y=&lang=en/|zh/ → [{address, name, x, y}], nearest first. */
    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.equals("/geodata/searchNearby")) {
            send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
            return;
        }
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (q.get("x") == null || q.get("y") == null) throw new IllegalArgumentException("x and y required");
        double x = Double.parseDouble(q.get("x")), y = Double.parseDouble(q.get("y"));
        boolean zh = q.getOrDefault("lang", "").startsWith("zh");
        List<Place> sorted = new ArrayList<>(PLACES);
        sorted.sort(Comparator.comparingDouble(p -> Math.hypot(p.x() - x, p.y() - y)));
        List<Object> out = new ArrayList<>();
        for (Place p : sorted) {
            out.add(obj("address", zh ? p.addressTC() : p.addressEN(), "name", zh ? p.nameTC() : p.nameEN(),
                "x", p.x(), "y", p.y()));
        }
        send(ex, 200, "application/json; charset=utf-8", StandInServer.GSON.toJson(out));
    }
}
