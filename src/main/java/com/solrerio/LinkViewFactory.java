/*
 * Supplies the link view held by a LinkModule. A null view is rejected on each get() with a
 * NullPointerException, so consumers of this factory never receive null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LinkViewFactory implements Factory<LinkContract.LinkViewContract> {
    private final LinkModule module;

    public LinkViewFactory(LinkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LinkContract.LinkViewContract get() {
        return Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LinkContract.LinkViewContract> create(LinkModule module) {
        return new LinkViewFactory(module);
    }
}
