/*
 * Supplies a KnowledgeArticleFragment with its API service. create wraps a Provider in this
 * injector, and each injectMembers call writes the provider's current value into the fragment's
 * mApiServiceInterface field, replacing whatever that field held.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class KnowledgeArticleFragment_MembersInjector implements MembersInjector<KnowledgeArticleFragment> {
  /**
   * Held for the injector's lifetime and consulted only inside injectMembers, never at
   * construction time.
   */
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public KnowledgeArticleFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<KnowledgeArticleFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new KnowledgeArticleFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(KnowledgeArticleFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
