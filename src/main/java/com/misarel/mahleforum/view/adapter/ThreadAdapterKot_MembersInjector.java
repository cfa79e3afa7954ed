/*
 * Sets the iApiServiceInterface field of an existing ThreadAdapterKot from a Provider held since
 * construction. The create method and the constructor build the same injector.
 */
package com.misarel.mahleforum.view.adapter;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ThreadAdapterKot_MembersInjector implements MembersInjector<ThreadAdapterKot> {
  private final Provider<IAPIServiceInterface> iApiServiceInterfaceProvider;

  public ThreadAdapterKot_MembersInjector(
      Provider<IAPIServiceInterface> iApiServiceInterfaceProvider) {
    this.iApiServiceInterfaceProvider = iApiServiceInterfaceProvider;
  }

  public static MembersInjector<ThreadAdapterKot> create(
      Provider<IAPIServiceInterface> iApiServiceInterfaceProvider) {
    return new ThreadAdapterKot_MembersInjector(iApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ThreadAdapterKot instance) {
    // A null instance fails here with this message before the provider is asked. Each call gets a
    // fresh result from the provider, so the provider's scope decides whether instances share one
    // service.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.iApiServiceInterface = iApiServiceInterfaceProvider.get();
  }
}
