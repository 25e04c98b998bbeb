/*
 * Dagger factory for WicloudSignInterceptor. create wraps a provider of the key helper, and get
 * asks that provider for a helper and hands it to newInstance, which calls the injected
 * constructor.
 */
package com.tormetra.android.pos.wicloud.interceptors;

import com.tormetra.android.pos.wicloud.utils.WicloudKeyHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WicloudSignInterceptor_Factory implements Factory<WicloudSignInterceptor> {
  private final Provider<WicloudKeyHelper> keyHelperProvider;

  private WicloudSignInterceptor_Factory(Provider<WicloudKeyHelper> keyHelperProvider) {
    this.keyHelperProvider = keyHelperProvider;
  }

  @Override
  public WicloudSignInterceptor get() {
    // A fresh interceptor is built on each call; nothing is cached here.
    return newInstance(keyHelperProvider.get());
  }

  public static WicloudSignInterceptor_Factory create(Provider<WicloudKeyHelper> keyHelperProvider) {
    return new WicloudSignInterceptor_Factory(keyHelperProvider);
  }

  public static WicloudSignInterceptor newInstance(WicloudKeyHelper keyHelper) {
    return new WicloudSignInterceptor(keyHelper);
  }
}
