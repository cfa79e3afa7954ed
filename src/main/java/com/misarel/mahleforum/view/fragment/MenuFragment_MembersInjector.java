/*
 * Fills MenuFragment's single @Inject field, the API service, from a Dagger Provider each time
 * injection runs for an instance.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  /**
   * get() is called on every injection, so the binding's scope decides whether fragments share one
   * service instance.
   */
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public MenuFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new MenuFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // Fails fast with a NullPointerException carrying this message instead of failing on the field
    // write.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Static entry point that sets the field directly and skips the null check.
   */
  public static void injectIapiServiceInterface(MenuFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
