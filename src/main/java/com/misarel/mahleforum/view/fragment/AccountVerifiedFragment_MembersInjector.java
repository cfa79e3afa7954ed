/*
 * Dagger members injector for AccountVerifiedFragment. It keeps a provider of the API service and
 * copies the provider's value into the fragment's mApiServiceInterface field on request. The
 * static create method only wraps the constructor.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountVerifiedFragment_MembersInjector implements MembersInjector<AccountVerifiedFragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public AccountVerifiedFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<AccountVerifiedFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new AccountVerifiedFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(AccountVerifiedFragment instance) {
    // A null fragment is rejected before the provider is consulted, so nothing is fetched for a
    // bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether fragments share one service instance
    // depends on the provider's binding.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
