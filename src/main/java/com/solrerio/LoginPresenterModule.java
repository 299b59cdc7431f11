/*
 * Holds the login view and ApiAvailability passed at construction and returns them unchanged;
 * LoginViewFactory and GoogleApiAvailabilityFactory read them and reject a null value.
 */
package com.solrerio;

public class LoginPresenterModule {

    private final LoginContract.View view;
    private final ApiAvailability googleApiAvailability;

    public LoginPresenterModule(LoginContract.View view, ApiAvailability googleApiAvailability){
        this.view = view;
        this.googleApiAvailability = googleApiAvailability;
    }

    LoginContract.View getView(){
        return view;
    }

    public ApiAvailability getGoogleApiAvailability() {
        return googleApiAvailability;
    }

}
