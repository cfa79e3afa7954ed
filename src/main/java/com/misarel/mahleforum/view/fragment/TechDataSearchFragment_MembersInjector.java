/*
 * Supplies the fragment's service field from a Provider. injectMembers rejects a null instance
 * with a NullPointerException and otherwise sets iapiServiceInterface to the provider's current
 * value. The static create and injectIapiServiceInterface do the same job, through a new injector
 * or directly on a given instance.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TechDataSearchFragment_MembersInjector
    implements MembersInjector<TechDataSearchFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public TechDataSearchFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<TechDataSearchFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new TechDataSearchFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(TechDataSearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on the instance.
   */
  public static void injectIapiServiceInterface(TechDataSearchFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
