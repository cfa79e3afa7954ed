/*
 * Fills two fields of a PartsFragment, apiServiceInterface and apiServiceInterfaceSolr, from two
 * Providers kept by this injector. create and the constructor take the providers in the same order
 * and only store them. Each injectMembers call first checks for a null fragment, then asks the
 * plain service provider and then the Solr service provider for one value each.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartsFragment_MembersInjector implements MembersInjector<PartsFragment> {
  private final Provider<IAPIServiceInterface> apiServiceInterfaceProvider;

  private final Provider<IAPIServiceInterfaceSolr> apiServiceInterfaceSolrProvider;

  public PartsFragment_MembersInjector(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider,
      Provider<IAPIServiceInterfaceSolr> apiServiceInterfaceSolrProvider) {
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
    this.apiServiceInterfaceSolrProvider = apiServiceInterfaceSolrProvider;
  }

  public static MembersInjector<PartsFragment> create(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider,
      Provider<IAPIServiceInterfaceSolr> apiServiceInterfaceSolrProvider) {
    return new PartsFragment_MembersInjector(apiServiceInterfaceProvider, apiServiceInterfaceSolrProvider);
  }

  @Override
  public void injectMembers(PartsFragment instance) {
    // Checked before either provider is asked, so a null fragment leads to no get calls at all.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiServiceInterface = apiServiceInterfaceProvider.get();
    // The assignments run one after the other, so if the first get throws, this field keeps
    // whatever value it had before.
    instance.apiServiceInterfaceSolr = apiServiceInterfaceSolrProvider.get();
  }
}
