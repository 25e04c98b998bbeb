/*
 * Turns CommonModule.providesWicloudKeyHelper into a Factory<WicloudKeyHelper>. It holds only the
 * module. Each get() calls the module method through the static helper, which rejects null, so
 * every call yields a new helper.
 */
package com.tormetra.android.pos.wicloud.di;

import com.tormetra.android.pos.wicloud.utils.WicloudKeyHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesWicloudKeyHelperFactory implements Factory<WicloudKeyHelper> {
  private final CommonModule module;

  private CommonModule_ProvidesWicloudKeyHelperFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public WicloudKeyHelper get() {
    // No dependencies are needed, so get() just forwards to the static helper with the stored
    // module.
    return providesWicloudKeyHelper(module);
  }

  public static CommonModule_ProvidesWicloudKeyHelperFactory create(CommonModule module) {
    return new CommonModule_ProvidesWicloudKeyHelperFactory(module);
  }

  public static WicloudKeyHelper providesWicloudKeyHelper(CommonModule module) {
    // A null from the module causes an exception instead of being handed to a consumer.
    return Preconditions.checkNotNullFromProvides(module.providesWicloudKeyHelper());
  }
}
