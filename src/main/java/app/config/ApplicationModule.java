/*
 * Supplies a new CompositeDisposable on every call; one instance is shared only if the caller
 * calls it once and reuses the result.
 */
package app.config;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The application's own module: it provides the CompositeDisposable that the application
 * component hands, as one shared instance, to the splash screen and the view models that subscribe
 * to the web API.
 */
public final class ApplicationModule {
    /** The component's Builder passes a fixed tag; the module keeps no state. */
    public ApplicationModule(int tag) {
    }

    /**
     * Each call returns a separate container; disposing one leaves the others untouched.
     */
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }
}
