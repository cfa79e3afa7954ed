/*
 * Fills NewFeatureFragment's API service field from a Dagger Provider, asking the provider for a
 * value on each injection.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class NewFeatureFragment_MembersInjector implements MembersInjector<NewFeatureFragment> {
  /**
   * The binding's scope decides whether repeated get() calls return the same service.
   */
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public NewFeatureFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<NewFeatureFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new NewFeatureFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(NewFeatureFragment instance) {
    // Rejects a null fragment with a NullPointerException and this message before any field is
    // written.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Static helper that writes the field without the null check that injectMembers makes.
   */
  public static void injectIapiServiceInterface(NewFeatureFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
