// Stand-in for the update server, which can't be had here: a small server on the JDK's own HTTP
// server. It serves a folder of published APKs named <Code>_<Ver>.apk:
//   GET Srv/Base.svc/CheckUpdate?Code=..&Ver=..  answers in the WCF "d" shape that the app reads,
//       computed from the folder (no "d" when the Code has no file);
//   GET <FileUrl>  sends that file.
package updateserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateServer {

    /** Starts the server on a free port of this machine; its address is getAddress(). */
    public static HttpServer start(File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(folder, exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(File folder, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/Srv/Base.svc/CheckUpdate")) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            send(exchange, 200, "application/json", new Gson().toJson(checkUpdate(folder,
                    query.get("Code"), query.get("Ver"))).getBytes(StandardCharsets.UTF_8));
            return;
        }
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (path.equals("/" + file.getName())) {
                send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
                return;
            }
        }
        send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> checkUpdate(File folder, String code, String ver) {
        File newest = null;
        String newestVer = null;
        File[] files = folder.listFiles();
        String prefix = code + "_";
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName();
            if (name.startsWith(prefix) && name.endsWith(".apk")) {
                String fileVer = name.substring(prefix.length(), name.length() - ".apk".length());
                if (newest == null || compare(fileVer, newestVer) > 0) {
                    newest = file;
                    newestVer = fileVer;
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (newest == null) {
            return answer;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("IsLast", ver != null && compare(ver, newestVer) >= 0);
        data.put("Ver", newestVer);
        data.put("FileUrl", newest.getName());
        data.put("FileSize", newest.length());
        data.put("UpdateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(newest.lastModified())));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("Status", 1);
        d.put("Msg", "操作成功");
        d.put("Data", data);
        answer.put("d", d);
        return answer;
    }

    /** Compares versions part by part as numbers: 1.10 is newer than 1.9. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0;
            long q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
