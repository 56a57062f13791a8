package com.talvonia.fruitslice;

import com.badlogic.gdx.utils.Array;

/**
 * Loads and shows the collection's interstitials in the order of its providers. Providers that the
 * collection lacks are skipped. Every call runs on the render thread.
 */
public class InterstitialsController {
    private final InterstitialCollection collection;
    private InterstitialInterface.Provider[] providers = new InterstitialInterface.Provider[0];
    private final Array<Delegate> delegates = new Array<>();

    /**
     * One delegate is passed to every show(). It forwards only onClosed, to every registered
     * delegate, whichever interstitial closed.
     */
    private final InterstitialInterface.Delegate closeDelegate = new InterstitialInterface.Delegate() {
        @Override
        public void onClosed(InterstitialInterface sender) {
            for (Delegate delegate : delegates) {
                delegate.onInterstitialClosed(InterstitialsController.this);
            }
        }
    };

    /**
     * The collection is required up front; providers start empty, so loading and showing do
     * nothing until setProviders is called.
     */
    public InterstitialsController(InterstitialCollection collection) {
        if (collection == null) {
            throw new IllegalArgumentException("collection cannot be null.");
        }
        this.collection = collection;
    }

    /**
     * @param providers providers in priority order
     */
    public void setProviders(InterstitialInterface.Provider[] providers) {
        if (providers == null) {
            throw new IllegalArgumentException("providers cannot be null.");
        }
        // The array itself is kept, not copied, so later changes to it change the order that the
        // next load or show uses.
        this.providers = providers;
    }

    /**
     * Delegates are never removed, and adding the same one twice notifies it twice.
     */
    public void addDelegate(Delegate delegate) {
        delegates.add(delegate);
    }

    /**
     * Starts a load on every interstitial that is not loading already.
     */
    public void launchLoadFlow() {
        for (InterstitialInterface.Provider provider : providers) {
            InterstitialInterface interstitial = collection.get(provider);
            // Providers with no interstitial in the collection are skipped, and so are ones
            // already loading, so a repeated call starts no second load.
            if (interstitial != null && !interstitial.isLoading()) {
                interstitial.load();
            }
        }
    }

    /**
     * Asks the interstitials one by one in priority order and shows the first loaded one. Nothing
     * is shown while that one is still on screen, or when none is loaded.
     */
    public void showLoadedInterstitial() {
        showLoadedInterstitial(0);
    }

    /**
     * Each next provider is asked only from inside the previous one's isLoaded answer, so
     * providers are asked one after another in priority order.
     */
    private void showLoadedInterstitial(final int index) {
        if (index >= providers.length) {
            return;
        }
        InterstitialInterface interstitial = collection.get(providers[index]);
        if (interstitial == null) {
            showLoadedInterstitial(index + 1);
            return;
        }
        interstitial.isLoaded(new InterstitialInterface.Delegate() {
            @Override
            public void onLoadedState(InterstitialInterface sender, boolean loaded) {
                if (!loaded) {
                    showLoadedInterstitial(index + 1);
                } else if (!sender.isShowing()) {
                    sender.show(closeDelegate);
                }
            }
        });
    }

    /**
     * Notifier about the controller's interstitials.
     */
    public static class Delegate {
        public void onInterstitialClosed(InterstitialsController controller) {
            // no operation
        }
    }
}
