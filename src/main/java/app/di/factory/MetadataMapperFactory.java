/*
 * Supplies the DeviceMetadataMapper built by SettingsModule, through get on an instance from
 * create or through the static helper, and turns a null result into a NullPointerException.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.settings.model.mapping.DeviceMetadataMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MetadataMapperFactory implements Factory<DeviceMetadataMapper> {
  private final SettingsModule module;

  public MetadataMapperFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public DeviceMetadataMapper get() {
    // The module is asked again on every get call; the factory keeps no copy, so any reuse of one
    // mapper comes from the module itself.
    return Preconditions.checkNotNull(
        module.provideMetadataMapper$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MetadataMapperFactory create(SettingsModule module) {
    return new MetadataMapperFactory(module);
  }

  public static DeviceMetadataMapper provideMetadataMapper$app_release(
      SettingsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMetadataMapper$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
