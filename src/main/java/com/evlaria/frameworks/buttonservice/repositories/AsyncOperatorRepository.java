/*
 * Reruns an async operation whenever a parameter repository changes and exposes the newest result
 * as a Resource. While observed, it listens to the parameter repository and issues a request right
 * away. Each parameter update cancels the pending request before starting a new one. A response
 * stores a success and notifies this repository's own observers. Deactivation stops listening and
 * cancels whatever is still pending.
 */
package com.evlaria.frameworks.buttonservice.repositories;

import com.solrerio.BaseObservable;
import com.solrerio.Repository;
import com.solrerio.Resource;
import com.solrerio.Updatable;
import com.evlaria.frameworks.buttonservice.interfaces.AsyncOperator;
import com.evlaria.frameworks.buttonservice.interfaces.Callback;
import com.evlaria.frameworks.buttonservice.interfaces.Cancellable;

public class AsyncOperatorRepository<P, R> extends BaseObservable implements Repository<Resource<R>>, Updatable, Callback<R> {
    private final AsyncOperator<P, R> asyncOperator;
    private final Repository<P> paramRepository;
    private Cancellable cancellable;
    /**
     * Empty until the first response and never reset. After deactivation, get() still returns the
     * last success.
     */
    private Resource<R> result;

    public AsyncOperatorRepository(AsyncOperator<P, R> asyncOperator, Repository<P> paramRepository) {
        this.asyncOperator = asyncOperator;
        this.paramRepository = paramRepository;
        result = Resource.empty();
    }

    @Override
    protected void observableActivated() {
        paramRepository.addUpdatable(this);
        // Issues the first request immediately rather than waiting for the parameter repository to
        // change.
        update();
    }

    @Override
    protected synchronized void observableDeactivated() {
        paramRepository.removeUpdatable(this);
        cancelOngoingRequestLocked();
    }

    @Override
    public synchronized void update() {
        // Cancels first, so this repository holds at most one pending request.
        cancelOngoingRequestLocked();
        this.cancellable = asyncOperator.request(paramRepository.get(), this);
    }

    // Callers hold the instance lock.
    private void cancelOngoingRequestLocked() {
        if (cancellable != null) {
            cancellable.cancel();
            cancellable = null;
        }
    }

    @Override
    public synchronized void onResponse(R r) {
        // Cleared because the request has finished, so a later cancel does not target a completed
        // request.
        cancellable = null;
        result = Resource.success(r);
        dispatchUpdate();
    }

    @Override
    public synchronized Resource<R> get() {
        return this.result;
    }
}
