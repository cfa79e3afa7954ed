/*
 * Fills the filter fragment's single API service field from a provider held from construction.
 * create is a static factory equivalent to the constructor.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterFragment_MembersInjector implements MembersInjector<FilterFragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public FilterFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<FilterFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new FilterFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(FilterFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is fetched from the provider on every injection; the provider determines whether
    // repeated calls return the same service.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
