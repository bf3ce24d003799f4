package com.android.mltcode.blecorelib.network;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in for the D3 SDK vendor's licence server (NetWorkManager's verifyDevice, checkDeviceByMac, recordInstall,
 * checkNewVersion, queryMaxVersion). It refuses every request with retCode 1. Started on 127.0.0.1 and set as the JVM's
 * http.proxyHost/http.proxyPort, so the SDK's plain-HTTP calls reach it and no run calls the vendor's host.
 */
public class RefusingLicenceServer implements HttpHandler {
    private HttpServer server;

    public void start() throws IOException {
        // Port 0 lets the OS pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        // Set only once the server runs, so no request is proxied to a port that isn't listening
        // yet.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /**
     * Needs a prior start(). Each start() creates a new server.
     */
    public void stop() {
        // Properties are cleared before the server goes. stop(0) doesn't wait for exchanges still
        // running.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // The refusal sits in the JSON under HTTP 200, so the SDK reads the body instead of seeing
        // a transport error. The content length matches the body exactly.
        byte[] body = "{\"retCode\":1,\"message\":\"refused\"}".getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
