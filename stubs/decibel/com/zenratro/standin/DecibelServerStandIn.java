// Stand-in for Decibel's collection and video servers (they can't be reached from here): a small HTTP server on this
// machine that answers the session-info request with a lead id and keeps, in memory, the screen data
// (POST /asset/) and the multipart video uploads (POST /api/video/create) it receives. GET /received lists them.
// Runs inside tests (start/stop) or by itself: java ... com.zenratro.standin.DecibelServerStandIn [port]
package com.zenratro.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DecibelServerStandIn {

    /** One screen-data upload: the query parameters and the body (a JSON array of session data). */
    public static final class Asset {
        public final Map<String, String> query;
        public final byte[] body;

        Asset(Map<String, String> query, byte[] body) {
            this.query = query;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** One part of a multipart request. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] content;

        Part(String name, String fileName, String contentType, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }
    }

    /** One video upload: its text fields by name and its image parts in order. */
    public static final class Video {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<Part> images = new ArrayList<>();
    }

    private static final String[] LONG_FIELDS = {"da_websiteId", "da_account_flags", "da_account_flags_orig", "da_ipHandling", "da_sessCookieFlags", "da_leadCookieFlags", "analysisSessFlags", "analysisLeadFlags", "replaySessFlags", "replayLeadFlags", "curTime", "accountNumber", "da_frameRate", "da_resourceRate", "da_minResourceSize", "da_maxCss", "da_sessionTimeout", "da_maxPageTime", "da_maxDataCredit", "da_minHoverTime", "da_hoverThreshold", "da_pageBuffer", "da_experienceDataSampleMethod", "da_analysisDataSampleMethod", "da_replayDataSampleMethod", "da_formCollection", "configVersion"};
    private static final String[] STRING_FIELDS = {"da_sessionId_e", "da_leadId_e", "da_dnsRecord", "int_state", "branch", "da_interactionSelector", "da_unmaskFieldSelector", "da_ignoreFieldSelector", "da_ignoreFormSelector", "type", "fieldSelectorAttribute", "discardAttrs", "canvasFormat", "attributionCriteria", "da_subscriptionType", "da_fragmentPattern", "da_ignoreQueryRegex", "da_ignoreFragmentRegex", "da_formGroupCriteria", "da_currency", "da_fixedElementSelector"};
    private static final String[] BOOLEAN_FIELDS = {"da_anonymiseIP", "da_autoFragmentTrack", "da_autoQueryTrack", "da_maskEmail", "da_maskSSN", "da_deepShadowRootSearch", "da_processBot", "da_noHTML", "da_httpsJourney", "da_aggregateFields", "da_allowDuplicateAttribute", "da_collectLogs"};
    private static final String[] LIST_FIELDS = {"domains", "topResources", "customDimensions"};
    private static final String[] OBJECT_FIELDS = {"goalList"};

    private final HttpServer server;
    private final List<String> sessionRequests = new CopyOnWriteArrayList<>();
    private final Map<String, String> leadIds = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<Asset> assets = new CopyOnWriteArrayList<>();
    private final List<Video> videos = new CopyOnWriteArrayList<>();

    private DecibelServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the stand-in on this machine's loopback address; port 0 takes a free port. */
    public static DecibelServerStandIn start(int port) throws IOException {
        DecibelServerStandIn standIn;
        // Another test run on this machine may hold the port for a while: wait for it, up to three minutes.
        for (int attempt = 0; ; attempt++) {
            try {
                standIn = new DecibelServerStandIn(port);
                break;
            } catch (java.net.BindException busy) {
                if (attempt >= 180) throw busy;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw busy;
                }
            }
        }
        standIn.server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "accountId/propertyId" of each session-info request, in order. */
    public List<String> sessionRequests() {
        return new ArrayList<>(sessionRequests);
    }

    /** The lead id handed out for an "accountId/propertyId" pair, or null. */
    public String leadId(String accountAndProperty) {
        return leadIds.get(accountAndProperty);
    }

    public List<Asset> assets() {
        return new ArrayList<>(assets);
    }

    public List<Video> videos() {
        return new ArrayList<>(videos);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            byte[] body = readAll(exchange.getRequestBody());
            if ("GET".equals(method) && path.startsWith("/i/") && path.endsWith("/app.session")) {
                String[] segments = path.split("/");
                String key = segments[2] + "/" + segments[3];
                sessionRequests.add(key);
                String leadId = leadIds.computeIfAbsent(key, k -> UUID.randomUUID().toString());
                respond(exchange, 200, sessionInfo(leadId));
            } else if ("POST".equals(method) && path.startsWith("/asset")) {
                assets.add(new Asset(query(exchange.getRequestURI().getRawQuery()), body));
                respond(exchange, 200, "{\"status\":\"ok\"}");
            } else if ("POST".equals(method) && path.equals("/api/video/create")) {
                Video video = new Video();
                for (Part part : multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body)) {
                    if (part.fileName != null) video.images.add(part);
                    else video.fields.put(part.name, new String(part.content, StandardCharsets.UTF_8));
                }
                videos.add(video);
                respond(exchange, 200, "{\"success\":true,\"message\":\"created\",\"data\":null}");
            } else if ("GET".equals(method) && path.startsWith("/app-config")) {
                respond(exchange, 200, "{\"videoQuality\":\"low\",\"cdnLocation\":\"\"}");
            } else if ("GET".equals(method) && path.equals("/received")) {
                respond(exchange, 200, received());
            } else {
                respond(exchange, 404, "{\"status\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            respond(exchange, 400, "{\"status\":\"bad request\"}");
        }
    }

    private static String sessionInfo(String leadId) {
        StringBuilder json = new StringBuilder("{");
        for (String name : LONG_FIELDS) json.append('"').append(name).append("\":0,");
        for (String name : BOOLEAN_FIELDS) json.append('"').append(name).append("\":false,");
        for (String name : LIST_FIELDS) json.append('"').append(name).append("\":[],");
        for (String name : OBJECT_FIELDS) json.append('"').append(name).append("\":{},");
        for (String name : STRING_FIELDS) {
            String value = "da_leadId_e".equals(name) ? leadId : "";
            json.append('"').append(name).append("\":\"").append(value).append("\",");
        }
        json.setLength(json.length() - 1);
        return json.append('}').toString();
    }

    private String received() {
        StringBuilder json = new StringBuilder("{\"sessionRequests\":").append(sessionRequests.size())
                .append(",\"assets\":[");
        for (Asset asset : assets) json.append('"').append(asset.query.get("asset")).append("\",");
        if (!assets.isEmpty()) json.setLength(json.length() - 1);
        json.append("],\"videos\":[");
        for (Video video : videos) {
            json.append("{\"videoName\":\"").append(video.fields.get("videoName")).append("\",\"images\":")
                    .append(video.images.size()).append("},");
        }
        if (!videos.isEmpty()) json.setLength(json.length() - 1);
        return json.append("]}").toString();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new LinkedHashMap<>();
        if (rawQuery == null) return values;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    static List<Part> multipart(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) throw new IllegalArgumentException("not multipart");
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') break;
            headersStart += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = null, fileName = null, type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            parts.add(new Part(name, fileName, type, content));
            start = next;
        }
        return parts;
    }

    private static String attribute(String header, String attribute) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(attribute + "=")) return p.substring(attribute.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void respond(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18431;
        DecibelServerStandIn standIn = start(port);
        System.out.println("Decibel server stand-in on port " + standIn.port());
    }
}
