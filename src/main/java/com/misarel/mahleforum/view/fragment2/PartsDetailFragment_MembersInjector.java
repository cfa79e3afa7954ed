/*
 * Sets the apiServiceInterface field of a PartsDetailFragment from a stored Provider of
 * IAPIServiceInterface. create is a static factory that does the same as the constructor.
 * injectMembers rejects a null fragment with a NullPointerException; otherwise it calls get on the
 * provider once per injection.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartsDetailFragment_MembersInjector implements MembersInjector<PartsDetailFragment> {
  private final Provider<IAPIServiceInterface> apiServiceInterfaceProvider;

  public PartsDetailFragment_MembersInjector(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
  }

  public static MembersInjector<PartsDetailFragment> create(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    return new PartsDetailFragment_MembersInjector(apiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(PartsDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiServiceInterface = apiServiceInterfaceProvider.get();
  }
}
