/*
 * Stand-in for the maker's framework (com.bx.frame), which is not served: the HTTP client.
 * Requests run off the main thread; their callbacks run on the main thread. POST is form-encoded,
 * or multipart when a file (byte[]) value is present. When the system property bx.server is set
 * (e.g. http://127.0.0.1:8080), every request goes to that base with its own path and query.
 */
package com.bx.frame.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BxHttp {
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void get(String url, HttpCallBack callBack) {
        request(url, null, callBack);
    }

    public void post(String url, HttpParams params, HttpCallBack callBack) {
        request(url, params == null ? new HttpParams() : params, callBack);
    }

    static String target(String url) throws IOException {
        String server = System.getProperty("bx.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        URL u = new URL(url);
        String file = u.getFile();
        return server.replaceAll("/+$", "") + (file.startsWith("/") ? file : "/" + file);
    }

    private void request(final String url, final HttpParams params, final HttpCallBack callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String text;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(target(url)).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(30000);
                    if (params != null) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        byte[] body;
                        if (params.files.isEmpty()) {
                            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                            body = formBody(params);
                        } else {
                            String boundary = "----bx" + UUID.randomUUID().toString().replace("-", "");
                            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                            body = multipartBody(params, boundary);
                        }
                        OutputStream out = conn.getOutputStream();
                        out.write(body);
                        out.close();
                    }
                    code = conn.getResponseCode();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    conn.disconnect();
                } catch (IOException e) {
                    text = String.valueOf(e.getMessage());
                }
                final int status = code;
                final String result = text;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status >= 200 && status < 300) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailure(status, result);
                        }
                    }
                });
            }
        });
    }

    private static byte[] formBody(HttpParams params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.texts.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] multipartBody(HttpParams params, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : params.texts.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n" + (e.getValue() == null ? "" : e.getValue()) + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, byte[]> e : params.files.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + e.getKey() + ".png\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.write(e.getValue());
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }
}
