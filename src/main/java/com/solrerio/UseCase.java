package com.solrerio;

/**
 * One step of the app's logic, run by UseCaseHandler with its request values; it reports through
 * the callback that the handler sets. A subclass does its work in run(Q), execute(Q), runUseCase(Q)
 * or executeUseCase(Q): each one calls the next by default.
 *
 * @param <Q> the request values
 * @param <R> the response on success
 * @param <E> the error value
 */
public abstract class UseCase<Q extends UseCase.RequestValues, R, E> {

    /**
     * Request values and callback are kept per instance. Handing the same instance over again
     * before it runs replaces both.
     */
    private Q requestValues;

    private UseCaseCallback<R, E> useCaseCallback;

    public void setRequestValues(Q requestValues) {
        this.requestValues = requestValues;
    }

    public Q getRequestValues() {
        return requestValues;
    }

    public UseCaseCallback<R, E> getUseCaseCallback() {
        return useCaseCallback;
    }

    public void setUseCaseCallback(UseCaseCallback<R, E> useCaseCallback) {
        this.useCaseCallback = useCaseCallback;
    }

    /**
     * The package-private entry point that UseCaseHandler calls on its worker thread, with the
     * values last set.
     */
    void run() {
        run(requestValues);
    }

    /**
     * Overriding one step without calling super skips the steps after it.
     */
    protected void run(Q requestValues) {
        execute(requestValues);
    }

    protected void execute(Q requestValues) {
        runUseCase(requestValues);
    }

    protected void runUseCase(Q requestValues) {
        executeUseCase(requestValues);
    }

    /**
     * Does nothing and never calls the callback. A subclass that overrides no step leaves its
     * caller without a result.
     */
    protected void executeUseCase(Q requestValues) {
    }

    /**
     * Data passed to a request.
     */
    public interface RequestValues {
    }

    /**
     * Data received from a request.
     */
    public interface ResponseValue {
    }

    /**
     * Data of a failed request.
     */
    public interface ErrorValue {
    }

    public interface UseCaseCallback<R, E> {
        void onSuccess(R response);

        void onError(E error);
    }
}
