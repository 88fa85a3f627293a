// Stand-in for the F2 backend: one HTTP server on 127.0.0.1 that answers ApiSet, Qiniu's form upload, the stored files and the IM relay from BackendState.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start(int)} (0 = a free port), point the app at {@link #baseUrl()} through the
 * system property f2.base_url, read {@link #state()}, and {@link #stop()} at the end.
 */
public class BackendServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private volatile BackendState state;
    private volatile Endpoints endpoints;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        this.state = new BackendState();
        this.endpoints = new Endpoints(state, baseUrl());
    }

    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "f2-backend");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            BackendServer backend = new BackendServer(http, executor);
            http.createContext("/", backend::serve);
            http.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = start(port);
        System.out.println("F2 backend stand-in at " + backend.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public BackendState state() {
        return state;
    }

    /** Starts over from the starting data, as a freshly started backend would (each test class begins so). */
    public void reset() {
        BackendState fresh = new BackendState();
        Endpoints answers = new Endpoints(fresh, baseUrl());
        synchronized (this) {
            state = fresh;
            endpoints = answers;
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = read(exchange);
            Object answer;
            BackendState current;
            Endpoints answers;
            synchronized (this) {
                current = state;
                answers = endpoints;
            }
            synchronized (current) {
                answer = answers.answer(call);
            }
            reply = answer instanceof Reply ? (Reply) answer : Reply.json(200, gson.toJson(answer));
        } catch (Endpoints.Fail fail) {
            reply = Reply.json(200, gson.toJson(Endpoints.envelope(fail.code, fail.getMessage(), null)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, gson.toJson(Endpoints.envelope(500, String.valueOf(e), null)));
        }
        exchange.getResponseHeaders().set("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, head ? -1 : reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
    }

    private static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        call.path = URLDecoder.decode(path.startsWith("/") ? path.substring(1) : path, "UTF-8");
        call.token = exchange.getRequestHeaders().getFirst("token");
        call.range = exchange.getRequestHeaders().getFirst("Range");
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        call.body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(call.body, StandardCharsets.UTF_8), call.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(call, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return call;
    }

    private static void parseForm(String raw, Map<String, List<String>> params) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    /** Text parts become params; the part with a filename becomes the call's file. */
    private static void parseMultipart(Call call, String boundary) {
        byte[] body = call.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int partStart = pos + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headerAttribute(headers, "name");
            String fileName = headerAttribute(headers, "filename");
            if (fileName != null) {
                call.file = content;
                call.fileName = fileName;
            } else if (name != null) {
                call.params.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerAttribute(String headers, String attribute) {
        String marker = " " + attribute + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + attribute + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int start = i + marker.length();
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: path without the leading "/", query and form params, body, upload file. */
    static class Call {
        String method;
        String path;
        String token;
        String range;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        byte[] body;
        byte[] file;
        String fileName;

        String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> params(String name) {
            List<String> values = params.get(name);
            return values == null ? new ArrayList<>() : values;
        }

        long longParam(String name, long fallback) {
            String value = param(name);
            if (value == null || value.trim().isEmpty()) {
                return fallback;
            }
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                throw new Endpoints.Fail(10001, "参数错误: " + name);
            }
        }

        int intParam(String name, int fallback) {
            return (int) longParam(name, fallback);
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** A non-envelope answer: stored files, Qiniu's upload answer, 404. */
    static class Reply {
        int status;
        String contentType;
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(int status, String json) {
            return bytes(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(int status, String contentType, byte[] body) {
            Reply reply = new Reply();
            reply.status = status;
            reply.contentType = contentType;
            reply.body = body;
            return reply;
        }
    }
}
