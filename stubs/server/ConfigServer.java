// Stand-in for the app's config server and image host, which can't be had here: a small server
// on this machine. GET /getAll?package=NAME answers the stored record data/NAME.json, and 404 for
// a package it doesn't know; GET /files/NAME serves files/NAME (the images the app's data names).
// Run from the project root: java stubs/server/ConfigServer.java [port] [folder]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {
    public static final int PORT = 18765;

    public static HttpServer start(int port, final Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/getAll", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String name = query != null && query.startsWith("package=") ? query.substring(8) : "";
            send(exchange, folder.resolve("data"), name + ".json");
        });
        server.createContext("/files/", exchange ->
                send(exchange, folder.resolve("files"), exchange.getRequestURI().getPath().substring(7)));
        server.start();
        return server;
    }

    static void send(HttpExchange exchange, Path folder, String name) throws IOException {
        Path file = folder.resolve(name);
        if (!name.matches("[\\w.-]+") || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                : name.endsWith(".json") ? "application/json" : "text/html");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        start(port, folder);
        System.out.println("config server on http://127.0.0.1:" + port + "/ serving " + folder);
    }
}
