/*
 * Sets a Privacy_Fragment's iapiServiceInterface field from a Provider supplied at construction.
 * injectMembers rejects null and then delegates to the static helper, which can also be called on
 * its own with any provider.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Privacy_Fragment_MembersInjector implements MembersInjector<Privacy_Fragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public Privacy_Fragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<Privacy_Fragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new Privacy_Fragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(Privacy_Fragment instance) {
    // Fails at once with a message naming the cause, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectIapiServiceInterface(instance, iapiServiceInterfaceProvider);
  }

  public static void injectIapiServiceInterface(Privacy_Fragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    // get is called on every injection, so whether fragments share one service object depends on
    // the provider's scope.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
