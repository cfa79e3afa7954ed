/*
 * Fills the iapiServiceInterface field of a ThreadDetailsFragment from a Dagger Provider. The
 * provider passed to create or the constructor is stored. Each injectMembers call checks the
 * target for null and then assigns the provider's current get result.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ThreadDetailsFragment_MembersInjector implements MembersInjector<ThreadDetailsFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public ThreadDetailsFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<ThreadDetailsFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new ThreadDetailsFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ThreadDetailsFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Sets the one field from a provider without building an injector. Unlike injectMembers it has
   * no explicit null check, so a null instance fails on the assignment with a
   * NullPointerException.
   */
  public static void injectIapiServiceInterface(ThreadDetailsFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
