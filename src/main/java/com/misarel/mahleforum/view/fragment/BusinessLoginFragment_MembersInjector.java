/*
 * Dagger members injector for BusinessLoginFragment. It keeps a provider of the API service and
 * assigns the provider's value to the fragment's mApiServiceInterface field whenever injectMembers
 * is called. The static create method only forwards to the constructor.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessLoginFragment_MembersInjector implements MembersInjector<BusinessLoginFragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public BusinessLoginFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<BusinessLoginFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new BusinessLoginFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(BusinessLoginFragment instance) {
    // Null input is refused before any provider lookup takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call queries the provider again, so instance sharing is decided by the provider, not by
    // this class.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
