/*
 * Connects LoginFragment to its inflated layout. The constructor looks up each view by id, assigns
 * it to the fragment's matching field, and installs click listeners that call the fragment's
 * handlers. Views that carry a listener are also kept in private fields, so unbind can remove
 * those listeners later. unbind clears all of this and can run only once, because a second call
 * throws IllegalStateException.
 */
package com.portfolio.platform.ui.authenticate.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.skagen.connected.R;

/**
 * Generic over T, so a subclass of LoginFragment can use the same binding.
 */
public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
    /**
     * Becomes null after unbind, and unbind uses that null to detect bindings that are already
     * cleared.
     */
    protected T target;
    /**
     * These references exist only so unbind can remove each view's click listener.
     */
    private View backView;
    private View loginView;
    private View facebookLoginView;
    private View googleLoginView;
    private View weiboLoginView;
    private View wechatLoginView;
    /**
     * The forgotPassword view has no field in the fragment, so this is its only reference.
     */
    private View forgotPasswordView;

    public LoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The binding depends on R.id.title matching the view in the login layout.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // This variable is reused for every lookup that also gets a click listener.
        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, com.skagen.connected.R.id.left_button, "field 'mBack' and method 'onBackPress'");
        // castView fails with the same description if the view found is not an ImageView.
        target.mBack = Utils.castView(view, com.skagen.connected.R.id.left_button, "field 'mBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener wraps every handler, so rapid repeated taps are not each
        // forwarded to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPress();
            }
        });
        view = Utils.findRequiredView(source, com.skagen.connected.R.id.login, "field 'mLogin' and method 'onLoginEmailClick'");
        target.mLogin = Utils.castView(view, com.skagen.connected.R.id.login, "field 'mLogin'", Button.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginEmailClick();
            }
        });
        // Fields without click handlers are only looked up and assigned, and the binding keeps no
        // separate reference to them.
        target.mEmail = Utils.findRequiredViewAsType(source, com.skagen.connected.R.id.email, "field 'mEmail'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, com.skagen.connected.R.id.password, "field 'mPassword'", EditText.class);
        // The fragment declares these fields as plain View, so no cast is needed.
        target.mEmailHint = Utils.findRequiredView(source, com.skagen.connected.R.id.emailHint, "field 'mEmailHint'");
        target.mPasswordHint = Utils.findRequiredView(source, com.skagen.connected.R.id.passwordHint, "field 'mPasswordHint'");
        target.mEmailError = Utils.findRequiredView(source, com.skagen.connected.R.id.emailError, "field 'mEmailError'");
        target.mEmailErrorLine = Utils.findRequiredView(source, com.skagen.connected.R.id.emailErrorLine, "field 'mEmailErrorLine'");
        target.mEmailPasswordError = Utils.findRequiredView(source, com.skagen.connected.R.id.emailPasswordError, "field 'mEmailPasswordError'");
        target.mEmailPasswordErrorLine = Utils.findRequiredView(source, com.skagen.connected.R.id.emailPasswordErrorLine,
                "field 'mEmailPasswordErrorLine'");
        // The social buttons are stored as plain View, matching the types of the fragment's
        // fields.
        view = Utils.findRequiredView(source, com.skagen.connected.R.id.bt_facebook_login, "field 'mBtnFacebookLogin' and method 'onLoginFacebookClick'");
        target.mBtnFacebookLogin = view;
        facebookLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginFacebookClick();
            }
        });
        view = Utils.findRequiredView(source, com.skagen.connected.R.id.bt_google_login, "field 'mBtnGoogleLogin' and method 'onLoginGoogleClick'");
        target.mBtnGoogleLogin = view;
        googleLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginGoogleClick();
            }
        });
        view = Utils.findRequiredView(source, com.skagen.connected.R.id.bt_weibo_login, "field 'mBtnWeiboLogin' and method 'onLoginWeiboClick'");
        target.mBtnWeiboLogin = view;
        weiboLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginWeiboClick();
            }
        });
        view = Utils.findRequiredView(source, com.skagen.connected.R.id.bt_wechat_login, "field 'mBtnWechatLogin' and method 'onLoginWechatClick'");
        target.mBtnWechatLogin = view;
        wechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginWechatClick();
            }
        });
        // This view is bound only for its click method, and no fragment field receives it.
        view = Utils.findRequiredView(source, com.skagen.connected.R.id.forgotPassword, "method 'onForgotPasswordClick'");
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onForgotPasswordClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the null check and every field write below use a single read of
        // this.target.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Returns every bound field of the fragment to null, as it was before binding.
        target.mTitle = null;
        target.mBack = null;
        target.mLogin = null;
        target.mEmail = null;
        target.mPassword = null;
        target.mEmailHint = null;
        target.mPasswordHint = null;
        target.mEmailError = null;
        target.mEmailErrorLine = null;
        target.mEmailPasswordError = null;
        target.mEmailPasswordErrorLine = null;
        target.mBtnFacebookLogin = null;
        target.mBtnGoogleLogin = null;
        target.mBtnWeiboLogin = null;
        target.mBtnWechatLogin = null;

        // Each listener is removed before its reference is dropped, because the listener holds the
        // target and would otherwise keep calling its handler on a later tap.
        backView.setOnClickListener(null);
        backView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        facebookLoginView.setOnClickListener(null);
        facebookLoginView = null;
        googleLoginView.setOnClickListener(null);
        googleLoginView = null;
        weiboLoginView.setOnClickListener(null);
        weiboLoginView = null;
        wechatLoginView.setOnClickListener(null);
        wechatLoginView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;

        // Cleared last, so a second call to unbind hits the check above and throws.
        this.target = null;
    }
}
