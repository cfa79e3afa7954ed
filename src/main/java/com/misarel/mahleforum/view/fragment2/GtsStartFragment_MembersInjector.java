/*
 * Fills a GtsStartFragment's mApiServiceInterface field from a Provider. The constructor and the
 * static create factory only store the provider, and each injectMembers call fetches a value from
 * it and assigns it.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class GtsStartFragment_MembersInjector implements MembersInjector<GtsStartFragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public GtsStartFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<GtsStartFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new GtsStartFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(GtsStartFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The provider is asked again on every call, so whether fragments share one service instance
    // depends on how that provider is scoped.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
