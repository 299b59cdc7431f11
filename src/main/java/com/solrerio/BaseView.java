package com.solrerio;

/**
 * A screen of the model-view-presenter contracts; it is handed its presenter.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
