// Stand-in for the map SDK's licence server (R.string.verification_server + "ums/v2/applications/auth"),
// served under /licence/, for local runs and tests. It always refuses: no key exists for it. The
// refusal is the shape the SDK reads (MapServerResult {message, code, result}; code ≠ 0 = refused).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.send;

final class MapLicence {

    static final int REFUSED = 403;

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.equals("/licence/ums/v2/applications/auth") || !"POST".equals(ex.getRequestMethod())) {
            send(ex, 404, "text/plain; charset=utf-8", "not found: " + ex.getRequestMethod() + " " + path);
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement request = body.isBlank() ? null : JsonParser.parseString(body);
        JsonElement appId = request != null && request.isJsonObject() ? request.getAsJsonObject().get("appId") : null;
        String app = appId == null || appId.isJsonNull() ? "" : appId.getAsString();
        send(ex, 200, "application/json; charset=utf-8", StandInServer.GSON.toJson(obj("message",
            "application '" + app + "' is not licensed on this server", "code", REFUSED, "result", null)));
    }
}
