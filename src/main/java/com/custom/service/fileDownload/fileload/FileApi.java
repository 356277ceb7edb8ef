package com.custom.service.fileDownload.fileload;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a file with Retrofit, posting a FileLoadEvent on RxBus for each chunk of the body
 * that is read. Callbacks run on the main thread.
 */
public class FileApi {

    private static Call<ResponseBody> runningCall;

    private final Service service;

    private FileApi(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder().body(new ProgressBody(response.body())).build();
                })
                .build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainHandler::post)
                .build()
                .create(Service.class);
    }

    /**
     * A client for the host of the given URL.
     */
    public static FileApi getInstance(String url) {
        return new FileApi(HttpUrl.get(url).resolve("/").toString());
    }

    public void downloadFile(String url, FileCallback callback) {
        runningCall = service.download(url);
        runningCall.enqueue(callback);
    }

    /**
     * Cancels the latest download; its callback then reaches onFailure.
     */
    public static void cancelLoading() {
        if (runningCall != null) {
            runningCall.cancel();
        }
    }

    private interface Service {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url);
    }

    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        ProgressBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    private long progress = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        if (read != -1) {
                            progress += read;
                            RxBus.getDefault().post(new FileLoadEvent(contentLength(), progress));
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
