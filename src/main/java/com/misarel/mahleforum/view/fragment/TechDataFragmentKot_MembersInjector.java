/*
 * Fills the two service fields of a TechDataFragmentKot instance from Dagger providers. The
 * constructor, or the static create factory that wraps it, stores both providers, and
 * injectMembers calls get on each one every time it runs, so this class holds no service values of
 * its own. The fragment's fields stay unset until injectMembers has run, so it must be called
 * before the fragment uses either service.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TechDataFragmentKot_MembersInjector implements MembersInjector<TechDataFragmentKot> {
  private final Provider<IAPIServiceInterface> apiServiceInterfaceProvider;

  private final Provider<IAPIServiceInterfaceSolr> apiServiceInterfaceSolrProvider;

  public TechDataFragmentKot_MembersInjector(Provider<IAPIServiceInterface> apiServiceInterfaceProvider,
      Provider<IAPIServiceInterfaceSolr> apiServiceInterfaceSolrProvider) {
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
    this.apiServiceInterfaceSolrProvider = apiServiceInterfaceSolrProvider;
  }

  public static MembersInjector<TechDataFragmentKot> create(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider,
      Provider<IAPIServiceInterfaceSolr> apiServiceInterfaceSolrProvider) {
    return new TechDataFragmentKot_MembersInjector(apiServiceInterfaceProvider, apiServiceInterfaceSolrProvider);
  }

  @Override
  public void injectMembers(TechDataFragmentKot instance) {
    // A null target fails at once with a NullPointerException, before either provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiServiceInterface = apiServiceInterfaceProvider.get();
    instance.apiServiceInterfaceSolr = apiServiceInterfaceSolrProvider.get();
  }
}
