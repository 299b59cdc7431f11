/*
 * Sends an installation record to the server and reports the server's copy back. executeUseCase
 * casts its request to SaveInstallationRequest and passes it to executeWithRequest. That method
 * wraps the installation in an UpdateInstallationRequest and runs it through the MFNetwork
 * singleton. A success response is cast to MFInstallationResponse and its installation is passed
 * on in a SaveInstallationResponse. A failure logs the error code and calls onError with null. The
 * use-case callback must be set before execution.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.Installation;
import com.portfolio.platform.response.device.MFInstallationResponse;
import com.google.common.base.Preconditions;

public class SaveInstallationUseCase extends UseCase {
    private final String TAG = SaveInstallationUseCase.class.getName();

    public static final class SaveInstallationRequest implements UseCase.RequestValues {
        private final Installation installation;

        public SaveInstallationRequest(Installation installation) {
            // A null installation is refused here, before any network call is made.
            this.installation = Preconditions.checkNotNull(installation, "Installation cannot be null!");
        }

        public Installation getInstallation() {
            return this.installation;
        }
    }

    public static final class SaveInstallationResponse implements UseCase.ResponseValue {
        private final Installation installation;

        public SaveInstallationResponse(Installation installation) {
            this.installation = Preconditions.checkNotNull(installation, "Installation cannot be null!");
        }

        public Installation getInstallation() {
            return this.installation;
        }
    }

    @Override
    protected void executeUseCase(UseCase.RequestValues requestValues) {
        // Passing any other request type throws ClassCastException here.
        executeWithRequest((SaveInstallationRequest) requestValues);
    }

    protected void executeWithRequest(SaveInstallationRequest requestValues) {
        UpdateInstallationRequest request = new UpdateInstallationRequest(PortfolioApp.getInstance(), requestValues.getInstallation());
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFLogger.d(SaveInstallationUseCase.this.TAG, "Save installation success");
                MFInstallationResponse mfInstallationResponse = (MFInstallationResponse) response;
                // The installation returned by the server, not the one sent, is what callers
                // receive; a response without one throws in the response constructor.
                SaveInstallationUseCase.this.getUseCaseCallback().onSuccess(new SaveInstallationResponse(mfInstallationResponse.getInstallation()));
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                MFLogger.e(SaveInstallationUseCase.this.TAG, "Save installation fail, " + errorCode);
                // Only the log keeps the error code; callers get a null error value.
                SaveInstallationUseCase.this.getUseCaseCallback().onError(null);
            }
        });
    }
}
