/*
 * Stand-in for the ER box, for runs and tests here. The box is a Wi-Fi access point whose UPnP
 * ContentDirectory service (POST /ctl/ContentDir, SOAP action WifiSsidAndKey) takes the home
 * network's SSID, key and encryption, answers with a ReceivedFlag and then joins that network.
 * This one listens on 127.0.0.1 (the JDK's com.sun.net.httpserver) and keeps the network it was
 * handed. Point the app at it with the setting kidney.erouter=http://127.0.0.1:PORT.
 * Run: java -cp target/test-classes com.sellarel.stub.server.ERouterBox PORT
 */
package com.sellarel.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ERouterBox {

    static final String ACTION = "urn:schemas-upnp-org:service:ContentDirectory:1#WifiSsidAndKey";

    private final HttpServer http;
    private volatile String ssid;
    private volatile String key;
    private volatile String encryption;

    private ERouterBox(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/ctl/ContentDir", this::handle);
        http.start();
    }

    public static ERouterBox start(int port) throws IOException {
        return new ERouterBox(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("ER box stand-in: " + start(Integer.parseInt(args[0])).getBaseUrl());
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The home network the box was handed: SSID, key, encryption (null before). */
    public String[] homeNetwork() {
        return ssid == null ? null : new String[] {ssid, key, encryption};
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String given = element(body, "Ssid");
        int status;
        String answer;
        if ("POST".equals(exchange.getRequestMethod())
                && ACTION.equals(exchange.getRequestHeaders().getFirst("SOAPACTION")) && given != null) {
            key = element(body, "Key");
            encryption = element(body, "Encryption");
            ssid = given;
            status = 200;
            answer = "<u:WifiSsidAndKeyResponse xmlns:u=\"urn:schemas-upnp-org:service:ContentDirectory:1\">\r\n"
                    + "<ReceivedFlag>1</ReceivedFlag>\r\n</u:WifiSsidAndKeyResponse>\r\n";
        } else {
            // UPnP error 401: the action is not one the service has.
            status = 500;
            answer = "<s:Fault>\r\n<faultcode>s:Client</faultcode>\r\n<faultstring>UPnPError</faultstring>\r\n"
                    + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>401</errorCode>"
                    + "<errorDescription>Invalid Action</errorDescription></UPnPError></detail>\r\n</s:Fault>\r\n";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\r\n<s:Body>\r\n" + answer
                + "</s:Body>\r\n</s:Envelope>\r\n").getBytes(StandardCharsets.UTF_8);
        ReplacementServer.send(exchange, status, "text/xml; charset=\"utf-8\"", bytes);
    }

    /** The text of the first element of that name, XML entities decoded; null if absent. */
    private static String element(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        if (!m.find()) {
            return null;
        }
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }
}
