/*
 * Sends form posts and file downloads through one shared OkHttp client and hands every outcome to
 * the caller on the main thread. postForm builds the body and rewrites the host through target. On
 * a response it either passes the raw body on, when no class is given, or reads the envelope's
 * code first and parses the full body into the class only when that code is "0". download streams
 * the body to a file named after the URL's last path segment and reports progress only when the
 * whole percentage changes. Every callback goes through runOnMain, so none runs on OkHttp's worker
 * thread.
 */
package unnamed;

// The app's HTTP helper: OkHttp form posts and downloads, Gson parsing of the
// {"code","msg","data"} envelope, every callback on the main thread.

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequestUtils {

    /**
     * One client for all calls, so connections and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    /**
     * Only code and msg are read here; data is left for the caller's class when the body is parsed
     * a second time.
     */
    private static class Envelope {
        String code;
        String msg;
    }

    /**
     * A post with an empty form; with a null class the caller receives the raw body string.
     */
    public static void postRequest(String url, ResultCallback callback, Class clazz) {
        postForm(url, null, callback, clazz);
    }

    public static void postForm(String url, Map<String, String> params, final ResultCallback callback, final Class clazz) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(target(url)).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, such as a refused port, report code "-1" with the exception
                // message.
                fail(callback, new ErrorResponse("-1", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status also maps to "-1", with a message such as "HTTP 500".
                        fail(callback, new ErrorResponse("-1", "HTTP " + response.code()));
                        return;
                    }
                    String body = response.body().string();
                    // With no class the body is handed on unparsed, so the envelope code is not
                    // checked.
                    if (clazz == null) {
                        succeed(callback, body);
                        return;
                    }
                    Envelope envelope = gson.fromJson(body, Envelope.class);
                    // Only code "0" counts as success; any other code, including a missing (null)
                    // one, reaches onFailure with the server's code and msg.
                    if ("0".equals(envelope.code)) {
                        succeed(callback, gson.fromJson(body, clazz));
                    } else {
                        fail(callback, new ErrorResponse(envelope.code, envelope.msg));
                    }
                } catch (Exception e) {
                    // Unreadable bodies or JSON that Gson cannot map end here as "-1", so a parse
                    // error still reaches onFailure.
                    fail(callback, new ErrorResponse("-1", e.getMessage()));
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early returns.
                    response.close();
                }
            }
        });
    }

    public static void download(String url, final String destFileDir, final DownloadCallback callback) {
        HttpUrl httpUrl = target(url);
        List<String> segments = httpUrl.pathSegments();
        // For example, a URL whose path ends in app.apk is saved as app.apk in destFileDir; an
        // existing file of that name is overwritten.
        final File file = new File(destFileDir, segments.get(segments.size() - 1));
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadFailed(callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful()) {
                        downloadFailed(callback);
                        return;
                    }
                    // contentLength is -1 when the server sends no length; the formula below then
                    // keeps progress at 0.
                    long total = body.contentLength();
                    long sum = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            // Whole percent received: 3000 of 12000 bytes gives 25.
                            final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            // Posting only on a change means at most 101 progress callbacks (0 to
                            // 100), however many reads there are.
                            if (progress != last) {
                                last = progress;
                                runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onDownloading(progress);
                                    }
                                });
                            }
                        }
                    } finally {
                        // The file is closed before success is posted, so the path handed on names
                        // a fully written file.
                        out.close();
                    }
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloadSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    // A read or write error partway reports failure and leaves the partly written
                    // file in place.
                    downloadFailed(callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    // With -Dpay.server set, the request goes there with the url's path and query kept.
    private static HttpUrl target(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        String server = System.getProperty("pay.server");
        if (server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl base = HttpUrl.parse(server);
        // The port is copied even when the override names none, in which case HttpUrl gives the
        // scheme's default port.
        return httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    private static void succeed(final ResultCallback callback, final Object result) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void fail(final ResultCallback callback, final ErrorResponse error) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    private static void downloadFailed(final DownloadCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadFailed();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // A Handler on the main looper queues the runnable, so callbacks run in posting order
        // after the current main-thread work.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
