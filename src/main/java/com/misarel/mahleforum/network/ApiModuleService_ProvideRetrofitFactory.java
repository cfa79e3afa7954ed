/*
 * Dagger factory that builds a Retrofit from a base URL and an OkHttpClient, each pulled from its
 * Provider when get is called.
 */
package com.misarel.mahleforum.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModuleService_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> baseURLProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ApiModuleService_ProvideRetrofitFactory(Provider<String> baseURLProvider,
      Provider<OkHttpClient> clientProvider) {
    this.baseURLProvider = baseURLProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are queried and provideRetrofit runs again on every get; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(ApiModuleService.provideRetrofit(baseURLProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Because it holds providers, this factory has no shared instance, and create returns a new one
   * on each call.
   */
  public static Factory<Retrofit> create(Provider<String> baseURLProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ApiModuleService_ProvideRetrofitFactory(baseURLProvider, clientProvider);
  }
}
