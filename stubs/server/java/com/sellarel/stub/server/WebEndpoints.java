/*
 * Stand-in for the app's backend (see ReplacementServer): the web pages that the app's page
 * screens load. They are served without a token, as a browser asks for them, from the files
 * under stubs/server/pages (a path without an extension is an .html file there). The pages call
 * the app's JS bridge (CloudWebView) through the script they share, pages/js/page.js.
 */
package com.sellarel.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

class WebEndpoints {

    static final String PAGES = "stubs/server/pages";

    static void register(ReplacementServer server) {
        try (Stream<Path> folders = Files.list(Paths.get(PAGES))) {
            folders.forEach(folder -> server.http.createContext("/" + folder.getFileName() + "/", WebEndpoints::page));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = Paths.get(PAGES + path + (path.substring(path.lastIndexOf('/')).contains(".") ? "" : ".html"));
        boolean found = Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : "<html><body>no such page</body></html>".getBytes(StandardCharsets.UTF_8);
        String type = found && path.endsWith(".js") ? "application/javascript" : "text/html";
        ReplacementServer.send(exchange, found ? 200 : 404, type + "; charset=utf-8", body);
    }
}
