/*
 * Supplies the IAPIServiceInterface dependency to a ThreadSearchFragment by writing its
 * iapiServiceInterface field from a Provider. This is done either through an injector instance
 * built with create or through the static helper.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreadSearchFragment_MembersInjector implements MembersInjector<ThreadSearchFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public ThreadSearchFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<ThreadSearchFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new ThreadSearchFragment_MembersInjector(iapiServiceInterfaceProvider);}

  @Override
  public void injectMembers(ThreadSearchFragment instance) {
    // Null is rejected up front, so a missing instance gets a clear message instead of a failing
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether fragments share one service instance depends on
    // the provider's scope.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  public static void injectIapiServiceInterface(ThreadSearchFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
