/*
 * Builds the one Retrofit instance from a NetProvider and keeps it in a static field. getRetrofit
 * returns null until init has run, and a later init replaces it. Each request passes a header
 * interceptor. If a provider header asks for gzip, it adds all provider headers, a form content
 * type and a compressed body; otherwise it adds the stored token as a query parameter plus the
 * provider headers. A logging interceptor follows, and responses convert through scalars or a
 * lenient Gson into RxJava 2 calls.
 */
package com.evdarex.ebayfinance.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evdarex.ebayfinance.utils.SPUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitHelper {
    private static Retrofit retrofit;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    // Wraps the body so that it is written gzip-compressed with an unknown length
    private final RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Closing the gzip wrapper flushes the compressed bytes and writes the gzip
                // trailer; skipping it would leave the body incomplete.
                sink = Okio.buffer(new GzipSink(sink));
                body.writeTo(sink);
                sink.close();
            }

            @Override
            public long contentLength() {
                // -1 makes OkHttp send the body chunked rather than with a Content-Length.
                return -1L;
            }
        };
    }

    public final Retrofit getRetrofit(){
        System.out.println(retrofit);
        return retrofit;
    }

    public final void init(final NetProvider provider) {

        // The quoted Z is matched as a literal letter, not parsed as a time zone.
        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        // serializeNulls keeps null fields as JSON null, and setLenient accepts loosely formed
        // JSON.
        Gson gson = (new GsonBuilder()).setDateFormat(dateFormat)
                .serializeNulls().setLenient().create();



        Interceptor interceptor = new Interceptor() {
            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException{
                // Headers are read fresh on every request and must not be null, since isGzip walks
                // their keys unchecked.
                Map<String, String> headers = provider.getHeaders();
                if (isGzip(headers)) {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();

                    Map<String, String> headerparam = provider.getHeaders();

                    if (headerparam != null && !headerparam.isEmpty()) {
                        Iterator<Map.Entry<String, String>> iterator = headerparam.entrySet().iterator();

                        while(iterator.hasNext()) {
                            Map.Entry<String, String> param = iterator.next();
                            builder.addHeader(param.getKey(), param.getValue());
                        }
                    }

                    // addHeader appends, so a Content-Type from the provider is sent alongside
                    // this one.
                    builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
                    request = builder.build();
                    String method = request.method();
                    RequestBody body = request.body();
                    // Bodyless requests such as GET stay as they are. Otherwise the same builder
                    // swaps in the compressed body and keeps the added headers.
                    if (body != null) request = builder.method(method, gzip(body)).build();
                    return chain.proceed(request);
                } else {

                    // The stored login token travels as a query parameter when present
                    HttpUrl.Builder urlBuilder = chain.request().url().newBuilder();

                    CharSequence token = SPUtils.Companion.getInstance().getToken();
                    // A null or empty token leaves the URL unchanged, for example after MyFilter
                    // stores an empty token on logout.
                    if (token != null && token.length() != 0) {
                        urlBuilder.addQueryParameter("token", SPUtils.Companion.getInstance().getToken());
                    }

                    HttpUrl url = urlBuilder.build();

                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder().url(url);

                    Map<String, String> headerparam = provider.getHeaders();

                    if (headerparam != null && !headerparam.isEmpty()) {
                        Iterator<Map.Entry<String, String>> iterator = headerparam.entrySet().iterator();

                        while(iterator.hasNext()) {
                            Map.Entry<String, String> param = iterator.next();
                            builder.addHeader(param.getKey(), param.getValue());
                        }
                    }

                    request = builder.build();
                    return chain.proceed(request);
                }

            }
        };
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // One provider value, in seconds, bounds connect, read and write separately. The header
        // interceptor runs before logging, so the logs show the modified request.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(provider.getTimeout(), TimeUnit.SECONDS).readTimeout(provider.getTimeout(), TimeUnit.SECONDS).writeTimeout(provider.getTimeout(), TimeUnit.SECONDS).addInterceptor(interceptor).addInterceptor(loggingInterceptor).build();
        // Scalars comes before Gson, so String and primitive bodies are read as raw text and all
        // other types go to Gson.
        retrofit = new Retrofit.Builder().baseUrl(provider.getBaseUrl()).addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).client(client).build();
    }

    // True when an encoding header of the provider is set to gzip
    public final boolean isGzip(Map<String, ? extends Object> headers) {
        // Keys match case-insensitively, but the value must equal gzip exactly: gzip matches,
        // while GZIP or "gzip, deflate" do not. A null value under a matching key throws.
        Iterator<String> iterator = headers.keySet().iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            if (StringsKt.equals(key, "Accept-Encoding", true)) {
                Object value = headers.get(key);
                if (value.equals("gzip")) {
                    return true;
                }
            }

            if (StringsKt.equals(key, "Content-Encoding", true)) {
                Object value = headers.get(key);
                if (value.equals("gzip")) {
                    return true;
                }
            }
        }

        return false;
    }

    private static final class HttpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            // Keep the session token out of the logs
            message = message.replaceAll("token=[^&\\s]*", "token=***")
                    .replaceAll("(\"token\"\\s*:\\s*\")[^\"]*", "$1***");
            // After masking, a line like ...?token=abc&page=1 reads ...?token=***&page=1. Only
            // lines containing http: are logged as Url, so an https address does not match.
            if (message.contains("http:")) {
                com.orhanobut.logger.Logger.d("Url:" + message);
            }

            // Lines starting with { are pretty-printed as JSON. Lines caught by neither check,
            // JSON arrays included, are not logged.
            if (message.startsWith("{")) {
                com.orhanobut.logger.Logger.json(message);
            }

        }

        public HttpLogger() {
        }
    }
}
