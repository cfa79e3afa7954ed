/*
 * Fills the mApiServiceInterface field of a NewThreadActivity from a Provider held since
 * construction, and create is a static factory for the same object. Each injectMembers call
 * rejects a null activity with NullPointerException and then asks the provider again, so the
 * provider's scope decides whether activities share one instance.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewThreadActivity_MembersInjector implements MembersInjector<NewThreadActivity> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public NewThreadActivity_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<NewThreadActivity> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new NewThreadActivity_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(NewThreadActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
