package com.solrerio;

@SuppressWarnings("unchecked")
public final class SettingProfileModuleContextFactory implements Factory<BaseActivity2> {
  private final SettingProfileModule module;

  public SettingProfileModuleContextFactory(SettingProfileModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseActivity2 get() {
    // The module's activity is passed through unchanged. A null from getContext fails here instead
    // of reaching the use cases.
    return ProviderPreconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseActivity2> create(SettingProfileModule module) {
    return new SettingProfileModuleContextFactory(module);
  }
}
