package com.obtania.f2.api;

import com.obtania.f2.BuildConfig;
import com.obtania.f2.utils.FLog;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of ApiSet and says where the server is. The base URL is the system
 * property f2.base_url when set (a server on this machine), else BuildConfig.BASE_URL. Clients are
 * kept per base URL, so a changed property is honoured by the next call.
 */
public class ApiUtils {

    private static final String TAG = "ApiUtils";
    private static final String BASE_URL_PROPERTY = "f2.base_url";
    private static final int TIMEOUT_SECONDS = 15;

    private static final Map<String, ApiSet> sApiInstances = new HashMap<>();
    private static final Map<String, ApiSet> sTokenInstances = new HashMap<>();

    private ApiUtils() {
    }

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            return BuildConfig.BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Calls of a signed-in user: TokenInterceptor adds the token and deviceId headers.
     */
    public static synchronized ApiSet getApiInstance() {
        String baseUrl = getBaseUrl();
        ApiSet api = sApiInstances.get(baseUrl);
        if (api == null) {
            api = create(baseUrl, true);
            sApiInstances.put(baseUrl, api);
        }
        return api;
    }

    /**
     * Calls that carry no token: login, and the open calls of a signed-out user.
     */
    public static synchronized ApiSet getTokenInstance() {
        String baseUrl = getBaseUrl();
        ApiSet api = sTokenInstances.get(baseUrl);
        if (api == null) {
            api = create(baseUrl, false);
            sTokenInstances.put(baseUrl, api);
        }
        return api;
    }

    /**
     * The host of stored files (videos, covers, topic images): the given CDN host, or the files/
     * path of the server set by f2.base_url.
     */
    public static String fileHost(String cdnHost) {
        return isServerSet() ? getBaseUrl() + "files/" : cdnHost;
    }

    /**
     * Another fixed address of the real service (e.g. the one read for the server clock), or the
     * server set by f2.base_url.
     */
    public static String serverHost(String fixedUrl) {
        return isServerSet() ? getBaseUrl() : fixedUrl;
    }

    /**
     * FaceUnity's avatar service, whose paths are appended with a leading "/": the given address,
     * or the p2a path of the server set by f2.base_url.
     */
    public static String p2aHost(String fixedUrl) {
        return isServerSet() ? getBaseUrl() + "p2a" : fixedUrl;
    }

    /**
     * Qiniu's upload settings: the SDK's defaults, or, when f2.base_url is set, its qiniu/ path as
     * the only upload host and no upload statistics sent to Qiniu.
     */
    public static Configuration uploadConfiguration() {
        if (!isServerSet()) {
            return new Configuration.Builder().build();
        }
        com.qiniu.android.collect.Config.isRecord = false;
        String baseUrl = getBaseUrl();
        String host = baseUrl.substring(baseUrl.indexOf("://") + 3) + "qiniu";
        return new Configuration.Builder()
                .zone(new FixedZone(new String[]{host}))
                .useHttps(baseUrl.startsWith("https"))
                .build();
    }

    private static boolean isServerSet() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        return url != null && !url.isEmpty();
    }

    private static ApiSet create(String baseUrl, boolean withToken) {
        FLog.d(TAG, "create " + (withToken ? "api" : "token") + " client for " + baseUrl);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new FLog.FHttpLogger("Api"));
        logging.setLevel(FLog.isLoggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (withToken) {
            client.addInterceptor(new TokenInterceptor());
        }
        client.addInterceptor(logging);
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiSet.class);
    }
}
