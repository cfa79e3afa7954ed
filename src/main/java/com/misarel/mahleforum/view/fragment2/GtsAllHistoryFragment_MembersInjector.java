/*
 * Sets GtsAllHistoryFragment's mApiServiceInterface from a provider supplied at construction or
 * through create.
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
public final class GtsAllHistoryFragment_MembersInjector implements MembersInjector<GtsAllHistoryFragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public GtsAllHistoryFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<GtsAllHistoryFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new GtsAllHistoryFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(GtsAllHistoryFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Runs only after the null check; get() is called once per injection, so whether instances
    // share one service depends on the provider's scope.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
