/*
 * Supplies the mApiServiceInterface field of a ProbingQuestions4Fragment from a held Provider of
 * IAPIServiceInterface. create and the constructor only store that provider. injectMembers throws
 * on a null fragment and otherwise assigns one freshly obtained value.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProbingQuestions4Fragment_MembersInjector implements MembersInjector<ProbingQuestions4Fragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public ProbingQuestions4Fragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<ProbingQuestions4Fragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new ProbingQuestions4Fragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ProbingQuestions4Fragment instance) {
    // The check comes first, so a null argument never triggers a get on the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
