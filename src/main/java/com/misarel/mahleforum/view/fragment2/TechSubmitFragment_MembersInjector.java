/*
 * Sets TechSubmitFragment's apiServiceInterface from a Provider kept since construction. create is
 * a static shortcut for the constructor, and injectMembers is the only method that touches the
 * fragment, after a null check.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class TechSubmitFragment_MembersInjector implements MembersInjector<TechSubmitFragment> {
  private final Provider<IAPIServiceInterface> apiServiceInterfaceProvider;

  public TechSubmitFragment_MembersInjector(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
  }

  public static MembersInjector<TechSubmitFragment> create(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    return new TechSubmitFragment_MembersInjector(apiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(TechSubmitFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Direct assignment means apiServiceInterface must not be private in TechSubmitFragment.
    instance.apiServiceInterface = apiServiceInterfaceProvider.get();
  }
}
