/*
 * Onboarding screen that asks the user to accept the privacy policy, the terms of service, or
 * both, and uploads that acceptance to the server. The screen type, taken from saved state or the
 * SCREEN_TYPE argument, selects the localized texts. Placeholder tokens in the confirm text become
 * locale-specific URLs and are rendered as clickable HTML. The checkbox gates the accept button.
 * The host's ProgressListener receives step 0 on decline, 1 before the request and 2 after it
 * returns, followed by onFinish on success or an error screen on failure.
 */
package com.solrerio;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.activity.NewPolicyActivity;
import com.portfolio.platform.data.PolicyAndTermsBox;
import com.skagen.connected.R;

import java.util.Locale;

public class PolicyFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = NewPolicyActivity.class.getSimpleName();
    protected CheckBox policyCheckBox;
    protected Button acceptButton;
    protected Button declineButton;
    /**
     * Non-null only between onAttach and onDetach. Every use checks for null because network
     * callbacks can arrive after detach.
     */
    ProgressListener communicator;
    private int screenType;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvPolicy;

    public static Fragment createFragment() {
        return new PolicyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            communicator = (ProgressListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement IActivityFragmentCommunicator");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        communicator = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SCREEN_TYPE", screenType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Type 2, the combined privacy-and-terms screen, is used when neither saved state nor
        // arguments supply a type.
        screenType = 2;
        if (savedInstanceState != null) {
            // onSaveInstanceState always writes this key, so recreation keeps the type that was
            // shown.
            screenType = savedInstanceState.getInt("SCREEN_TYPE");
        } else {
            Bundle arg = getArguments();
            if (arg != null) {
                screenType = arg.getInt("SCREEN_TYPE", 2);
            }
        }

        View layout = inflater.inflate(R.layout.fragment_new_policy, container, false);
        findViews(layout);
        setupContent();

        return layout;
    }

    protected void findViews(View layout) {
        tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        tvContent = (TextView) layout.findViewById(R.id.tv_content);
        tvPolicy = (TextView) layout.findViewById(R.id.tv_policy);
        policyCheckBox = (CheckBox) layout.findViewById(R.id.cb_policy);
        acceptButton = (Button) layout.findViewById(R.id.btn_accept);
        declineButton = (Button) layout.findViewById(R.id.btn_decline);
    }

    private void setupContent() {
        String title = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.policy_title);
        String description;
        String policy;
        // 0 shows privacy only and 1 shows terms only. 2 and any other value use the combined
        // texts.
        switch (screenType) {
            case 0: {
                description = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.policy_new_privacy_content);
                policy = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.policy_new_privacy_confirm);
                break;
            }
            case 1: {
                description = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.policy_new_terms_of_service_content);
                policy = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.policy_new_terms_of_service_confirm);
                break;
            }
            case 2:
            default: {
                description = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.policy_new_privacy_and_tos_content);
                policy = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.policy_new_privacy_and_tos_confirm);
                break;
            }
        }
        tvTitle.setText(title);
        tvContent.setText(description);
        // The movement method makes the links in the HTML text respond to taps.
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPolicy.setText(Html.fromHtml(fillPolicyLinks(policy)));

        policyCheckBox.setEnabled(true);
        policyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAcceptEnabled(isChecked);
            }
        });
        // The listener fires only on changes, so the button is synced once to the checkbox's
        // current state, which may have been restored as checked.
        setAcceptEnabled(policyCheckBox.isChecked());

        acceptButton.setOnClickListener(this);
        declineButton.setOnClickListener(this);
    }

    private String fillPolicyLinks(String policy) {
        if (!TextUtils.isEmpty(policy)) {
            // Each URL format receives the locale code and an empty second argument.
            String termsOfUseUrl = String.format(Locale.US, ServerUrls.TERMS_URL_FORMAT, ApiUrlUtils.getLocaleCode(PortfolioApp.getInstance()), "");
            String privacyPolicyUrl = String.format(Locale.US, ServerUrls.PRIVACY_URL_FORMAT, ApiUrlUtils.getLocaleCode(PortfolioApp.getInstance()), "");
            String termToReplace = PortfolioApp.getInstance().getString(R.string.term_of_use_url_placeholder);
            String privacyUrlToReplace = PortfolioApp.getInstance().getString(R.string.privacy_policy_url_placeholder);
            // Each placeholder token, read from resources, is replaced wherever it occurs. An
            // empty or null text is returned unchanged.
            policy = policy.replace(termToReplace, termsOfUseUrl).replace(privacyUrlToReplace, privacyPolicyUrl);
        }
        return policy;
    }

    /**
     * Protected so that subclasses can extend what the checkbox state toggles.
     */
    protected void setAcceptEnabled(boolean enabled) {
        acceptButton.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_decline:
                if (communicator != null) {
                    communicator.onStepChanged(0);
                }
                break;

            case R.id.btn_accept: {
                // The terms and privacy values sent come from the stored user setting, not from
                // anything entered on this screen.
                UserSetting setting = PolicyAndTermsBox.getInstance().getUserSetting();
                uploadPolicyAcceptance(setting.getTermOfUse(), setting.getPrivacy());
                break;
            }

            default:
                break;
        }
    }

    private void uploadPolicyAcceptance(String tos, String privacy) {
        if (communicator != null) {
            // Step 1 is reported before the request starts, and both callbacks report step 2.
            communicator.onStepChanged(1);
        }
        PolicyAcceptanceRequest request = new PolicyAcceptanceRequest(PortfolioApp.getInstance(), tos, privacy);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFLogger.d(TAG, "Inside " + TAG + ", upload policy acceptation info to server successfully.");
                if (communicator != null) {
                    communicator.onStepChanged(2);
                    communicator.onFinish();
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                // The response may be null on failure, so the logged message falls back to an
                // empty string.
                String errorMessage = response != null ? response.getMessage() : "";
                MFLogger.d(TAG, "Inside " + TAG + ", upload policy acceptation info to server failed with code = "
                        + errorCode + ", message = " + errorMessage);
                if (communicator != null) {
                    communicator.onStepChanged(2);
                }
                // 503 and 504 open the server-maintenance error screen and 601 opens the network
                // error screen. Any other code opens the general error screen; for example, a 500
                // lands there.
                switch (errorCode) {
                    case 503:
                    case 504:
                        ErrorOnboardingActivity.startErrorActivity(getContext(), ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                        break;
                    case 601:
                        ErrorOnboardingActivity.startErrorActivity(getContext(), ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                        break;
                    default:
                        ErrorOnboardingActivity.startErrorActivity(getContext(), ErrorOnboardingActivity.Error.ERROR_GENERAL);
                        break;
                }
            }
        });
    }
}
