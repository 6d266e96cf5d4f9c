// Stand-in for the sign-in web pages (AD B2C) that the app opens in a web view, for local runs and
// tests: MTR_LOGIN_REG_AD_B2C_URL = /b2c/signin and MTR_OTP_AD_B2C_URL = /b2c/otp. A plain phone
// number form; its submit redirects to /b2c/done#id_token=… (an unsigned JWT for the entered
// number) or, for the OTP page, /b2c/done#state=…. Routes: stubs/ROUTES.md.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import static stubs.server.StandInServer.esc;
import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.query;
import static stubs.server.StandInServer.send;

final class SignInPages {

    /** Claim the app reads (UserAccessHelper: JWT.getClaim("signInNames.phoneNumber")); it strips "+852". */
    static final String PHONE_CLAIM = "signInNames.phoneNumber";
    static final String COUNTRY_CODE = "+852";
    static final long TOKEN_SECONDS = 3600;

    private final String base;

    SignInPages(String base) { this.base = base; }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean post = "POST".equals(ex.getRequestMethod());
        Map<String, String> q = post
            ? query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
            : query(ex.getRequestURI().getRawQuery());
        // Chinese when lang=tc (the app swaps lang=en for it) or ui_locales=zh-… (the app adds ui_locales).
        boolean tc = "tc".equals(q.get("lang")) || q.getOrDefault("ui_locales", "").startsWith("zh");
        switch (path) {
            case "/b2c/signin" -> {
                String step = q.get("step");
                if (!post && step == null) {
                    // The app reads step=signin / step=signup from the page URL to tell sign-in from sign-up.
                    String raw = ex.getRequestURI().getRawQuery();
                    redirect(ex, "/b2c/signin?" + (raw == null ? "" : raw + "&") + "step=signin");
                    return;
                }
                boolean signUp = "signup".equals(step);
                String phone = post ? phone(q.get("phone")) : null;
                if (post && phone != null) {
                    redirect(ex, "/b2c/done#id_token=" + idToken(phone));
                    return;
                }
                page(ex, tc ? (signUp ? "登記" : "登入") : (signUp ? "Sign up" : "Sign in"),
                    form("/b2c/signin", tc, q.get("phone"), post, Map.of("step", signUp ? "signup" : "signin"), null)
                    + (signUp ? "" : "<p><a href=\"/b2c/signin?lang=" + (tc ? "tc" : "en") + "&amp;step=signup\">"
                        + (tc ? "未有帳戶？立即登記" : "No account? Sign up now") + "</a></p>"));
            }
            case "/b2c/otp" -> {
                String phone = phone(q.get("phone"));
                if (post && phone != null && otp(phone).equals(q.get("code"))) {
                    redirect(ex, "/b2c/done#state=" + UUID.randomUUID());
                    return;
                }
                String sms = phone == null ? null
                    : (tc ? "（測試短訊）驗證碼已發送至 " : "(Stand-in text message) Code sent to ") + phone + ": " + otp(phone);
                boolean error = post && (phone == null || q.get("code") != null);
                page(ex, tc ? "驗證" : "Verify", form("/b2c/otp", tc, q.get("phone"), error, Map.of(), sms));
            }
            case "/b2c/done" -> page(ex, tc ? "完成" : "Done", "<p>" + (tc ? "已完成，請返回應用程式。" : "Done. Return to the app.") + "</p>");
            default -> send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
        }
    }

    /** "+852" and 8 digits for a local number, or "+" and 8 to 15 digits; null when not a phone number. */
    static String phone(String entered) {
        if (entered == null) return null;
        String p = entered.replace(" ", "").replace("-", "");
        if (p.matches("\\d{8}")) return COUNTRY_CODE + p;
        return p.matches("\\+\\d{8,15}") ? p : null;
    }

    /** The one-time code the stand-in "texts" to a number (shown on the page). */
    static String otp(String phone) {
        // Unlike the B2C sign-in service, which sends the one-time code to the phone, this code is
        // shown on the page itself and is the same on every request for a number: the floorMod of
        // the number's hashCode by 1,000,000, padded with zeros to six digits.
        return String.format("%06d", Math.floorMod(phone.hashCode(), 1_000_000));
    }

    /** Unsigned JWT (header.payload.) for the user of this phone number. */
    String idToken(String phone) {
        long now = System.currentTimeMillis() / 1000L;
        String header = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}");
        String payload = b64(StandInServer.GSON.toJson(obj("iss", base + "/b2c/", "sub", "user" + phone.substring(1),
            "aud", "local-app", "iat", now, "exp", now + TOKEN_SECONDS, PHONE_CLAIM, phone)));
        // The B2C service signs its ID tokens; this one declares alg "none" and leaves the part
        // after the last dot empty, so only the base64url header and claims carry content.
        return header + "." + payload + ".";
    }

    private static String b64(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String form(String action, boolean tc, String entered, boolean error, Map<String, String> hidden, String sms) {
        StringBuilder b = new StringBuilder("<form method=\"post\" action=\"" + action + "\">");
        b.append("<input type=\"hidden\" name=\"lang\" value=\"").append(tc ? "tc" : "en").append("\">");
        hidden.forEach((k, v) -> b.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(esc(v)).append("\">"));
        if (error) b.append("<p class=\"error\">").append(tc ? "資料不正確，請再試。" : "Not valid, please try again.").append("</p>");
        b.append("<p><label for=\"phone\">").append(tc ? "手提電話號碼" : "Mobile phone number").append("</label><br>")
            .append("<input id=\"phone\" name=\"phone\" type=\"tel\" value=\"").append(esc(entered == null ? "" : entered)).append("\"></p>");
        if (sms != null) {
            b.append("<p>").append(esc(sms)).append("</p><p><label for=\"code\">").append(tc ? "驗證碼" : "Verification code")
                .append("</label><br><input id=\"code\" name=\"code\" inputmode=\"numeric\"></p>");
        }
        return b.append("<p><button type=\"submit\">").append(tc ? "繼續" : "Continue").append("</button></p></form>").toString();
    }

    private static void page(HttpExchange ex, String title, String content) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title>"
            + "<style>body{font-family:sans-serif;margin:1em;color:#111;background:#fff}input,button{font-size:1.2em}"
            + ".error{color:#b00020}</style></head><body><h1>" + esc(title) + "</h1>" + content + "</body></html>");
    }

    private void redirect(HttpExchange ex, String path) throws IOException {
        ex.getResponseHeaders().set("Location", URI.create(base + path).toString());
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }
}
