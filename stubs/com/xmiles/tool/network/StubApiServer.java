package com.xmiles.tool.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's API server, which can't be had; the tests and the start run it on a free
 * port of this machine and point NetworkUrls at it. /logout answers success for a request that
 * carries a token and an error otherwise; every other path answers the push list it was given.
 */
public final class StubApiServer {

    private final HttpServer server;
    private volatile String pushList = "[]";

    public StubApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String token = exchange.getRequestHeaders().getFirst(NetworkRequest.TOKEN_HEADER);
            JSONObject answer = new JSONObject();
            if (!"/logout".equals(exchange.getRequestURI().getPath())) {
                answer.put("code", "0");
                answer.put("data", JSON.parse(pushList));
            } else if (token == null || token.isEmpty()) {
                answer.put("code", "401");
                answer.put("msg", "not logged in");
            } else {
                answer.put("code", "0");
            }
            byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(NetworkUrls.BASE_URL_SETTING,
                "http://localhost:" + server.getAddress().getPort() + "/");
    }

    public void setPushList(String json) {
        pushList = json;
    }
}
