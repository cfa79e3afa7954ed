/*
 * Injects the API service into LoginDealerSSO from a Provider, through either the injector
 * instance or a static helper that writes the same field.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class LoginDealerSSO_MembersInjector implements MembersInjector<LoginDealerSSO> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public LoginDealerSSO_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<LoginDealerSSO> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new LoginDealerSSO_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(LoginDealerSSO instance) {
    // Null instances are rejected here before any provider call.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call asks the provider anew, so repeated injection takes whatever it returns at that
    // moment.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  public static void injectIapiServiceInterface(
      LoginDealerSSO instance, Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    // Skips the null check, so a null instance fails at the field write instead.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
