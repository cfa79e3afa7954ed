package com.misarel.mahleforum.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The app's server is the one AppConfig.END_POINTS names at the
 * time a service is made (TECH_PRO_URL while it is empty); the Solr service goes to the NLP
 * search host of that server's region.
 */
@Module
public class ApiModuleService {

    @Provides
    @Singleton
    public static Retrofit provideRetrofit(String baseURL, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseURL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // answers on the main thread, as Retrofit's Android platform delivers them (its
                // check for the Dalvik VM fails on other hosts)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    public static OkHttpClient provideClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    public static IAPIServiceInterface provideApiService() {
        String baseURL = AppConfig.END_POINTS == null || AppConfig.END_POINTS.isEmpty()
                ? AppConfig.TECH_PRO_URL : AppConfig.END_POINTS;
        return provideRetrofit(baseURL, provideClient()).create(IAPIServiceInterface.class);
    }

    @Provides
    public static IAPIServiceInterfaceSolr provideApiServiceSolr() {
        String baseURL = AppConfig.TVS_INDIA_API_URL.equals(AppConfig.END_POINTS)
                ? AppConfig.API_SOLAR_TVS : AppConfig.API_SOLAR_MSS;
        return provideRetrofit(baseURL, provideClient()).create(IAPIServiceInterfaceSolr.class);
    }
}
