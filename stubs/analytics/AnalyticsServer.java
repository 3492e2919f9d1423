// Replacement for Curve's analytics server, which can't be had: a small HTTPS server on 127.0.0.1:8080.
package analytics;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GET /API/GetGameConfig?Token=T answers the configuration kept for T in the folder it is given
 * (T.json), with CurrentServerTimeStamp from this server's clock, or 404 for an unknown token.
 * GET /API/SERVLET?Token=T&Data=[...] keeps and prints each report of the Data array, and answers
 * 200.
 * It serves TLS with the JVM's default SSLContext: the build's key store (javax.net.ssl.keyStore),
 * whose certificate names the hosts of Curve's URLs and is the JVM's trust store too.
 */
public class AnalyticsServer {
    public static final int PORT = 8080;

    /**
     * One report as it arrived: the servlet it was sent to, its token and its fields.
     */
    public static class Report {
        public final String servlet;
        public final String token;
        public final JSONObject data;

        Report(String servlet, String token, JSONObject data) {
            this.servlet = servlet;
            this.token = token;
            this.data = data;
        }

        @Override
        public String toString() {
            return servlet + " Token=" + token + " " + data;
        }
    }

    private final HttpsServer server;
    private final File configs;
    private final List<Report> reports = new ArrayList<Report>();

    public AnalyticsServer(File configs) throws IOException {
        this.configs = configs;
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        try {
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (Exception e) {
            throw new IOException(e);
        }
        server.createContext("/API/", this::handle);
        server.start();
    }

    public synchronized List<Report> reports() {
        return new ArrayList<Report>(reports);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String servlet = exchange.getRequestURI().getPath().substring("/API/".length());
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
        }
        String token = query.get("Token");
        try {
            if (servlet.equals("GetGameConfig")) {
                File file = new File(configs, token + ".json");
                if (!file.isFile()) {
                    answer(exchange, 404, "unknown token");
                    return;
                }
                JSONObject config = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                config.put("CurrentServerTimeStamp", System.currentTimeMillis());
                answer(exchange, 200, config.toString());
                return;
            }
            JSONArray data = new JSONArray(query.get("Data"));
            for (int i = 0; i < data.length(); i++) {
                Report report = new Report(servlet, token, data.getJSONObject(i));
                synchronized (this) {
                    reports.add(report);
                }
                System.out.println("[analytics server] received " + report);
            }
            answer(exchange, 200, "");
        } catch (Exception e) {
            answer(exchange, 400, String.valueOf(e.getMessage()));
        }
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
