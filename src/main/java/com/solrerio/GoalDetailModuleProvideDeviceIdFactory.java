package com.solrerio;

/**
 * Supplies the module's device id, and fails if it is null.
 */
public final class GoalDetailModuleProvideDeviceIdFactory implements dnr<String> {
    private final GoalDetailModule module;

    public GoalDetailModuleProvideDeviceIdFactory(GoalDetailModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        // Throws with the given message when the module holds a null device id.
        return dns.i(module.provideDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dnr<String> create(GoalDetailModule module) {
        return new GoalDetailModuleProvideDeviceIdFactory(module);
    }
}
