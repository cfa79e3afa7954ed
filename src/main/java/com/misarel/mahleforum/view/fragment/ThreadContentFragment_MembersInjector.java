/*
 * Dagger members injector that sets ThreadContentFragment's apiServiceInterface from the Provider
 * passed to the constructor or to the static create factory. injectMembers throws
 * NullPointerException for a null fragment. Otherwise it asks the provider on every call, so
 * sharing depends on the provider's scope.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreadContentFragment_MembersInjector implements MembersInjector<ThreadContentFragment> {
  private final Provider<IAPIServiceInterface> apiServiceInterfaceProvider;

  public ThreadContentFragment_MembersInjector(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
  }

  public static MembersInjector<ThreadContentFragment> create(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    return new ThreadContentFragment_MembersInjector(apiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ThreadContentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiServiceInterface = apiServiceInterfaceProvider.get();
  }
}
