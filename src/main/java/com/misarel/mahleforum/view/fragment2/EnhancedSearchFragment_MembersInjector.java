/*
 * Supplies the enhanced search fragment with two API services, the general one and the Solr one,
 * each from its own Dagger Provider. injectMembers rejects a null fragment and then sets both
 * fields, general first and Solr second. The two static methods each set one field from a provider
 * passed in on that call.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnhancedSearchFragment_MembersInjector
    implements MembersInjector<EnhancedSearchFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  private final Provider<IAPIServiceInterfaceSolr> iapiServiceInterfaceSolrProvider;

  public EnhancedSearchFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider,
      Provider<IAPIServiceInterfaceSolr> iapiServiceInterfaceSolrProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
    this.iapiServiceInterfaceSolrProvider = iapiServiceInterfaceSolrProvider;
  }

  public static MembersInjector<EnhancedSearchFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider,
      Provider<IAPIServiceInterfaceSolr> iapiServiceInterfaceSolrProvider) {
    return new EnhancedSearchFragment_MembersInjector(iapiServiceInterfaceProvider, iapiServiceInterfaceSolrProvider);
  }

  @Override
  public void injectMembers(EnhancedSearchFragment instance) {
    // Null is rejected with a message before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
    instance.iapiServiceInterfaceSolr = iapiServiceInterfaceSolrProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers neither use the stored providers nor check for a null
   * instance. With a null fragment, get() still runs first and the field write then throws a
   * NullPointerException.
   */
  public static void injectIapiServiceInterface(EnhancedSearchFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  public static void injectIapiServiceInterfaceSolr(EnhancedSearchFragment instance,
      Provider<IAPIServiceInterfaceSolr> iapiServiceInterfaceSolrProvider) {
    instance.iapiServiceInterfaceSolr = iapiServiceInterfaceSolrProvider.get();
  }
}
