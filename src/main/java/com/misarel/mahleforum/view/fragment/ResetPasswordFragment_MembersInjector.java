/*
 * Dagger members injector that fills ResetPasswordFragment's iapiServiceInterface field from a
 * Provider. injectMembers rejects a null fragment before assigning the field, while the static
 * helper assigns with no null check.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public ResetPasswordFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<ResetPasswordFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new ResetPasswordFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each injection calls get() again, so whether fragments share one service instance depends on
    // the provider's scope.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  public static void injectIapiServiceInterface(ResetPasswordFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
