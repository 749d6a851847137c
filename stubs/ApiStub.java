/*
 * STAND-IN for the company's web API (https://api.example/webservice/ and https://api.example/appversion.json),
 * so the app can run and be tested on this machine; it is not the real service.
 * Start:  java stubs/ApiStub.java PORT [seed-file]      (seed-file defaults to stubs/seed.json)
 * Then run the app with -Ditanker.api.url=http://127.0.0.1:PORT/ (see apiclient.ApiClient).
 * It answers every endpoint of apiclient.TankerApi from the seed's data, which it keeps in memory and changes:
 * AddVehicle adds a vehicle, InsertVehicleSystem stores the posted entry or exit (and prints it on a "Stored" line).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ApiStub {

    static Map<String, Object> db;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        db = (Map<String, Object>) parse(Files.readString(Path.of(args.length > 1 ? args[1] : "stubs/seed.json")));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiStub::handle);
        server.start();
        System.out.println("ApiStub ready on http://127.0.0.1:" + port + "/");
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object out;
        try {
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            out = switch (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()) {
                case "GET /appversion.json" -> db.get("version");
                case "POST /webservice/LoginRedirect" -> login((Map) parse(body));
                case "GET /webservice/GetBuildingDetails" -> list("buildings", null, need(q, "locid"));
                case "GET /webservice/GetVehicleDetails" -> list("vehicles", need(q, "companyid"), need(q, "locationid"));
                case "GET /webservice/GetVendorDetails" -> list("vendors", need(q, "companyid"), need(q, "locationid"));
                case "GET /webservice/GetTankerType" -> list("tankerTypes", need(q, "companyid"), need(q, "locationid"));
                case "POST /webservice/AddVehicle" -> addVehicle((Map) parse(body));
                case "POST /webservice/InsertVehicleSystem" -> insertVehicle((Map) parse(body));
                default -> null;
            };
            if (out == null) {
                code = 404;
                out = Map.of("Message", "Not found: " + exchange.getRequestURI().getPath());
            }
        } catch (RuntimeException e) {
            code = 400;
            out = Map.of("Message", "Bad request: " + e);
        }
        byte[] bytes = write(out).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static Object login(Map<String, Object> body) {
        for (Object o : (List) db.get("users")) {
            Map<String, Object> user = (Map) o;
            if (user.get("UserName").equals(body.get("UserName")) && user.get("Password").equals(body.get("Password"))) {
                Map<String, Object> reply = new LinkedHashMap<>(user);
                reply.putAll(find("companies", "CompanyID", user.get("CompanyID")));
                reply.putAll(find("locations", "LocationID", user.get("LocationID")));
                reply.put("Status", true);
                reply.put("Message", "Login Success");
                return reply;
            }
        }
        return Map.of("Status", false, "Message", "Invalid Username or Password");
    }

    /** The rows of the table with that location (and company, when given). */
    static List<Object> list(String table, String companyId, String locationId) {
        List<Object> rows = new ArrayList<>();
        for (Object o : (List) db.get(table)) {
            Map row = (Map) o;
            if ((companyId == null || companyId.equals(String.valueOf(row.get("CompanyID"))))
                    && locationId.equals(String.valueOf(row.get("LocationID")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    static Object addVehicle(Map<String, Object> body) {
        String missing = missing(body, "CompanyID", "LocationID", "BuildingID", "Cuid", "VendorId", "TankerId", "VehicleRegno", "Capacity");
        Map<String, Object> vendor = find("vendors", "VendorID", body.get("VendorId"));
        Map<String, Object> type = find("tankerTypes", "TypeID", body.get("TankerId"));
        List<Object> vehicles = (List) db.get("vehicles");
        long id = 1;
        for (Object o : vehicles) {
            Map vehicle = (Map) o;
            id = Math.max(id, ((Number) vehicle.get("VehicleID")).longValue() + 1);
            if (String.valueOf(vehicle.get("VehicleRegNo")).equalsIgnoreCase(String.valueOf(body.get("VehicleRegno")))) {
                missing = "Vehicle " + body.get("VehicleRegno") + " already exists";
            }
        }
        if (missing == null && (vendor.isEmpty() || type.isEmpty())) {
            missing = "Unknown vendor or tanker type";
        }
        if (missing != null) {
            return Map.of("Status", false, "VehicleId", 0, "Message", missing);
        }
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("VehicleID", id);
        vehicle.put("VehicleRegNo", body.get("VehicleRegno"));
        vehicle.put("Capacity", String.valueOf(body.get("Capacity")));
        vehicle.put("VendorID", body.get("VendorId"));
        vehicle.put("TankerID", body.get("TankerId"));
        vehicle.put("DefaultBuildingID", body.get("BuildingID"));
        vehicle.put("VendorName", vendor.get("VendorName"));
        vehicle.put("CommodityType", type.get("TankerType"));
        vehicle.put("CompanyID", body.get("CompanyID"));
        vehicle.put("LocationID", body.get("LocationID"));
        vehicles.add(vehicle);
        return Map.of("Status", true, "VehicleId", id, "Message", "Vehicle added");
    }

    static Object insertVehicle(Map<String, Object> body) {
        String missing = missing(body, "TokenId", "VehicleId", "DCNumber", "Type", "BuildingId", "CompanyID", "LocationID",
                "strsystemtime", "strSystemDate", "Cuid", "InGuid", "ApkVersion", "ApkOS");
        if (missing != null) {
            return Map.of("Status", false, "Guid", "", "Message", missing);
        }
        ((List) db.get("entries")).add(body);
        System.out.println("Stored " + write(body));
        return Map.of("Status", true, "Guid", body.get("InGuid"), "Message", "Saved");
    }

    static String missing(Map<String, Object> body, String... fields) {
        for (String field : fields) {
            if (body.get(field) == null || "".equals(body.get(field))) {
                return field + " is required";
            }
        }
        return null;
    }

    static Map<String, Object> find(String table, String key, Object value) {
        for (Object o : (List) db.get(table)) {
            if (String.valueOf(((Map) o).get(key)).equals(String.valueOf(value))) {
                return (Map) o;
            }
        }
        return Map.of();
    }

    static String need(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null) {
            throw new IllegalArgumentException(name + " missing");
        }
        return value;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return query;
    }

    // A small JSON reader and writer (objects, arrays, strings, numbers, true/false/null).
    static String src;
    static int pos;

    static Object parse(String json) {
        src = json;
        pos = 0;
        return value();
    }

    static Object value() {
        skip();
        char c = src.charAt(pos);
        if (c == '{' || c == '[') {
            pos++;
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            skip();
            if (src.charAt(pos) == (c == '{' ? '}' : ']')) {
                pos++;
            } else {
                do {
                    if (c == '{') {
                        String key = (String) value();
                        skip();
                        if (src.charAt(pos++) != ':') throw new IllegalArgumentException("':' expected at " + pos);
                        map.put(key, value());
                    } else {
                        list.add(value());
                    }
                    skip();
                } while (src.charAt(pos++) == ',');
                if (src.charAt(pos - 1) != (c == '{' ? '}' : ']')) throw new IllegalArgumentException("bad JSON at " + pos);
            }
            return c == '{' ? map : list;
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            pos++;
            while ((c = src.charAt(pos++)) != '"') {
                if (c == '\\') {
                    c = src.charAt(pos++);
                    switch (c) {
                        case 'n' -> c = '\n';
                        case 't' -> c = '\t';
                        case 'r' -> c = '\r';
                        case 'b' -> c = '\b';
                        case 'f' -> c = '\f';
                        case 'u' -> { c = (char) Integer.parseInt(src.substring(pos, pos + 4), 16); pos += 4; }
                        default -> { }
                    }
                }
                sb.append(c);
            }
            return sb.toString();
        }
        for (Object word : new Object[]{true, false, null}) {
            if (src.startsWith(String.valueOf(word), pos)) {
                pos += String.valueOf(word).length();
                return word;
            }
        }
        int start = pos;
        while (pos < src.length() && "+-0123456789.eE".indexOf(src.charAt(pos)) >= 0) pos++;
        String number = src.substring(start, pos);
        return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : Double.valueOf(number);
    }

    static void skip() {
        while (pos < src.length() && Character.isWhitespace(src.charAt(pos))) pos++;
    }

    static String write(Object value) {
        if (value instanceof Map<?, ?> map) {
            StringJoiner out = new StringJoiner(",", "{", "}");
            map.forEach((k, v) -> out.add(write(k) + ":" + write(v)));
            return out.toString();
        }
        if (value instanceof List<?> list) {
            StringJoiner out = new StringJoiner(",", "[", "]");
            list.forEach(v -> out.add(write(v)));
            return out.toString();
        }
        if (value instanceof String s) {
            StringBuilder out = new StringBuilder("\"");
            for (char c : s.toCharArray()) {
                out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return out.append('"').toString();
        }
        return String.valueOf(value);
    }
}
