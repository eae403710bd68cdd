/*
 * Small working replacement for the MW analytics report server, which can't be had here. JDK only;
 * run it as `java stubs/ReportServer.java PORT APPKEY`. It listens on 127.0.0.1 and takes
 * POST /entrance/index with the form field data, as com.mirovo.report.HttpPoster sends it: base64
 * of a JSON object of g, v, ts, d and sn, where sn is the uppercase MD5 of the other fields sorted
 * by key and joined as key=value with "&", followed by the app key. A bad signature answers 403 and
 * a malformed body 400; otherwise it prints one line per event in d and answers 200.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ReportServer {

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/ReportServer.java PORT APPKEY");
            System.exit(2);
        }
        String appKey = args[1];
        HttpServer server = HttpServer.create(
                new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/entrance/index", exchange -> handle(exchange, appKey));
        server.start();
        System.out.println("report server listening on http://127.0.0.1:"
                + server.getAddress().getPort() + "/entrance/index");
    }

    private static void handle(HttpExchange exchange, String appKey) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "POST only");
            return;
        }
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> request;
        List<Object> events;
        try {
            String data = null;
            for (String field : form.split("&")) {
                if (field.startsWith("data=")) {
                    data = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
                }
            }
            String json = new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
            request = asObject(new Json(json).parseWhole());
            events = asArray(new Json((String) request.get("d")).parseWhole());
        } catch (RuntimeException e) {
            System.out.println("rejected: malformed body (" + e + ")");
            answer(exchange, 400, "malformed body");
            return;
        }
        if (!sign(request, appKey).equals(request.get("sn"))) {
            System.out.println("rejected: bad signature from app " + request.get("g"));
            answer(exchange, 403, "bad signature");
            return;
        }
        for (Object event : events) {
            Map<String, Object> fields = new TreeMap<>(asObject(event));
            System.out.println("event t=" + fields.get("t") + " " + fields);
        }
        answer(exchange, 200, "ok");
    }

    /** Uppercase MD5 of the fields but sn, sorted by key and joined, followed by the app key. */
    private static String sign(Map<String, Object> request, String appKey) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, Object> field : new TreeMap<>(request).entrySet()) {
            if (field.getKey().equals("sn")) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(field.getKey()).append('=').append(field.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((joined + appKey).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asObject(Object value) {
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("not a JSON object");
        }
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asArray(Object value) {
        if (!(value instanceof List)) {
            throw new IllegalArgumentException("not a JSON array");
        }
        return (List<Object>) value;
    }

    /** Just enough JSON for the reports: objects, arrays, strings and bare literals kept as text. */
    private static final class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        Object parseWhole() {
            Object value = parse();
            skipSpace();
            if (at != text.length()) {
                throw new IllegalArgumentException("text after JSON at " + at);
            }
            return value;
        }

        private Object parse() {
            skipSpace();
            char c = peek();
            if (c == '{') {
                Map<String, Object> object = new LinkedHashMap<>();
                at++;
                if (next('}')) {
                    return object;
                }
                do {
                    skipSpace();
                    String key = string();
                    expect(':');
                    object.put(key, parse());
                } while (next(','));
                expect('}');
                return object;
            }
            if (c == '[') {
                List<Object> array = new ArrayList<>();
                at++;
                if (next(']')) {
                    return array;
                }
                do {
                    array.add(parse());
                } while (next(','));
                expect(']');
                return array;
            }
            if (c == '"') {
                return string();
            }
            int start = at;
            while (at < text.length() && ",:]} \t\r\n".indexOf(text.charAt(at)) < 0) {
                at++;
            }
            if (start == at) {
                throw new IllegalArgumentException("no value at " + at);
            }
            return text.substring(start, at);
        }

        private String string() {
            if (peek() != '"') {
                throw new IllegalArgumentException("no string at " + at);
            }
            at++;
            StringBuilder out = new StringBuilder();
            while (peek() != '"') {
                char c = text.charAt(at++);
                if (c == '\\') {
                    char e = text.charAt(at++);
                    switch (e) {
                        case 'b': out.append('\b'); break;
                        case 'f': out.append('\f'); break;
                        case 'n': out.append('\n'); break;
                        case 'r': out.append('\r'); break;
                        case 't': out.append('\t'); break;
                        case 'u':
                            out.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                            at += 4;
                            break;
                        default: out.append(e);
                    }
                } else {
                    out.append(c);
                }
            }
            at++;
            return out.toString();
        }

        private boolean next(char c) {
            skipSpace();
            if (at < text.length() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!next(c)) {
                throw new IllegalArgumentException("expected " + c + " at " + at);
            }
        }

        private char peek() {
            if (at >= text.length()) {
                throw new IllegalArgumentException("unexpected end");
            }
            return text.charAt(at);
        }

        private void skipSpace() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }
    }
}
