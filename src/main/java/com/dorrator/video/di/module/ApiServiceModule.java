/*
 * Wires the networking stack: one OkHttpClient and one Gson-backed converter feed two Retrofit
 * services, each on its own base URL, and both services are combined into IVDataRepository. The
 * client and converter are passed in rather than rebuilt, so both services share whatever
 * instances the graph supplies.
 */
package com.dorrator.video.di.module;

import com.google.gson.GsonBuilder;
import com.dorrator.data.api.ApiService;
import com.dorrator.data.api.V2ApiService;
import com.dorrator.data.model.ICategorizable;
import com.dorrator.data.model.deserializer.CategorizableDeserializer;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.IVApplication;
import com.dorrator.video.network.TokenInterceptor;

import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceModule {

  private static final String LOG_TAG = ApiServiceModule.class.getSimpleName();

  @Singleton
  OkHttpClient provideOkHttpClient(IVApplication application) {

    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // Level NONE keeps the interceptor in the chain but makes it log nothing.
    logging.setLevel(HttpLoggingInterceptor.Level.NONE);

    // Interceptors run in the order they are added, so the logging interceptor sees each request
    // before TokenInterceptor does and each response after it.
    return new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .addInterceptor(new TokenInterceptor(application))
            .build();
  }

  @Singleton
  GsonConverterFactory provideGsonConverterFactory() {

    GsonBuilder gsonBuilder = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .registerTypeAdapter(ICategorizable.class, new CategorizableDeserializer());

    // Lenient mode lets the parser accept JSON that strict parsing would reject.
    gsonBuilder.setLenient();

    return GsonConverterFactory.create(gsonBuilder.create());
  }

  @Singleton
  ApiService provideApiService(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory) {
    // The base URL can be overridden with the api.base.url system property; Retrofit rejects a
    // base URL whose path does not end with a slash.
    return new Retrofit.Builder().baseUrl(System.getProperty("api.base.url", "https://api.videoplatform.example/"))
        .addConverterFactory(gsonConverterFactory)
        .client(okHttpClient).build().create(ApiService.class);
  }

  @Singleton
  V2ApiService provideV2ApiService(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory) {
    return new Retrofit.Builder().baseUrl(System.getProperty("api.v2.base.url", "https://api.videoplatform-v2.example/"))
            .addConverterFactory(gsonConverterFactory)
            .client(okHttpClient).build().create(V2ApiService.class);
  }


  @Singleton
  IVDataRepository provideDataRepository(ApiService apiService, V2ApiService v2ApiService) {
    return new IVDataRepository(apiService, v2ApiService);
  }
}
