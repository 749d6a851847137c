package apiclient;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every service shares one Retrofit, built once when this class loads.
 * The system property itanker.api.url (e.g. http://127.0.0.1:8080/) moves every request for
 * https://api.example/ to that host.
 */
public final class ApiClient {

    public static final ApiClient instance = new ApiClient();

    public static final Retrofit retrofit;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MINUTES;
        // All four timeouts get the same five-minute value.
        builder.connectTimeout(5L, unit);
        builder.callTimeout(5L, unit);
        builder.readTimeout(5L, unit);
        builder.writeTimeout(5L, unit);
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(url(chain.request().url().toString())).build()));
        OkHttpClient client = builder.build();
        HttpUrl baseUrl = HttpUrl.get("https://api.example/webservice/");
        // Relative endpoint paths only resolve correctly under a base URL ending in a slash.
        List<String> pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Gson gson = new Gson();
        // Call callbacks (the sync upload) run on the main thread, as on Android, also where Retrofit
        // does not detect the platform (a JVM host).
        retrofit = new Retrofit.Builder().client(client).baseUrl(baseUrl)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    /** The address on the host of itanker.api.url when that is set; else the address unchanged. */
    static String url(String address) {
        String host = System.getProperty("itanker.api.url");
        String apiRoot = "https://api.example/";
        return host == null || !address.startsWith(apiRoot) ? address : host + address.substring(apiRoot.length());
    }

    /**
     * Returns Retrofit's implementation of the service. Non-interfaces and generic interfaces are
     * rejected first.
     */
    public final <T> T create(Class<T> service) {
        Retrofit retrofit = ApiClient.retrofit;
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Reject generic service interfaces, including through inherited interfaces.
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(service);
        while (!deque.isEmpty()) {
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != service) {
                    builder.append(" which is an interface of ");
                    builder.append(service.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        return retrofit.create(service);
    }


}
