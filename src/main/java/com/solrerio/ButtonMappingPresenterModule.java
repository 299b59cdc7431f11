/*
 * Holds the view and the mapping given at construction and hands them to the factories that supply
 * them to ButtonMappingPresenter's constructor.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;

public class ButtonMappingPresenterModule {

    private final SelectFeatureContract.View view;

    private final Mapping mMapping;


    public ButtonMappingPresenterModule(SelectFeatureContract.View view, Mapping mMapping) {
        this.view = view;
        this.mMapping = mMapping;
    }

    SelectFeatureContract.View getView(){
        return view;
    }

    Mapping getMapping(){
        return mMapping;
    }

}
