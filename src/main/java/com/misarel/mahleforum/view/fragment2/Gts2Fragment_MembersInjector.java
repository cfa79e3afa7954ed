/*
 * Sets Gts2Fragment's mApiServiceInterface from a provider supplied at construction or through
 * create.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Gts2Fragment_MembersInjector implements MembersInjector<Gts2Fragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public Gts2Fragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<Gts2Fragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new Gts2Fragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(Gts2Fragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The null check runs before the provider is asked; each injection calls get() once, so
    // sharing depends on the provider's scope.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
