/*
 * Fills MyThreadsFragment's API service field from a Provider. Each injectMembers call gets a
 * value from the provider and assigns it.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MyThreadsFragment_MembersInjector implements MembersInjector<MyThreadsFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public MyThreadsFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<MyThreadsFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new MyThreadsFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(MyThreadsFragment instance) {
    // A null fragment fails at once with this message.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    injectIapiServiceInterface(instance, iapiServiceInterfaceProvider);
  }

  public static void injectIapiServiceInterface(MyThreadsFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    // The provider is asked on every injection.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
