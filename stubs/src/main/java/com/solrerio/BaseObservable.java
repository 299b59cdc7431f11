// Stand-in for Agera's BaseObservable (not served): an observable whose subclass hears when it
// starts and stops being observed, and sends updates with dispatchUpdate().
package com.solrerio;

public abstract class BaseObservable {
    private final UpdateDispatcher dispatcher = Observables.create(new ObservableListener() {
        @Override
        public void observableActivated(UpdateDispatcher observable) {
            BaseObservable.this.observableActivated();
        }

        @Override
        public void observableDeactivated(UpdateDispatcher observable) {
            BaseObservable.this.observableDeactivated();
        }
    });

    public void addUpdatable(Updatable updatable) {
        dispatcher.addUpdatable(updatable);
    }

    public void removeUpdatable(Updatable updatable) {
        dispatcher.removeUpdatable(updatable);
    }

    protected void dispatchUpdate() {
        dispatcher.update();
    }

    protected void observableActivated() {
    }

    protected void observableDeactivated() {
    }
}
