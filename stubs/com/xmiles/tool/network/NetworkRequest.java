package com.xmiles.tool.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xmiles.tool.network.response.IResponse;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's HTTP client, which can't be had: one GET of the URL off the main thread,
 * with the token in a header. The answer {"code", "msg", "data"} comes back on the main thread:
 * data to onSuccess when code is "0" (a JSON array as an ArrayList), else code and msg to onFailure;
 * a server that can't be reached reaches onFailure too.
 */
public final class NetworkRequest {

    public static final String TOKEN_HEADER = "token";

    private final String url;

    private NetworkRequest(String url) {
        this.url = url;
    }

    public static NetworkRequest request(String url) {
        return new NetworkRequest(url);
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(IResponse<T> response) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject answer;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty(TOKEN_HEADER, TokenHolder.getToken());
                try (InputStream in = connection.getInputStream()) {
                    answer = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                answer = new JSONObject();
                answer.put("code", "-1");
                answer.put("msg", String.valueOf(e));
            }
            String code = answer.getString("code");
            String msg = String.valueOf(answer.getString("msg"));
            Object data = answer.get("data");
            Object result = data instanceof List ? new ArrayList<>((List<?>) data) : data;
            mainHandler.post(() -> {
                if ("0".equals(code)) {
                    response.onSuccess((T) result);
                } else {
                    response.onFailure(code, msg);
                }
            });
        }).start();
    }
}
