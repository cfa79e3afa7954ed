/*
 * Fills the iApiServiceInterface field of a ThreadContentAdapter that already exists, using the
 * Provider it was built with. The static create method simply calls the constructor.
 */
package com.misarel.mahleforum.view.adapter;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ThreadContentAdapter_MembersInjector implements MembersInjector<ThreadContentAdapter> {
  private final Provider<IAPIServiceInterface> iApiServiceInterfaceProvider;

  public ThreadContentAdapter_MembersInjector(
      Provider<IAPIServiceInterface> iApiServiceInterfaceProvider) {
    this.iApiServiceInterfaceProvider = iApiServiceInterfaceProvider;
  }

  public static MembersInjector<ThreadContentAdapter> create(
      Provider<IAPIServiceInterface> iApiServiceInterfaceProvider) {
    return new ThreadContentAdapter_MembersInjector(iApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ThreadContentAdapter instance) {
    // The null check throws NullPointerException with this message before the provider is asked.
    // The provider is asked again on every call, so whether adapters share a service depends on
    // how the provider is scoped.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.iApiServiceInterface = iApiServiceInterfaceProvider.get();
  }
}
