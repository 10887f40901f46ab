/*
 * Stand-in for the festival's backend, which can't be had here: a small JDK-only HTTP server on
 * this machine that answers the app's HttpApi and InstagramApiRaw calls from the files in its data
 * folder and serves the KMZ map zipped from data/map. Every "{base}" in what it serves becomes its
 * own address. A data/password.sha1 holding SHA-1(password + salt) turns the password gate on.
 *
 * java stubs/festival-api/src/festivalapi/FestivalApi.java [port] [data folder]
 */
package festivalapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FestivalApi {

    public static final int DEFAULT_PORT = 8089;

    /** The eventStart and registerForPushes calls received, in order. */
    public final List<String> recorded = Collections.synchronizedList(new ArrayList<>());

    private final Path data;
    private final String base;
    private final HttpServer server;

    public FestivalApi(int port, Path data) throws IOException {
        this.data = data;
        this.base = "http://localhost:" + port;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/festival-api/data");
        new FestivalApi(port, data);
        System.out.println("Festival backend stand-in on http://localhost:" + port + " with " + data.toAbsolutePath());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange);
        byte[] body;
        int status = 200;
        try {
            switch (path) {
                case "/api/hasPassword":
                    body = bytes(String.valueOf(Files.exists(data.resolve("password.sha1"))));
                    break;
                case "/api/login":
                    Path hash = data.resolve("password.sha1");
                    body = bytes(String.valueOf(Files.exists(hash)
                            && Files.readString(hash).trim().equalsIgnoreCase(params.get("hash"))));
                    break;
                case "/api/appConfig":
                    body = json("config.json");
                    break;
                case "/api/event":
                case "/api/info":
                case "/api/news":
                case "/api/partners":
                    body = json(path.substring("/api/".length()) + ".json");
                    break;
                case "/api/eventStart":
                    body = record("eventStart " + params.get("eventId") + " " + params.get("favourite") + " " + params.get("pushToken"));
                    break;
                case "/api/registerForPushes":
                    body = record("registerForPushes " + params.get("token"));
                    break;
                case "/api/instagram":
                    String maxTagId = params.getOrDefault("max_tag_id", "first");
                    body = json("instagram/" + maxTagId.replaceAll("[^A-Za-z0-9_-]", "") + ".json");
                    break;
                case "/map.kmz":
                    body = kmz(data.resolve("map"));
                    break;
                default:
                    if (!path.startsWith("/icons/") || path.contains("..")) {
                        throw new NoSuchFileException(path);
                    }
                    body = Files.readAllBytes(data.resolve("map" + path));
            }
        } catch (NoSuchFileException e) {
            status = 404;
            body = bytes("not found");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] record(String call) {
        recorded.add(call);
        System.out.println(call);
        return bytes("true");
    }

    private byte[] json(String file) throws IOException {
        return bytes(Files.readString(data.resolve(file)).replace("{base}", base));
    }

    private byte[] kmz(Path folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(folder)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                String name = folder.relativize(file).toString().replace('\\', '/');
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.endsWith(".kml") ? json("map/" + name) : Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** The query's and a form body's parameters together. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query + "&") + form).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
