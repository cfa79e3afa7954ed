/*
 * Supplies the direct-message fragment's API service from a Dagger Provider: the constructor or
 * create() keeps the provider, and each injectMembers call fetches a value from it and assigns it
 * to mApiServiceInterface.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectMessageFragment_MembersInjector implements MembersInjector<DirectMessageFragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public DirectMessageFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<DirectMessageFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new DirectMessageFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(DirectMessageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every call, so whether repeated injections share one service object depends on
    // the provider's scope.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
