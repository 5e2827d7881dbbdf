/*
 * Builds and caches the Retrofit implementation of Orig3nRestApi, rebuilding it whenever the base
 * URL stored in Prefs under BASE_URL_SETTING differs from the one the cached instance was built
 * with. Every request passes through two interceptors in order. The first adds User-Agent,
 * session, CSRF, cookie, language and Accept headers read from Prefs. The second turns certain
 * status codes into ServerStatusException, saves cookies from non-GET responses into Prefs and
 * records a version-error flag. Prefs is thus the shared state: responses write the session id and
 * CSRF token that later requests read.
 */
package com.torrara.lifeprofile.network.api;

import android.os.Build;
import android.text.TextUtils;

import app.util.AppConstants;
import app.util.AppUtils;
import app.util.Prefs;

import com.torrara.lifeprofile.exceptions.ServerStatusException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds only static state; the private constructor prevents instances, and getApi is the entry
 * point for the package.
 */
final class RetrofitProvider {

    /**
     * Volatile so that threads reading it outside any lock see the instance that createRetrofit
     * last published.
     */
    private static volatile Orig3nRestApi instance;
    /**
     * Monitor used by handleVersionError; getApi synchronizes on the class object instead.
     */
    private static final Object lock = new Object();

    /**
     * Setting that holds the API's base URL; runs and tests point it at the stand-in server.
     */
    static final String BASE_URL_SETTING = "api_base_url";
    /**
     * Base URL the current instance was built with.
     */
    private static volatile String instanceBaseUrl;


    private RetrofitProvider() {
    }

    private static void createRetrofit() {
        Retrofit retrofit;
        Retrofit.Builder retrofitBuilder;

        // buildClient supplies both interceptors; the timeouts are set on that same builder before
        // it is built.
        OkHttpClient.Builder clientBuilder = buildClient();
        // Read and connect timeouts are 20 seconds each; write and call timeouts keep OkHttp's
        // defaults.
        clientBuilder.readTimeout(20, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(20, TimeUnit.SECONDS);

        // Reading the setting once means the URL given to Retrofit and the one stored in
        // instanceBaseUrl are always the same value. Retrofit.Builder.baseUrl throws
        // IllegalArgumentException if that value is not a valid HTTP URL.
        String baseUrl = currentBaseUrl();
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = retrofitBuilder.client(clientBuilder.build()).build();
        instance = retrofit.create(Orig3nRestApi.class);
        instanceBaseUrl = baseUrl;
    }

    private static String currentBaseUrl() {
        // Read on every getApi call, so a changed setting applies to the next request without a
        // restart; the second argument is used when nothing is stored.
        return Prefs.getString(BASE_URL_SETTING, "https://app.service.example");
    }

    /**
     * Upper-cases only the first character, and null or empty input gives an empty string; for
     * example "abc def" becomes "Abc def", and "Abc" is returned unchanged.
     */
    private static String capitalize(final String line) {
        if (line != null) {
            if (line.length() == 0) {
                return "";
            }

            char first = line.charAt(0);
            if (Character.isUpperCase(first)) {
                return line;
            } else {
                return Character.toUpperCase(first) + line.substring(1);
            }
        } else {
            return "";
        }
    }

    /**
     * Avoids repeating the manufacturer when the model already starts with it, compared
     * case-insensitively: with manufacturer "abc", model "abc 10" gives "Abc 10" and model "Z5"
     * gives "Abc Z5".
     */
    private static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    private static OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Runs on every request and reads Prefs each time, so tokens saved by ResponseInterceptor
        // from one response are sent with the next request.
        clientBuilder.addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            String userAgentLine = "LifeProfile/3.0.1 (com.torrara.lifeprofile; build : 28; Android "
                    + Build.VERSION.RELEASE + "; Model : " + getDeviceModel() + ")";
            // header() replaces any existing User-Agent, while the later calls use addHeader,
            // which adds a value alongside any already present.
            builder.header("User-Agent", userAgentLine);
            String csrfToken = Prefs.getString("X-CSRFToken");
            if (!TextUtils.isEmpty(csrfToken)) {
                builder.addHeader("X-CSRFToken", csrfToken);
            }
            String sessionid = Prefs.getString("sessionid");
            if (!TextUtils.isEmpty(sessionid)) {
                builder.addHeader("sessionid", sessionid);
            }
            // The Cookie header is sent only when both values exist; for example, sessionid "s1"
            // and token "t1" give "sessionid=s1; csrftoken=t1".
            if (!TextUtils.isEmpty(sessionid) && !TextUtils.isEmpty(csrfToken)) {
                builder.addHeader("Cookie", String.format("%s=%s; %s=%s",
                        "sessionid", sessionid, "csrftoken", csrfToken));
            }
            // set language in header
            builder.addHeader("Accept-Language", AppUtils.getLocaleTag());
            // set current app version in header
            builder.addHeader("Accept", "application/json;version=3.0.1");
            request = builder.build();
            // proceed hands the modified request to the next interceptor, ResponseInterceptor, and
            // returns whatever response it produces.
            return chain.proceed(request);
        });
        return clientBuilder;
    }

    private static OkHttpClient.Builder buildClient() {
        // Order matters: the header interceptor is added first, so ResponseInterceptor receives
        // the request with its headers and handles the response before the header interceptor
        // returns it.
        OkHttpClient.Builder clientBuilder = createClientBuilder();
        clientBuilder.addInterceptor(new ResponseInterceptor());
        return clientBuilder;
    }

    static Orig3nRestApi getApi() {
        // TextUtils.equals treats a null stored URL as different from any set value, so the API is
        // rebuilt on first use and after every change of the setting.
        if (instance == null || !TextUtils.equals(instanceBaseUrl, currentBaseUrl())) {
            synchronized (RetrofitProvider.class) {
                createRetrofit();
            }
        }
        return instance;
    }

    public static class ResponseInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // Runs before cookies are read, so a throwing status leaves that response's cookies
            // and version-error header unsaved.
            checkErrorStatus(response);
            try {
                // keep cookies set by non-GET responses; csrftoken is stored under the header name
                String method = response.request().method();
                if (!method.equals("GET") && !response.headers("Set-Cookie").isEmpty()) {
                    for (String cookie : response.headers("Set-Cookie")) {
                        // Keeps only the name=value part before the first semicolon; for example,
                        // "csrftoken=t1; Path=/" saves "t1" under X-CSRFToken, the key the header
                        // interceptor reads.
                        String value = cookie.split(";")[0];
                        String[] cookieValue = value.split("=");
                        if (TextUtils.equals("csrftoken", cookieValue[0])) {
                            Prefs.putString("X-CSRFToken", cookieValue[1]);
                        } else {
                            Prefs.putString(cookieValue[0], cookieValue[1]);
                        }
                    }
                }
            } catch (Exception exception) {
                // Any parsing failure, such as a cookie with nothing after '=', is printed and
                // ends the loop, so earlier cookies stay saved, later ones are skipped, and the
                // response is still returned.
                exception.printStackTrace();
            }

            handleVersionError(response);
            return response;
        }

        private void checkErrorStatus(Response response) {
            // Only 503, 403, 500 and 405 throw; every other status, including other 4xx codes,
            // passes on to Retrofit.
            int code = response.code();
            switch (code) {
                case 503:
                case 403:
                    throw new ServerStatusException(String.valueOf(code), "");
                case 500:
                case 405:                {
                    // For 500 and 405, the detail field extracted from the response body by
                    // AppUtils.getJsonString becomes the exception message; 503 and 403 carry an
                    // empty message.
                    String json = AppUtils.getJsonString(response.body(), "detail");
                    throw new ServerStatusException(String.valueOf(code), json);
                }
            }
        }

        private void handleVersionError(Response response) {
            // Locking keeps the read, compare and write of the timestamp from interleaving between
            // responses handled at the same time.
            synchronized (lock) {
                String versionerror = response.header("versionerror");
                // Written for every response, so a response without the header passes null here
                // and replaces any earlier value.
                Prefs.putString("versionerror", versionerror);
                if (!TextUtils.isEmpty(versionerror)) {
                    long interval = TimeUnit.MILLISECONDS.convert(AppConstants.VERSION_ERROR_INTERVAL_HOURS, TimeUnit.HOURS);
                    long lastTime = Prefs.getLong("versionErrorUpdatedTime");
                    long currentTime = System.currentTimeMillis();
                    // A stored time of 0 is treated as never recorded. Otherwise the flag is
                    // raised only once the interval has elapsed: with an interval of 24 hours, a
                    // header seen 10 hours after the last update changes nothing, while one seen
                    // 25 hours after raises the flag and resets the time.
                    if ((lastTime == 0) || ((currentTime - lastTime) >= interval)) {
                        Prefs.putLong("versionErrorUpdatedTime", currentTime);
                        Prefs.putBoolean("showVersionErrorUpdatedTime", true);
                    }
                }
            }
        }
    }
}
