/*
 * Fills the API service field of a ThreadDetailsFragmentKot from a Dagger Provider. The static
 * create factory and the constructor only store the provider. Each injectMembers call then rejects
 * a null instance and assigns whatever the provider returns at that moment.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ThreadDetailsFragmentKot_MembersInjector implements MembersInjector<ThreadDetailsFragmentKot> {
  private final Provider<IAPIServiceInterface> apiServiceInterfaceProvider;

  public ThreadDetailsFragmentKot_MembersInjector(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
  }

  public static MembersInjector<ThreadDetailsFragmentKot> create(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    return new ThreadDetailsFragmentKot_MembersInjector(apiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ThreadDetailsFragmentKot instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // get is called on every injection, so whether fragments share one service object depends on
    // how the provider is scoped.
    instance.apiServiceInterface = apiServiceInterfaceProvider.get();
  }
}
