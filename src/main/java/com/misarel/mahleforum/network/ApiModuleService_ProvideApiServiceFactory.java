/*
 * Dagger factory that supplies IAPIServiceInterface by calling ApiModuleService.provideApiService
 * on each get, through one shared stateless instance.
 */
package com.misarel.mahleforum.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModuleService_ProvideApiServiceFactory implements Factory<IAPIServiceInterface> {
  private static final ApiModuleService_ProvideApiServiceFactory INSTANCE = new ApiModuleService_ProvideApiServiceFactory();

  @Override
  public IAPIServiceInterface get() {
    // A null from the provider method throws NullPointerException with this message.
    return Preconditions.checkNotNull(ApiModuleService.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAPIServiceInterface> create() {
    return INSTANCE;
  }
}
