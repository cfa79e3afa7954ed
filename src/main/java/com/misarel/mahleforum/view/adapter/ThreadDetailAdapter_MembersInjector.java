/*
 * Injects the iApiServiceInterface field of an already built ThreadDetailAdapter from the Provider
 * stored at construction. Calling create is the same as calling the constructor.
 */
package com.misarel.mahleforum.view.adapter;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ThreadDetailAdapter_MembersInjector implements MembersInjector<ThreadDetailAdapter> {
  private final Provider<IAPIServiceInterface> iApiServiceInterfaceProvider;

  public ThreadDetailAdapter_MembersInjector(
      Provider<IAPIServiceInterface> iApiServiceInterfaceProvider) {
    this.iApiServiceInterfaceProvider = iApiServiceInterfaceProvider;
  }

  public static MembersInjector<ThreadDetailAdapter> create(
      Provider<IAPIServiceInterface> iApiServiceInterfaceProvider) {
    return new ThreadDetailAdapter_MembersInjector(iApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ThreadDetailAdapter instance) {
    // Passing null throws NullPointerException with this message before the provider runs. The
    // provider is asked once per call, so whether each adapter gets the same service depends on
    // the provider's scope.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.iApiServiceInterface = iApiServiceInterfaceProvider.get();
  }
}
