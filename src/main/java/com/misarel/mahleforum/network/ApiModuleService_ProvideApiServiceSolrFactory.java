/*
 * Dagger factory that supplies IAPIServiceInterfaceSolr by calling
 * ApiModuleService.provideApiServiceSolr on each get, through one shared stateless instance.
 */
package com.misarel.mahleforum.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModuleService_ProvideApiServiceSolrFactory implements Factory<IAPIServiceInterfaceSolr> {
  private static final ApiModuleService_ProvideApiServiceSolrFactory INSTANCE = new ApiModuleService_ProvideApiServiceSolrFactory();

  @Override
  public IAPIServiceInterfaceSolr get() {
    // A null from the provider method throws NullPointerException with this message.
    return Preconditions.checkNotNull(ApiModuleService.provideApiServiceSolr(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAPIServiceInterfaceSolr> create() {
    return INSTANCE;
  }
}
