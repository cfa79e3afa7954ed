/*
 * Sets TermsAndCondition_Fragment's iapiServiceInterface from a Provider when a Dagger component
 * injects the fragment. injectMembers rejects a null fragment with NullPointerException before
 * assigning. The static injectIapiServiceInterface does the same assignment without that check.
 * Each injection asks the provider again, so whether fragments share one instance depends on the
 * provider's scope.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsAndCondition_Fragment_MembersInjector implements MembersInjector<TermsAndCondition_Fragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public TermsAndCondition_Fragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<TermsAndCondition_Fragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new TermsAndCondition_Fragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(TermsAndCondition_Fragment instance) {
    // Fails with a clear message instead of a bare NullPointerException on the assignment below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Lets a single field be injected on its own; a null instance fails here on the assignment.
   */
  public static void injectIapiServiceInterface(TermsAndCondition_Fragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
