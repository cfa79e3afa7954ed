/*
 * Injects the API service into SibFragment. The stored Provider, set by the constructor or by
 * create, is read on every injectMembers call, and its value is written into the fragment's
 * apiServiceInterface.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SibFragment_MembersInjector implements MembersInjector<SibFragment> {
  private final Provider<IAPIServiceInterface> apiServiceInterfaceProvider;

  public SibFragment_MembersInjector(Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
  }

  public static MembersInjector<SibFragment> create(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    return new SibFragment_MembersInjector(apiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(SibFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Writing the field from outside the class requires it to be non-private.
    instance.apiServiceInterface = apiServiceInterfaceProvider.get();
  }
}
