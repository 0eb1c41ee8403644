// Stand-in for the shop backend the app talks to, which can't be had here: a small HTTP server on
// 127.0.0.1 that computes every answer from data.json beside this folder and the request's
// parameters, and prints each request it takes.
//   GET  <base>/api/<name>/?country_code=..&..  catalogue requests, answered {"data": {...}}
//   POST <base>/web/<name>                     form posts: App_setting, Create_logs, Add_bloklistdata
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShopBackend {
    public static final String DATA_FILE = "stubs/server/data.json";

    private final JsonObject data;
    private final HttpServer server;
    // every request taken: its parameters, and its name under "request"
    private final List<Map<String, String>> received = new CopyOnWriteArrayList<>();

    public ShopBackend(JsonObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static JsonObject readData() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts serving and returns the base address, e.g. http://127.0.0.1:8080/ */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The parameters of each request taken under that name, oldest first. */
    public List<Map<String, String>> received(String name) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> request : received) {
            if (name.equals(request.get("request"))) {
                list.add(request);
            }
        }
        return list;
    }

    public int requestCount() {
        return received.size();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        String query = method.equals("POST") ? read(exchange.getRequestBody()) : exchange.getRequestURI().getRawQuery();
        Map<String, String> params = parse(query);
        System.out.println("backend: " + method + " " + exchange.getRequestURI() + (method.equals("POST") ? " " + params : ""));
        JsonElement answer = null;
        if (path.length == 2) {
            params.put("request", path[1]);
            received.add(params);
            if (path[0].equals("api") && method.equals("GET")) {
                answer = catalogue(path[1], params);
            } else if (path[0].equals("web") && method.equals("POST")) {
                answer = form(path[1], params);
            }
        }
        byte[] body = (answer == null ? "{\"status\": false, \"message\": \"not found\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement catalogue(String name, Map<String, String> params) {
        JsonObject answer = new JsonObject();
        switch (name) {
            case "maincategories":
                answer.add("categories", data.getAsJsonArray("categories"));
                break;
            case "categoriesitems":
                answer.add("items", items("category_id", params.get("categories_id")));
                break;
            case "list_official_shops":
                Set<String> shopIds = new HashSet<>();
                for (JsonElement item : items("category_id", params.get("categories_id"))) {
                    shopIds.add(item.getAsJsonObject().get("shop_id").getAsString());
                }
                JsonArray shops = new JsonArray();
                for (JsonElement shop : data.getAsJsonArray("official_shops")) {
                    if (shopIds.contains(shop.getAsJsonObject().get("shop_id").getAsString())) {
                        shops.add(shop);
                    }
                }
                answer.add("official_shops", shops);
                break;
            case "shop_product":
                answer.add("items", items("shop_id", params.get("shop_id")));
                break;
            case "search_find":
                JsonArray found = new JsonArray();
                String keyword = String.valueOf(params.get("keyword")).toLowerCase(Locale.ROOT);
                for (JsonElement item : data.getAsJsonArray("items")) {
                    if (item.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                        found.add(item);
                    }
                }
                answer.add("items", found);
                break;
            case "product_Details":
                for (JsonElement item : items("shop_id", params.get("shop_id"))) {
                    if (item.getAsJsonObject().get("item_id").getAsString().equals(params.get("item_id"))) {
                        return data(item);
                    }
                }
                return null;
            default:
                return null;
        }
        return data(answer);
    }

    private JsonElement form(String name, Map<String, String> params) {
        JsonObject answer = new JsonObject();
        switch (name) {
            case "App_setting":
                // status tells whether any record is this package's; the app picks its own record
                boolean known = false;
                for (JsonElement record : data.getAsJsonArray("app_settings")) {
                    known |= record.getAsJsonObject().get("packagename").getAsString().equals(params.get("packagename"));
                }
                answer.addProperty("status", known);
                answer.add("data", data.getAsJsonArray("app_settings"));
                return answer;
            case "Create_logs":
            case "Add_bloklistdata":
                answer.addProperty("status", true);
                return answer;
            default:
                return null;
        }
    }

    private JsonArray items(String key, String value) {
        JsonArray items = new JsonArray();
        for (JsonElement item : data.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                items.add(item);
            }
        }
        return items;
    }

    private static JsonObject data(JsonElement content) {
        JsonObject answer = new JsonObject();
        answer.add("data", content);
        return answer;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
