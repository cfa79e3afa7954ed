/*
 * Writes a service into the iApiServiceInterface field of a ThreadDetailAdapter2 after
 * construction, taking it from the stored Provider. create is a static shortcut for the
 * constructor.
 */
package com.misarel.mahleforum.view.adapter;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ThreadDetailAdapter2_MembersInjector implements MembersInjector<ThreadDetailAdapter2> {
  private final Provider<IAPIServiceInterface> iApiServiceInterfaceProvider;

  public ThreadDetailAdapter2_MembersInjector(
      Provider<IAPIServiceInterface> iApiServiceInterfaceProvider) {
    this.iApiServiceInterfaceProvider = iApiServiceInterfaceProvider;
  }

  public static MembersInjector<ThreadDetailAdapter2> create(
      Provider<IAPIServiceInterface> iApiServiceInterfaceProvider) {
    return new ThreadDetailAdapter2_MembersInjector(iApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ThreadDetailAdapter2 instance) {
    // A null target throws here with this message, and nothing is fetched from the provider. Each
    // call fetches again, so whether every adapter gets the same service depends on the provider's
    // scope.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.iApiServiceInterface = iApiServiceInterfaceProvider.get();
  }
}
