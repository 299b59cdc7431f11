/*
 * Supplies the weather view held by a GestureRequest, reading it on each get. A null value becomes
 * a NullPointerException with a message instead of being returned.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<WeatherContract.View> {
    private final GestureRequest holder;

    public PresenterFactory(GestureRequest holder) {
        assert holder != null;
        this.holder = holder;
    }

    @Override
    public WeatherContract.View get() {
        return providePresenter();
    }

    public WeatherContract.View providePresenter() {
        return Preconditions.checkNotNull(holder.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WeatherContract.View> create(GestureRequest holder) {
        return new PresenterFactory(holder);
    }
}
