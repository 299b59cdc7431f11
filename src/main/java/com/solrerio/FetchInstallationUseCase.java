/*
 * Fetches the installation record from the server. executeUseCase casts its request and hands it
 * to executeWithRequest, which sends a GetInstallationRequest through the MFNetwork singleton. On
 * success the response is cast to MFInstallationResponse and its installation is wrapped in a
 * FetchInstallationResponse for the use-case callback. On failure onError is called with null,
 * dropping the error code. The callback from getUseCaseCallback must be set before the use case
 * runs.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.Installation;
import com.portfolio.platform.response.device.MFInstallationResponse;
import com.google.common.base.Preconditions;

public class FetchInstallationUseCase extends UseCase {
    private final String TAG = FetchInstallationUseCase.class.getName();

    public static final class FetchInstallationRequest implements UseCase.RequestValues {
        private final String userId;

        public FetchInstallationRequest(String userId) {
            // Rejects a null id at construction with a NullPointerException carrying this message.
            this.userId = Preconditions.checkNotNull(userId, "UserId cannot be null!");
        }
    }

    public static final class FetchInstallationResponse implements UseCase.ResponseValue {
        private final Installation installation;

        public FetchInstallationResponse(Installation installation) {
            // If the server response holds no installation, this throws inside the network success
            // callback instead of reaching onError.
            this.installation = Preconditions.checkNotNull(installation, "Installation cannot be null!");
        }

        public Installation getInstallation() {
            return this.installation;
        }
    }

    @Override
    protected void executeUseCase(UseCase.RequestValues requestValues) {
        // Any other RequestValues type makes this cast throw ClassCastException.
        executeWithRequest((FetchInstallationRequest) requestValues);
    }

    protected void executeWithRequest(FetchInstallationRequest requestValues) {
        MFLogger.d(this.TAG, "executeUseCase");
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new GetInstallationRequest(PortfolioApp.getInstance()), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFInstallationResponse mfInstallationResponse = (MFInstallationResponse) response;
                FetchInstallationUseCase.this.getUseCaseCallback().onSuccess(new FetchInstallationResponse(mfInstallationResponse.getInstallation()));
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                FetchInstallationUseCase.this.getUseCaseCallback().onError(null);
            }
        });
    }
}
