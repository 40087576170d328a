// Stand-in of the course app's backend server for local runs and tests; not part of the app.
package com.jalrivo.stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.*;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CourseServer {
    private static final SecretKeySpec KEY =
            new SecretKeySpec("jalrivoAppv1Key!".getBytes(StandardCharsets.UTF_8), "AES");

    private static final class User {
        final String uid = "u" + (++counter);
        final Set<String> bought = new HashSet<>();
        boolean subscribed;
        int points = data.get("initial_points").getAsInt();
    }

    private record Reply(boolean ok, String message, JsonElement data) {}

    private static HttpServer server;
    private static JsonObject data;
    private static final Map<String, User> byPhone = new HashMap<>();
    private static final Map<String, User> byUid = new HashMap<>();
    private static int counter; // not reset: old uids never match new users

    public static synchronized void start(int port) {
        if (server != null) return;
        try {
            if (data == null) data = load();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/api/", CourseServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "course-stub");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher inherits daemon status; a daemon keeps it from holding the JVM.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("cannot start stub server on port " + port, e);
        }
    }

    public static synchronized void reset() {
        data = load();
        byPhone.clear();
        byUid.clear();
    }

    /** Stops answering, so that the app's calls fail; start() opens it again. */
    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static JsonObject load() {
        try (Reader r = new InputStreamReader(
                CourseServer.class.getResourceAsStream("/com/jalrivo/stub/data.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String crypt(int mode, String text) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, KEY);
            if (mode == Cipher.DECRYPT_MODE) {
                return new String(c.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
            }
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        Reply r;
        try {
            synchronized (CourseServer.class) {
                r = call(name, request(ex.getRequestURI().getRawQuery()));
            }
        } catch (RuntimeException e) {
            r = fail("Invalid Request"); // undecryptable or malformed "data"
        }
        if (r == null) {
            send(ex, 404, "text/plain", "Unknown API: " + name);
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", r.ok());
        out.addProperty("message", crypt(Cipher.ENCRYPT_MODE, r.message()));
        if (r.data() != null) out.addProperty("data", crypt(Cipher.ENCRYPT_MODE, r.data().toString()));
        send(ex, 200, "application/json", out.toString());
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static JsonObject request(String rawQuery) {
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (pair.startsWith("data=") && pair.length() > 5) {
                // Base64 has no spaces: restore a '+' the client left unencoded.
                String enc = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8).replace(' ', '+');
                return JsonParser.parseString(crypt(Cipher.DECRYPT_MODE, enc)).getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static JsonObject course(String id, User u) {
        for (JsonElement e : data.getAsJsonArray("courses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return forUser(e.getAsJsonObject(), u);
        }
        return null;
    }

    /** A copy of the course with the user's is_purchased. */
    private static JsonObject forUser(JsonObject course, User u) {
        JsonObject c = course.deepCopy();
        c.addProperty("is_purchased", u != null && u.bought.contains(course.get("id").getAsString()));
        return c;
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof String s ? new JsonPrimitive(s) : new JsonPrimitive((Number) value));
        return o;
    }

    private static Reply ok(JsonElement d) {
        return new Reply(true, "success", d);
    }

    private static Reply fail(String message) {
        return new Reply(false, message, null);
    }

    private static Reply call(String name, JsonObject req) {
        User u = byUid.get(str(req, "uid"));
        return switch (name) {
            case "getBanners" -> ok(data.get("banners"));
            case "getAppOptions" -> ok(data.get("app_options"));
            case "getNotifications" -> ok(data.get("notifications"));
            case "getStudyMaterial" -> ok(data.get("study_material"));
            case "login" -> {
                String phone = str(req, "phone");
                if (phone.isEmpty()) yield fail("Please Enter Phone Number");
                User user = byPhone.computeIfAbsent(phone, p -> new User());
                byUid.put(user.uid, user);
                yield ok(obj("uid", user.uid));
            }
            case "getSettings" -> {
                JsonObject d = data.getAsJsonObject("settings").deepCopy();
                d.addProperty("is_subscribed", u != null && u.subscribed ? 1 : 0);
                yield ok(d);
            }
            case "getPaidCoursesData" -> {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("courses")) {
                    list.add(forUser(e.getAsJsonObject(), u));
                }
                yield ok(list);
            }
            case "getPaidCourse" -> {
                JsonObject c = course(str(req, "course_id"), u);
                yield c == null ? fail("Course Not Found") : ok(c);
            }
            case "getCourseVideos" -> {
                JsonElement v = data.getAsJsonObject("videos").get(str(req, "course_id"));
                yield ok(v == null ? new JsonArray() : v);
            }
            case "getWallet" -> u == null ? fail("User Not Found") : ok(obj("points", u.points));
            case "redeem" -> {
                if (u == null) yield fail("User Not Found");
                int min = data.get("min_redeem").getAsInt(), n = u.points;
                if (n < min) yield new Reply(false, "Minimum " + min + " Points Required To Redeem", obj("points", n));
                u.points = 0;
                yield new Reply(true, "Redeem Request Of " + n + " Points Sent", obj("points", 0));
            }
            case "purchase" -> {
                if (u == null || str(req, "payment_id").isEmpty()) yield fail("Purchase Failed");
                if (str(req, "type").equals("3")) {
                    u.subscribed = true;
                } else if (course(str(req, "id"), u) == null) {
                    yield fail("Course Not Found");
                } else {
                    u.bought.add(str(req, "id"));
                }
                yield ok(null);
            }
            default -> null;
        };
    }
}
