// Stand-in for the app's back end (http://service.example:8080/interfaceservice/... and the image hosts
// app.wallet.example, app.server.example, app.shareserver.example), which cannot be had. A small working replacement on
// com.sun.net.httpserver, bound to 127.0.0.1 only. Start it in-process with StandInServer.start(port, dataFile), or with
// `main`: port [dataFile]. The app reaches it through the JVM's proxy properties (http.proxyHost=127.0.0.1,
// http.proxyPort=<port>) with no change to its URLs: the requests arrive with absolute URIs and are routed by path.
// Transport as the app's: POST {"data": base64(DES(json))} in, base64(DES(json)) out, with the app's own DESUtil and key.
// GET serves the images (banners, bank icons, avatars, share logo; generated PNGs or uploads) and the update file.
// The state lives in BackEnd, seeded from one JSON data file (default stubs/standin-data.json).
package com.evdazo.standin;

import com.evdazo.android.util.DESUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StandInServer {

    /** The app's one DES key literal. */
    static final String KEY = "DES_KEY_PLACEHOLDER";
    public static final String DEFAULT_DATA = "stubs/standin-data.json";
    private static final Gson GSON = new Gson();
    private static final String SERVICE = "/interfaceservice/";

    private final HttpServer http;
    private final BackEnd backEnd;
    final Map<String, byte[]> files = new ConcurrentHashMap<>();   // GET path -> bytes
    private final StringBuilder log = new StringBuilder();

    /** Starts on 127.0.0.1:port (0 = any free port), seeded from dataFile (null = stubs/standin-data.json). */
    public static StandInServer start(int port, String dataFile) {
        try {
            return new StandInServer(port, dataFile == null ? DEFAULT_DATA : dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StandInServer(int port, String dataFile) throws IOException {
        BackEnd.Seed seed;
        try (Reader in = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, BackEnd.Seed.class);
        }
        backEnd = new BackEnd(seed, this);
        for (BackEnd.Banner b : seed.banners) image(b.bimg, 720, 300);
        for (BackEnd.User u : seed.users) {
            image(u.headimg, 96, 96);
            for (BackEnd.Card c : u.bankcards) image("/" + c.bankicon, 64, 64);
        }
        image(seed.share.logo, 96, 96);
        byte[] update = new byte[seed.update.size];
        for (int i = 0; i < update.length; i++) update[i] = (byte) (i * 31 + i / 256);
        files.put(seed.update.vurl, update);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        log("listening on 127.0.0.1:" + getPort() + ", data " + dataFile);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The version number the update check answers (the seed's equals the app's versionCode: no update prompt). */
    public void setUpdateIdentity(int identity) {
        synchronized (backEnd) {
            backEnd.seed.update.identity = identity;
        }
    }

    public void stop() {
        http.stop(0);
        log("stopped");
    }

    /** Everything logged so far (also printed to System.out with a "[stand-in]" prefix). */
    public String log() {
        synchronized (log) {
            return log.toString();
        }
    }

    void log(String line) {
        synchronized (log) {
            log.append(line).append('\n');
        }
        System.out.println("[stand-in] " + line);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (method.equals("GET")) {
                byte[] file = files.get(path);
                log("GET " + path + (file == null ? " -> 404" : " -> " + file.length + " bytes"));
                if (file == null) send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                else send(ex, 200, file, type(path));
                return;
            }
            Function<JsonObject, Object> endpoint = path.startsWith(SERVICE) ? backEnd.endpoints.get(path.substring(SERVICE.length())) : null;
            if (!method.equals("POST") || endpoint == null) {
                log(method + " " + path + " -> 404");
                send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String data;
            byte[] upload = null;
            if (contentType.startsWith("multipart/")) {
                Map<String, byte[]> parts = multipart(body, contentType.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
                data = new String(parts.getOrDefault("data", new byte[0]), StandardCharsets.UTF_8);
                upload = parts.get("file");
            } else {
                data = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("data").getAsString();
            }
            String json = DESUtil.decrypt(data, KEY);
            JsonObject params = JsonParser.parseString(json).getAsJsonObject();
            Object answer;
            synchronized (backEnd) {
                backEnd.upload = upload;
                answer = endpoint.apply(params);
                backEnd.upload = null;
            }
            String plain = answer instanceof String ? (String) answer : GSON.toJson(answer);
            log(path.substring(SERVICE.length()) + " " + json + (upload == null ? "" : " + file " + upload.length + " bytes")
                    + " -> " + (plain.length() > 400 ? plain.substring(0, 400) + "..." : plain));
            send(ex, 200, DESUtil.encrypt(plain, KEY).getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
        } catch (Exception e) {
            log(method + " " + path + " -> 400 " + e);
            send(ex, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static String type(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    /** The parts of a multipart/form-data body by their name. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length, next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            Matcher m = name.matcher(new String(body, start, headEnd - start, StandardCharsets.UTF_8));
            if (m.find()) parts.put(m.group(1), Arrays.copyOfRange(body, headEnd + 4, next - 2));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (in[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Registers a generated solid-colour PNG under that path (colour from the path). */
    private void image(String path, int w, int h) {
        if (path != null && !path.isEmpty()) files.put(path, png(w, h, path.hashCode() & 0xffffff | 0x404040));
    }

    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + w * 3];
                for (int x = 0; x < w; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16); row[2 + x * 3] = (byte) (rgb >> 8); row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** Args: port [dataFile]. */
    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
    }
}
