/*
 * Wires the two buttons of the delete-account layout and runs DeleteAccountUseCase through
 * UseCaseHandler with the app component's user repository. A progress dialog covers the request
 * and is hidden on both outcomes before the screen moves on.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrerio.AppComponent;
import com.solrerio.BaseActivity;
import com.solrerio.DeleteAccountUseCase;
import com.solrerio.UseCase;
import com.solrerio.UseCaseHandler;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

/**
 * Confirm screen for deleting the account: yes deletes it on the server, then logs out to the
 * welcome screen; not now closes the screen.
 */
public class ConfirmDeleteAccountActivity extends BaseActivity {

    /**
     * Opened without extras, and nothing is returned to the caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ConfirmDeleteAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_delete_account);
        findViewById(R.id.btn_not_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAccount();
            }
        });
    }

    private void deleteAccount() {
        // Without a network connection the request is never sent; the network error screen opens
        // on top while this screen stays open beneath it.
        if (!isNetworkAvailable()) {
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            return;
        }
        showProgressDialog();
        AppComponent component = PortfolioApp.getInstance().getAppComponent();
        // The use case takes no request values, hence the null.
        UseCaseHandler.getInstance().execute(new DeleteAccountUseCase(this, component.getUserRepository()), null,
                new UseCase.UseCaseCallback<UseCase.ResponseValue, DeleteAccountUseCase.DeleteAccountError>() {
                    @Override
                    public void onSuccess(UseCase.ResponseValue response) {
                        hideProgressDialog();
                        // The cast picks the logOut overload that takes an MFProfile.Callback, and
                        // null means nothing waits for the logout to end.
                        logOut((MFProfile.Callback) null);
                    }

                    @Override
                    public void onError(DeleteAccountUseCase.DeleteAccountError error) {
                        hideProgressDialog();
                        // Any delete error shows the generic error screen; logOut is not called,
                        // so the user stays signed in.
                        ErrorOnboardingActivity.startErrorActivity(ConfirmDeleteAccountActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL);
                    }
                });
    }
}
