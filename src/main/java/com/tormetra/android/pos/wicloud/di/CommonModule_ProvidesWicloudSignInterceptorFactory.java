/*
 * Supplies the WicloudSignInterceptor for injection: get() first asks wicloudKeyHelperProvider for
 * a WicloudKeyHelper, then hands it to the static providesWicloudSignInterceptor, which calls
 * CommonModule and rejects a null result. The factory keeps no instance of its own, so each get()
 * call builds a new interceptor unless the component wraps this factory in a scoped provider.
 */
package com.tormetra.android.pos.wicloud.di;

import com.tormetra.android.pos.wicloud.interceptors.WicloudSignInterceptor;
import com.tormetra.android.pos.wicloud.utils.WicloudKeyHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommonModule_ProvidesWicloudSignInterceptorFactory implements Factory<WicloudSignInterceptor> {
  private final CommonModule module;

  private final Provider<WicloudKeyHelper> wicloudKeyHelperProvider;

  private CommonModule_ProvidesWicloudSignInterceptorFactory(CommonModule module,
      Provider<WicloudKeyHelper> wicloudKeyHelperProvider) {
    this.module = module;
    this.wicloudKeyHelperProvider = wicloudKeyHelperProvider;
  }

  @Override
  public WicloudSignInterceptor get() {
    return providesWicloudSignInterceptor(module, wicloudKeyHelperProvider.get());
  }

  public static CommonModule_ProvidesWicloudSignInterceptorFactory create(CommonModule module,
      Provider<WicloudKeyHelper> wicloudKeyHelperProvider) {
    return new CommonModule_ProvidesWicloudSignInterceptorFactory(module, wicloudKeyHelperProvider);
  }

  public static WicloudSignInterceptor providesWicloudSignInterceptor(CommonModule instance,
      WicloudKeyHelper wicloudKeyHelper) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null,
    // because this binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providesWicloudSignInterceptor(wicloudKeyHelper));
  }
}
