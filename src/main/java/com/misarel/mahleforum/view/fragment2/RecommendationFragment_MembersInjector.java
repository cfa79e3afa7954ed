/*
 * Fills the iApiServiceInterface field of a RecommendationFragment from a stored Provider of
 * IAPIServiceInterface. create and the constructor only keep the provider. Each injectMembers call
 * first rejects a null fragment with a NullPointerException, then assigns the value that get
 * returns.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendationFragment_MembersInjector implements MembersInjector<RecommendationFragment> {
  private final Provider<IAPIServiceInterface> iApiServiceInterfaceProvider;

  public RecommendationFragment_MembersInjector(
      Provider<IAPIServiceInterface> iApiServiceInterfaceProvider) {
    this.iApiServiceInterfaceProvider = iApiServiceInterfaceProvider;
  }

  public static MembersInjector<RecommendationFragment> create(
      Provider<IAPIServiceInterface> iApiServiceInterfaceProvider) {
    return new RecommendationFragment_MembersInjector(iApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(RecommendationFragment instance) {
    // Keeps the provider untouched when the argument is null; the exception is thrown first.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iApiServiceInterface = iApiServiceInterfaceProvider.get();
  }
}
