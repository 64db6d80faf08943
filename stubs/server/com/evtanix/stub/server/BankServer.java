/*
 * Stand-in for the bank's HTTP services, which can't be had here: one small server on 127.0.0.1
 * for every business host of the app (ywfw, tsfw, jjhq, whhq, qqgs, gjshq, jjzxjz, cjzx, ippzxx).
 * It reads its data from stubs/data at start, keeps what requests change in memory while it runs,
 * and computes each answer from the request and that data. Run alone:
 *   mvn -q test-compile exec:java -Dexec.mainClass=com.evtanix.stub.server.BankServer -Dexec.classpathScope=test
 * The port is the system property stub.port (default 8080).
 */
package com.evtanix.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class BankServer {

    public static final int DEFAULT_PORT = 8080;

    /** One answer of the server: computes a reply from a request. */
    public interface Route {
        Object answer(Request req) throws Exception;
    }

    /** A request: its path, and its query and form parameters together. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final BankServer server;
        /** The Cookie header of the request, or null. */
        public String cookie;

        Request(BankServer server, String path) {
            this.server = server;
            this.path = path;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A reply with its own content type and charset, for answers that are not UTF-8 text. */
    public static class Reply {
        final byte[] body;
        final String type;
        /** A Set-Cookie header to send with the reply, or null. */
        public String setCookie;

        public Reply(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    public final File dataDir;
    public final int port;

    public BankServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        http.createContext("/", this::serve);
        Services.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public BankServer start() {
        http.start();
        return this;
    }

    /** The server's address as ip:port, for the IP list and the URLs it hands out. */
    public String address() {
        return "127.0.0.1:" + port;
    }

    public String readData(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange ex) throws IOException {
        Request req = new Request(this, ex.getRequestURI().getPath());
        req.cookie = ex.getRequestHeaders().getFirst("Cookie");
        parse(ex.getRequestURI().getRawQuery(), req.params);
        if ("POST".equals(ex.getRequestMethod())) {
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), req.params);
        }
        Route route = routes.get(req.path);
        // A path ending in "*" routes every path under it that has no exact route.
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String key = e.getKey();
            if (route == null && key.endsWith("*") && req.path.startsWith(key.substring(0, key.length() - 1))) {
                route = e.getValue();
            }
        }
        int status = 200;
        Object out;
        try {
            out = route == null ? null : route.answer(req);
            if (out == null) {
                status = 404;
                out = "not found: " + req.path;
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e);
        }
        Reply reply = out instanceof Reply ? (Reply) out
                : new Reply(out.toString().getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.setCookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", reply.setCookie);
        }
        ex.sendResponseHeaders(status, reply.body.length);
        OutputStream os = ex.getResponseBody();
        os.write(reply.body);
        os.close();
    }

    static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("stub.port", DEFAULT_PORT);
        BankServer server = new BankServer(port, new File(System.getProperty("stub.data", "stubs/data"))).start();
        System.out.println("bank stand-in server on " + server.address());
    }
}
