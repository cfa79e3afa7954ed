/*
 * Dagger members injector that fills ThreadDetailsImageZoomFragment's API service field from a
 * provider.
 */
package com.misarel.mahleforum.view.gallaryview;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ThreadDetailsImageZoomFragment_MembersInjector implements MembersInjector<ThreadDetailsImageZoomFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public ThreadDetailsImageZoomFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<ThreadDetailsImageZoomFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new ThreadDetailsImageZoomFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ThreadDetailsImageZoomFragment instance) {
    // A null instance fails at once with a NullPointerException carrying this message.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Asks the provider on every injection, so each instance gets whatever the provider returns at
    // that moment.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Static form that sets the same field from a given provider, without the null check on the
   * instance.
   */
  public static void injectIapiServiceInterface(ThreadDetailsImageZoomFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
