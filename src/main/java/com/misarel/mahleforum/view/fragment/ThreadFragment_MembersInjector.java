/*
 * Fills the iapiServiceInterface field of a ThreadFragment from a Dagger Provider stored by create
 * or the constructor. Each injectMembers call rejects a null instance and assigns the provider's
 * get result.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ThreadFragment_MembersInjector implements MembersInjector<ThreadFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public ThreadFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<ThreadFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new ThreadFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ThreadFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The provider is asked again on every injection, so each fragment gets whatever instance its
    // scope yields.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
