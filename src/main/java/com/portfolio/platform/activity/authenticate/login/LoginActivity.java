/*
 * Shows the login screen inside a single content container and wires the app's login component to
 * the fragment shown there, passing the fragment and the API availability check to the presenter
 * module. Weibo and WeChat sign-in answers that reach this activity are forwarded to their login
 * managers.
 */
package com.portfolio.platform.activity.authenticate.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.ApiAvailability;
import com.solrerio.BaseActivity;
import com.solrerio.LoginPresenter;
import com.solrerio.LoginPresenterModule;
import com.evlaria.frameworks.profile.MFLoginWechatManager;
import com.evlaria.frameworks.profile.MFLoginWeiboManager;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.authenticate.login.LoginFragment;
import com.skagen.connected.R;

/**
 * Hosts LoginFragment in the base layout's content container; the login component builds its
 * presenter around that fragment.
 */
public class LoginActivity extends BaseActivity {

    public LoginPresenter presenter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        // After recreation the fragment manager restores the fragment, so it is reused instead of
        // adding a second one; injection follows so the presenter is built around the fragment on
        // screen.
        LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
            addFragment(loginFragment, R.id.content);
        }
        PortfolioApp.getInstance().getAppComponent()
                .loginComponent(new LoginPresenterModule(loginFragment, ApiAvailability.getInstance()))
                .inject(this);
    }

    /**
     * Weibo and WeChat hand their answers back to the activity that started them, as on the
     * welcome screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Weibo manager, whatever its request code.
        MFLoginWeiboManager.getInstance().authorizeCallBack(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // first started the activity.
        setIntent(intent);
        MFLoginWechatManager.getInstance().onNewIntent(intent);
    }
}
