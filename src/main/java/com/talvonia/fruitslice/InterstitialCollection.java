package com.talvonia.fruitslice;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * The interstitials that a platform offers, one per provider.
 */
public class InterstitialCollection {
    private final ObjectMap<InterstitialInterface.Provider, InterstitialInterface> interstitials;

    private InterstitialCollection(ObjectMap<InterstitialInterface.Provider, InterstitialInterface> interstitials) {
        this.interstitials = interstitials;
    }

    /**
     * @return the provider's interstitial, or null if the platform has none
     */
    public InterstitialInterface get(InterstitialInterface.Provider provider) {
        return interstitials.get(provider);
    }

    public static class Builder {
        private final ObjectMap<InterstitialInterface.Provider, InterstitialInterface> interstitials = new ObjectMap<>();

        /**
         * A second interstitial of the same provider replaces the first.
         */
        public Builder addInterstitial(InterstitialInterface interstitial) {
            if (interstitial == null) {
                throw new IllegalArgumentException("interstitial cannot be null.");
            }
            // Keyed by the interstitial's own provider, so getProvider must not return null;
            // ObjectMap rejects null keys.
            interstitials.put(interstitial.getProvider(), interstitial);
            return this;
        }

        public InterstitialCollection build() {
            // Copied, so later addInterstitial calls on the builder leave a built collection
            // unchanged.
            return new InterstitialCollection(new ObjectMap<>(interstitials));
        }
    }
}
