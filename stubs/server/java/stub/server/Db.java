// Stands in for the app's server, which can't be had: the stand-in's data, kept in memory and
// seeded from stub/server/data.json on the class path. Every reply is computed from these tables.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Db {
    static final Map<String, List<JsonObject>> tables = new HashMap<>();
    static final Map<String, String> codes = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    /** The media names that data.json gives: served as plain placeholder files of their kind. */
    static final java.util.Set<String> seeded = new java.util.HashSet<>();
    static JsonObject settings = new JsonObject();
    static JsonArray regions = new JsonArray();

    private Db() {
    }

    static void load(String host) {
        String text;
        try (InputStream in = Db.class.getResourceAsStream("/stub/server/data.json")) {
            if (in == null) throw new IllegalStateException("stub/server/data.json is not on the class path");
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        tables.clear();
        codes.clear();
        files.clear();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{host}/files/([\\w.]+)").matcher(text);
        while (m.find()) seeded.add(m.group(1));
        JsonObject root = JsonParser.parseString(text.replace("{host}", host).replace("{today}", java.time.LocalDate.now().toString())).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getKey().equals("settings")) {
                settings = e.getValue().getAsJsonObject();
            } else if (e.getKey().equals("regions")) {
                regions = e.getValue().getAsJsonArray();
            } else if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            }
        }
        for (JsonObject u : table("users")) {
            u.addProperty("password", md5(str(u, "password")));
            if (!str(u, "paypassword").isEmpty()) u.addProperty("paypassword", md5(str(u, "paypassword")));
            roleIds(u);
        }
    }

    static byte[] placeholder(String name) {
        return !seeded.contains(name) ? null : java.util.Base64.getDecoder().decode(name.endsWith(".mp4")
                ? "AAAAGGZ0eXBpc29tAAACAGlzb21tcDQx" : "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    }

    /** Barbers are found by bid and shops by sid; both are the user's uid. */
    static void roleIds(JsonObject u) {
        if (str(u, "usertype").equals("1")) u.addProperty("bid", str(u, "uid"));
        if (str(u, "usertype").equals("2")) u.addProperty("sid", str(u, "uid"));
    }

    static List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject find(String table, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : table(table)) {
            if (value.equals(str(o, field))) return o;
        }
        return null;
    }

    static String nextId(String table, String field) {
        long max = 0;
        for (JsonObject o : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(o, field)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    static JsonObject user(String uid) {
        return find("users", "uid", uid);
    }

    static JsonObject userBy(String phone, String type) {
        for (JsonObject u : table("users")) {
            if (str(u, "phone").equals(phone) && (type.isEmpty() || str(u, "usertype").equals(type))) return u;
        }
        return null;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app sends passwords as MD5 of what was typed; a few screens send them as typed. */
    static boolean passwordOk(String sent, String stored) {
        return !stored.isEmpty() && !sent.isEmpty()
                && (sent.equalsIgnoreCase(stored) || md5(sent).equalsIgnoreCase(stored));
    }

    /** Stores a password as the MD5 the app sends (or hashes one that came as typed). */
    static String hashed(String sent) {
        return sent.matches("(?i)[0-9a-f]{32}") ? sent.toLowerCase() : md5(sent);
    }

    // Relations: follows, collections, reads, sign-ins; {kind, uid, target}.
    static JsonObject rel(String kind, String uid, String target) {
        for (JsonObject r : table("rels")) {
            if (str(r, "kind").equals(kind) && str(r, "uid").equals(uid) && str(r, "target").equals(target)) return r;
        }
        return null;
    }

    static boolean has(String kind, String uid, String target) {
        return !uid.isEmpty() && rel(kind, uid, target) != null;
    }

    static boolean setRel(String kind, String uid, String target, boolean on) {
        JsonObject r = rel(kind, uid, target);
        if (on && r == null) {
            r = new JsonObject();
            r.addProperty("id", nextId("rels", "id"));
            r.addProperty("kind", kind);
            r.addProperty("uid", uid);
            r.addProperty("target", target);
            r.addProperty("createDate", Api.now());
            table("rels").add(r);
        } else if (!on && r != null) {
            table("rels").remove(r);
        }
        return on;
    }

    static int count(String kind, String target) {
        int n = 0;
        for (JsonObject r : table("rels")) {
            if (str(r, "kind").equals(kind) && str(r, "target").equals(target)) n++;
        }
        return n;
    }

    static List<JsonObject> rels(String kind, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table("rels")) {
            if (str(r, "kind").equals(kind) && str(r, "uid").equals(uid)) out.add(r);
        }
        return out;
    }
}
