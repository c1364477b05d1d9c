// Stands in for the app's server, which can't be had: a small HTTP server on localhost that
// answers the app's Url paths (IP + "/ninearrow/api/<name>", the display pages, the shop web page
// under SHOPIP and the OCR service) from the data in Db, seeded from stub/server/data.json.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    private static HttpServer server;
    private static int lastPort;
    static String host;

    /** Starts the stand-in on port (0 = a free one), points the app's settings at it and returns the port. */
    public static synchronized int start(int port) {
        if (server != null) return server.getAddress().getPort();
        try {
            // Url reads the address once, when it loads: a restart in the same JVM keeps the port if it can.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port == 0 ? lastPort : port), 0);
        } catch (IOException e) {
            if (port != 0 || lastPort == 0) throw new UncheckedIOException(e);
            lastPort = 0;
            return start(0);
        }
        int p = server.getAddress().getPort();
        lastPort = p;
        host = "http://127.0.0.1:" + p;
        synchronized (Db.class) {
            Db.load(host);
        }
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.setProperty("jiujian.ip", host);
        System.setProperty("jiujian.shopip", host + "/shop/");
        System.setProperty("jiujian.ocr", host + "/ocr");
        return p;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Goes back to the seeded data, as a freshly started stand-in has it. */
    public static synchronized void reset() {
        synchronized (Db.class) {
            Db.load(host);
        }
    }

    /** The last SMS code the stand-in issued for this phone (it also prints each one). */
    public static String lastSmsCode(String phone) {
        synchronized (Db.class) {
            return Db.codes.get(phone);
        }
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[stub-server] listening on http://127.0.0.1:" + port);
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject params = query(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int status = 200;
        String contentType = "application/json;charset=utf-8";
        byte[] out;
        synchronized (Db.class) {
            if (path.startsWith("/files/")) {
                out = Db.files.getOrDefault(path.substring(7), Db.placeholder(path.substring(7)));
                status = out == null ? 404 : 200;
                contentType = "application/octet-stream";
                if (out == null) out = new byte[0];
            } else if (path.startsWith("/shop/api/userGuoqi")) {
                out = Wallet.guoqi(params).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/shop")) {
                out = Pages.shop(params).getBytes(StandardCharsets.UTF_8);
                contentType = "text/html;charset=utf-8";
            } else if (path.contains("/display/") || path.startsWith("/sideline/a/")) {
                out = Pages.agreement(Db.str(params, "id")).getBytes(StandardCharsets.UTF_8);
                contentType = "text/html;charset=utf-8";
            } else {
                JsonObject reply;
                try {
                    if (type.startsWith("multipart/")) {
                        reply = path.contains("/ninearrow/api/") ? Api.upload(Multipart.parse(body, type, params)) : null;
                    } else if (type.startsWith("application/x-www-form-urlencoded")) {
                        query(new String(body, StandardCharsets.UTF_8)).entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
                        reply = route(path, params);
                    } else {
                        String text = new String(body, StandardCharsets.UTF_8).trim();
                        if (!text.isEmpty()) JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
                        reply = route(path, params);
                    }
                } catch (Req.Fail f) {
                    reply = Req.fail(f.getMessage());
                } catch (JsonParseException | IllegalStateException | java.time.DateTimeException | NumberFormatException e) {
                    reply = Req.fail("请求格式错误");
                }
                if (reply == null) {
                    status = 404;
                    reply = Req.fail("接口不存在：" + path);
                }
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    /** null for a path the stand-in does not know. */
    private static JsonObject route(String path, JsonObject params) {
        if (path.startsWith("/ocr/")) return Pages.ocr(path, params);
        int at = path.indexOf("/ninearrow/api/");
        if (at < 0) return null;
        String name = path.substring(path.lastIndexOf('/') + 1);
        return Api.call(new Req(name, params));
    }

    static JsonObject query(String raw) {
        JsonObject o = new JsonObject();
        if (raw == null || raw.isEmpty()) return o;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            o.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return o;
    }

    /** The multipart/form-data bodies of post_file: file parts are kept under /files/, text parts become params. */
    static final class Multipart {
        static JsonObject parse(byte[] body, String type, JsonObject params) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            com.google.gson.JsonArray urls = new com.google.gson.JsonArray();
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String data = part.substring(split + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=\"")) {
                    String file = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                    String key = "up" + (Db.files.size() + 1) + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : "");
                    Db.files.put(key, data.getBytes(StandardCharsets.ISO_8859_1));
                    urls.add(host + "/files/" + key);
                } else {
                    params.addProperty(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            params.add("_files", urls);
            return params;
        }

        private Multipart() {
        }
    }
}
