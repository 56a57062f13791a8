package com.talvonia.fruitslice;

import com.badlogic.gdx.Gdx;

public interface InterstitialInterface {
    /**
     * @return provider
     */
    Provider getProvider();

    /**
     * Loads an interstitial from the provider. It is loading until the provider answers.
     */
    void load();

    boolean isLoading();

    /**
     * Asks the provider whether an interstitial is ready. The answer comes through
     * {@link Delegate#onLoadedState(InterstitialInterface, boolean)}.
     */
    void isLoaded(Delegate delegate);

    /**
     * Shows the interstitial. Its close comes through {@link Delegate#onClosed(InterstitialInterface)}.
     */
    void show(Delegate delegate);

    boolean isShowing();

    enum Provider {
        ADMOB,
        CHARTBOOST,
        CHARTBOOST_MORE_APPS,
        APPNEXT,
        UNKNOWN,
        UNKNOWN_MORE_APPS
    }

    /**
     * Notifier about interstitial state. Every call comes on the render thread.
     */
    class Delegate {
        /**
         * Empty defaults let a delegate override only the answer it needs.
         */
        public void onLoadedState(InterstitialInterface sender, boolean loaded) {
            // no operation
        }

        public void onClosed(InterstitialInterface sender) {
            // no operation
        }
    }

    /**
     * State machine shared by interstitial providers. A load may not start while one is pending,
     * and a show may not start while one is on screen; illegal calls throw. The public methods run
     * on the render thread, and the provider callbacks run on the UI thread.
     */
    abstract class Fundamentals implements InterstitialInterface {
        private final Provider provider;

        private boolean loading;
        private boolean showing;

        private Delegate showDelegate;

        protected Fundamentals(Provider provider) {
            if (provider == null) {
                throw new IllegalArgumentException("provider cannot be null.");
            }
            this.provider = provider;
        }

        @Override
        public Provider getProvider() {
            return provider;
        }

        @Override
        public void load() {
            if (loading) {
                throw new IllegalStateException("Interstitial is still loading. Wait for it to finish.");
            }
            // Only onProviderInterstitialLoaded or onProviderInterstitialError clears this. A
            // provider must end every load with one of them, or every later load throws.
            loading = true;
            performLoad();
        }

        @Override
        public boolean isLoading() {
            return loading;
        }

        @Override
        public void show(Delegate delegate) {
            if (showing) {
                throw new IllegalStateException("Interstitial is already shown.");
            }
            // Only onProviderInterstitialClosed clears this. A show that the provider never closes
            // makes every later show throw.
            showing = true;
            // The delegate may be null; the close is then not reported.
            showDelegate = delegate;
            performShow();
        }

        @Override
        public boolean isShowing() {
            return showing;
        }

        protected abstract void performLoad();

        protected abstract void performShow();

        // Callbacks from providers. Must be called in UI thread.
        protected void onProviderInterstitialLoaded() {
            loading = false;
        }

        protected void onProviderInterstitialError() {
            loading = false;
        }

        protected void onProviderInterstitialClosed() {
            // A close without a matching show is ignored, so the delegate is told at most once.
            if (showing) {
                showing = false;
                final Delegate delegate = showDelegate;
                showDelegate = null;
                if (delegate != null) {
                    // Jump back to the render thread
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            delegate.onClosed(Fundamentals.this);
                        }
                    });
                }
            }
        }
    }
}
