/*
 * Builds the HTTP pieces this package's graph hands out: an auth interceptor from the session
 * repository, and a logger that forwards OkHttp output to the library logger. It also builds a
 * base OkHttpClient carrying that auth interceptor, a header-level logging interceptor, and four
 * Retrofit service interfaces. Each service method derives its own client from the injected one
 * with newBuilder(), so the derived clients share the base client's connection pool and dispatcher
 * but get their own timeouts and interceptors. Every service reads the base URL from the session
 * repository once, at build time, and uses Gson conversion plus
 * ExceptionMappingCallAdapterFactory.
 */
package com.evsatro.sdk.files.internal.di.module;

import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.di.FilesScope;
import com.evsatro.sdk.files.internal.di.LibraryLogger;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.DownloadService;
import com.evsatro.sdk.files.internal.rest.OperationService;
import com.evsatro.sdk.files.internal.rest.SyncService;
import com.evsatro.sdk.files.internal.rest.UploadService;
import com.evsatro.sdk.core.impl.network.components.adapters.ExceptionMappingCallAdapterFactory;
import com.evsatro.sdk.files.internal.rest.interceptor.AuthInterceptorImpl;
import com.evsatro.sdk.files.internal.rest.logger.BaseOkHttpLoggerImpl;

import java.util.concurrent.TimeUnit;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;


public final class NetworkModule {
    /**
     * The same annotation marks the parameter of provideOkHttpClient, which ties that client to
     * this Interceptor rather than to the logging one of the same type.
     */
    @NetAuthInterceptor
    public final Interceptor provideAuthInterceptor(SessionRepository sessionRepo) {
        // Throws right away on a null repository, before any interceptor is built around it.
        Intrinsics.checkNotNullParameter(sessionRepo, "sessionRepo");
        return new AuthInterceptorImpl(sessionRepo);
    }

    /**
     * providesHttpLoggingInterceptor asks for its Logger under this same annotation.
     */
    @NetBaseLogger
    public final HttpLoggingInterceptor.Logger provideBaseOkHttpLogger(@LibraryLogger LoggerWrapper log) {
        Intrinsics.checkNotNullParameter(log, "log");
        return new BaseOkHttpLoggerImpl(log);
    }

    /**
     * Download client: connect, read and write timeouts are each set to 30 seconds, and other
     * settings come from okHttpClient. For a base client from provideOkHttpClient, which sets no
     * timeouts, this replaces OkHttp's 10-second defaults.
     */
    public final DownloadService provideDownloadService(SessionRepository sessionRepo, OkHttpClient okHttpClient, Interceptor loggerInterceptor) {
        Intrinsics.checkNotNullParameter(sessionRepo, "sessionRepo");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(loggerInterceptor, "loggerInterceptor");
        // newBuilder() copies the base client's settings and interceptors and shares its
        // connection pool, so changes made here leave the injected client untouched.
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30, unit);
        builder.readTimeout(30, unit);
        builder.writeTimeout(30, unit);
        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL is read once here, so a later change in the session repository does not
        // reach a service that is already built.
        String baseUrl = sessionRepo.getBaseUrl();
        // Throws if the session holds no base URL, so this service can only be built once
        // getBaseUrl returns a value.
        Intrinsics.checkNotNull(baseUrl);
        // Retrofit rejects a base URL whose path does not end in '/'. For example, a path ending
        // in /api fails, while /api/ is accepted.
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(client);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(new ExceptionMappingCallAdapterFactory());
        // create() returns a dynamic proxy for the interface, which is checked for null and then
        // cast back to DownloadService.
        Object service = retrofitBuilder.build().create(DownloadService.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (DownloadService) service;
    }

    /**
     * The only client in this module built from scratch; every service method starts from the
     * client it is given and derives its own.
     */
    @FilesScope
    public final OkHttpClient provideOkHttpClient(@NetAuthInterceptor Interceptor authInterceptor) {
        Intrinsics.checkNotNullParameter(authInterceptor, "authInterceptor");
        // A fresh builder starts from OkHttp's defaults, and the auth interceptor is its only
        // added interceptor.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(authInterceptor);
        return builder.build();
    }

    public final OperationService provideOperationService(SessionRepository sessionRepo, OkHttpClient okHttpClient, Interceptor loggerInterceptor) {
        Intrinsics.checkNotNullParameter(sessionRepo, "sessionRepo");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(loggerInterceptor, "loggerInterceptor");
        // Operation client: it keeps the base client's timeouts and only appends the Interceptor
        // passed in.
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        // addInterceptor appends after the interceptors copied from the base client, so this one
        // sees each request as those earlier interceptors left it.
        builder.addInterceptor(loggerInterceptor);
        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        String baseUrl = sessionRepo.getBaseUrl();
        Intrinsics.checkNotNull(baseUrl);
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(client);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(new ExceptionMappingCallAdapterFactory());
        Object service = retrofitBuilder.build().create(OperationService.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (OperationService) service;
    }

    /**
     * Configured like the operation service: inherited timeouts plus the appended Interceptor.
     */
    public final SyncService provideSyncService(SessionRepository sessionRepo, OkHttpClient okHttpClient, Interceptor loggerInterceptor) {
        Intrinsics.checkNotNullParameter(sessionRepo, "sessionRepo");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(loggerInterceptor, "loggerInterceptor");
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        builder.addInterceptor(loggerInterceptor);
        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        String baseUrl = sessionRepo.getBaseUrl();
        Intrinsics.checkNotNull(baseUrl);
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(client);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(new ExceptionMappingCallAdapterFactory());
        Object service = retrofitBuilder.build().create(SyncService.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (SyncService) service;
    }

    /**
     * Upload client: 30-second connect, read and write timeouts as for downloads, plus the
     * appended Interceptor.
     */
    public final UploadService provideUploadService(SessionRepository sessionRepo, OkHttpClient okHttpClient, Interceptor loggerInterceptor) {
        Intrinsics.checkNotNullParameter(sessionRepo, "sessionRepo");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(loggerInterceptor, "loggerInterceptor");
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30, unit);
        builder.readTimeout(30, unit);
        builder.writeTimeout(30, unit);
        // Only the upload client sets retryOnConnectionFailure to false. The download client keeps whatever it had from
        // okHttpClient.
        builder.retryOnConnectionFailure(false);
        builder.addInterceptor(loggerInterceptor);
        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        String baseUrl = sessionRepo.getBaseUrl();
        Intrinsics.checkNotNull(baseUrl);
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(client);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(new ExceptionMappingCallAdapterFactory());
        Object service = retrofitBuilder.build().create(UploadService.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (UploadService) service;
    }

    /**
     * The Logger is requested under NetBaseLogger, the annotation on provideBaseOkHttpLogger, so
     * the log lines go to the wrapped LoggerWrapper.
     */
    public final Interceptor providesHttpLoggingInterceptor(@NetBaseLogger HttpLoggingInterceptor.Logger okHttpLogger) {
        Intrinsics.checkNotNullParameter(okHttpLogger, "okHttpLogger");
        okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor(okHttpLogger);
        // HEADERS logs request and response lines with their headers but no bodies, so upload and
        // download payloads stay out of the log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // The value of this header is masked in the log output only; the request still sends it
        // unchanged.
        interceptor.redactHeader("Mountbit-Auth");
        return interceptor;
    }
}
