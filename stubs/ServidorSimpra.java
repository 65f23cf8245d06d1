/*
 * Stand-in for the SIMPRA server (android.php/simpra/...), which cannot be had here. It serves only
 * what the app calls: any GET answers 200 (the reachability check), guardaRegistro keeps each posted
 * record in memory, and updateTable answers the rows of a catalog table from a small data file.
 * The app keeps its own hosts; runs and tests send them here with -Dhttp.proxyHost/-Dhttp.proxyPort.
 *
 * Run: java stubs/ServidorSimpra.java PORT stubs/catalogos.txt
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServidorSimpra {

    /** The columns of the registros table, plus the phone's own row id. */
    static final String[] CAMPOS = {"imei", "fecha", "fechaHora", "longitud", "latitud", "accuracy",
            "updated", "status", "trampa_id", "capturas", "recebado", "feromona", "id_bd_cel"};

    /** One record per imei and id_bd_cel: a record sent again replaces itself. */
    static final Map<String, Map<String, String>> registros = new ConcurrentHashMap<>();
    /** Catalog table name to its rows, each "id,name". */
    static final Map<String, List<String[]>> catalogos = new HashMap<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8)) {
            String[] f = line.split(",", 3);
            if (f.length == 3 && !line.startsWith("#")) {
                catalogos.computeIfAbsent(f[0].trim(), k -> new ArrayList<>()).add(new String[]{f[1].trim(), f[2].trim()});
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", ex -> responder(ex, ex.getRequestMethod().equals("GET") ? 200 : 404, "OK"));
        server.createContext("/android.php/simpra/guardaRegistro", ServidorSimpra::guardaRegistro);
        server.createContext("/android.php/simpra/updateTable", ServidorSimpra::updateTable);
        server.start();
        System.out.println("ServidorSimpra en 127.0.0.1:" + args[0]);
    }

    static void guardaRegistro(HttpExchange ex) throws IOException {
        Map<String, String> rec = formulario(ex);
        for (String campo : CAMPOS) {
            if (!rec.containsKey(campo)) {
                responder(ex, 200, "{\"success\":0,\"msg\":" + texto("Falta el campo " + campo) + "}");
                return;
            }
        }
        registros.put(rec.get("imei") + "/" + rec.get("id_bd_cel"), rec);
        responder(ex, 200, "{\"success\":1,\"msg\":\"Insertado\"}");
    }

    static void updateTable(HttpExchange ex) throws IOException {
        String tabla = formulario(ex).get("tabla");
        List<String[]> filas = catalogos.get(tabla);
        if (filas == null) {
            responder(ex, 200, "{\"success\":0,\"msg\":" + texto("No existe la tabla " + tabla) + "}");
            return;
        }
        StringBuilder rows = new StringBuilder();
        for (String[] fila : filas) {
            rows.append(rows.length() == 0 ? "" : ",")
                    .append("{\"id\":").append(Integer.parseInt(fila[0])).append(",\"name\":").append(texto(fila[1])).append("}");
        }
        responder(ex, 200, "{\"success\":1,\"rows\":[" + rows + "]}");
    }

    /** The posted form fields, decoded. */
    static Map<String, String> formulario(HttpExchange ex) throws IOException {
        Map<String, String> campos = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String par : body.split("&")) {
            int i = par.indexOf('=');
            if (i > 0) {
                campos.put(URLDecoder.decode(par.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return campos;
    }

    static String texto(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void responder(HttpExchange ex, int code, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
