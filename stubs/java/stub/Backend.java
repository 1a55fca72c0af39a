// Stands in for the app's server behind com.valmevo.app.HHApplication.baseUrl (not to be had), and for Qiniu's
// upload host when the upload is pointed here. No backend logic and no answers in this code: a run hands the data
// for each path (or loads stubs/sample/<path>.json), and reads back every request the app made.
package stub;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * A small HTTP server on 127.0.0.1 that answers each path with what a run set for it; paths have no leading slash
 * ("app/init"). A path with no answer gets HTTP 404.
 */
public class Backend {

    /** One request as it arrived. */
    public static class Request {
        public final String method;
        public final String path;
        /** Query string, url-encoded body and multipart text fields, by name. */
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        /** Multipart file fields, by name. */
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        /** First value of each header; names are matched ignoring case. */
        public final Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private static class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    private final HttpServer server;
    private final Map<String, Answer> answers = new ConcurrentHashMap<String, Answer>();
    private final Map<String, Map<String, String>> extraHeaders = new ConcurrentHashMap<String, Map<String, String>>();
    private final List<Request> requests = new ArrayList<Request>();

    /** Starts the server on a free port. */
    public Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to set as HHApplication.baseUrl: "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers path with {"code":200,"msg":"","data":dataJson}. */
    public void answer(String path, String dataJson) {
        envelope(path, 200, "", dataJson);
    }

    /** Answers path with a server error: {"code":code,"msg":msg,"data":null}. */
    public void error(String path, int code, String msg) {
        envelope(path, code, msg, "null");
    }

    /** Answers path with exactly this body (sent as JSON) and HTTP status. */
    public void raw(String path, int status, String body) {
        answers.put(path, new Answer(status, JSON_TYPE, body.getBytes(StandardCharsets.UTF_8)));
    }

    /** Serves these bytes as a file at path (e.g. the APK an update downloads). */
    public void file(String path, byte[] bytes) {
        answers.put(path, new Answer(200, "application/octet-stream", bytes));
    }

    /** Adds a response header to every answer at path. */
    public void header(String path, String name, String value) {
        extraHeaders.computeIfAbsent(path, k -> new ConcurrentHashMap<String, String>()).put(name, value);
    }

    /** Answers each file dir/<path>.json with its content as the data of path. */
    public void load(File dir) throws IOException {
        Path root = dir.toPath();
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path p : (Iterable<Path>) walk::iterator) {
                String rel = root.relativize(p).toString().replace(File.separatorChar, '/');
                if (rel.endsWith(".json")) {
                    answer(rel.substring(0, rel.length() - 5), new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** Every request so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<Request>(requests);
        }
    }

    /** The last request to path, or null. */
    public Request last(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    private void envelope(String path, int code, String msg, String dataJson) {
        raw(path, 200, "{\"code\":" + code + ",\"msg\":" + JSON.toJSONString(msg) + ",\"data\":" + dataJson + "}");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath().substring(1));
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                r.headers.put(h.getKey(), h.getValue().get(0));
            }
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = r.headers.get("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, r);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
            synchronized (requests) {
                requests.add(r);
            }
            Answer a = answers.get(r.path);
            if (a == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", a.type);
            Map<String, String> extra = extraHeaders.get(r.path);
            if (extra != null) {
                for (Map.Entry<String, String> h : extra.entrySet()) {
                    ex.getResponseHeaders().set(h.getKey(), h.getValue());
                }
            }
            ex.sendResponseHeaders(a.status, a.body.length == 0 ? -1 : a.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(a.body);
            }
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Splits a multipart body on its boundary: text fields go to params, fields with a filename to files. */
    private static void parseMultipart(byte[] body, String type, Request r) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher m = NAME.matcher(end < 0 ? "" : part.substring(0, end));
            if (!m.find() || part.length() < end + 6) {
                continue;
            }
            byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, end).contains("filename=")) {
                r.files.put(m.group(1), value);
            } else {
                r.params.put(m.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }
}
