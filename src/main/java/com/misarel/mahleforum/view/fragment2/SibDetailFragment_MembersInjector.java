/*
 * Fills SibDetailFragment's apiServiceInterface field from a Provider held since construction;
 * create only calls the constructor. Each injectMembers call asks the provider for a value and
 * stores it on the given fragment.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SibDetailFragment_MembersInjector implements MembersInjector<SibDetailFragment> {
  private final Provider<IAPIServiceInterface> apiServiceInterfaceProvider;

  public SibDetailFragment_MembersInjector(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
  }

  public static MembersInjector<SibDetailFragment> create(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    return new SibDetailFragment_MembersInjector(apiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(SibDetailFragment instance) {
    // A null fragment fails fast with a NullPointerException before the provider is consulted.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.apiServiceInterface = apiServiceInterfaceProvider.get();
  }
}
