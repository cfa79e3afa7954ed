/*
 * Sets a TechDataDetailsFragment's IAPIServiceInterface field from a Provider held since
 * construction; create is a static factory that does the same thing. Each call to injectMembers or
 * to the static injector asks the provider once through get(), so whether instances are shared
 * depends on that provider.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class TechDataDetailsFragment_MembersInjector implements MembersInjector<TechDataDetailsFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public TechDataDetailsFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<TechDataDetailsFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new TechDataDetailsFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(TechDataDetailsFragment instance) {
    // A null fragment is rejected here with a message; the static injector below has no such
    // check.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  public static void injectIapiServiceInterface(TechDataDetailsFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
