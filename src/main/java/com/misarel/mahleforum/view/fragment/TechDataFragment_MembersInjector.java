/*
 * Supplies the one service field of a TechDataFragment from a Dagger provider. injectMembers
 * checks the target for null and then assigns the provider's current value. The static
 * injectIapiServiceInterface makes the same assignment with a provider the caller passes in.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TechDataFragment_MembersInjector implements MembersInjector<TechDataFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public TechDataFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<TechDataFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new TechDataFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(TechDataFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Unlike injectMembers, this has no explicit null check on instance, and it calls get on the
   * given provider each time.
   */
  public static void injectIapiServiceInterface(TechDataFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
