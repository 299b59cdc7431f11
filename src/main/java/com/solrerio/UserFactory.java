/*
 * Supplies the current MFUser by asking MappingSetViewModule afresh on every get(). A null user
 * throws NullPointerException with the message shown.
 */
package com.solrerio;

import com.evlaria.frameworks.profile.MFUser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFactory implements Factory<MFUser> {
    private final MappingSetViewModule module;

    public UserFactory(MappingSetViewModule module) {
        // Java assertions run only with -ea; without them a null module is stored and fails at the
        // first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public MFUser get() {
        return Preconditions.checkNotNull(module.getUser(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MFUser> create(MappingSetViewModule module) {
        return new UserFactory(module);
    }
}
