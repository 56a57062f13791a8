package com.talvonia.fruitslice;

import com.badlogic.gdx.Gdx;
import com.talvonia.utils.debug.Log;

@Deprecated
public interface BannerInterface {
    /**
     * @return width of the banner or 0 if none shown right now
     */
    int getWidth();

    /**
     * @return height of the banner or 0 if none shown right now
     */
    int getHeight();

    /**
     * @return provider
     */
    Provider getProvider();

    /**
     * @return align of the banner
     */
    BannerAlign getAlign();

    void setAlign(BannerAlign align);

    /**
     * Loads banner from provider. Valid state transition to next state is only
     * from {@link Delegate#onLoaded(BannerInterface)}.
     * Call might result in {@link Delegate#onNoFill(BannerInterface)}.
     *
     * @param notifier notifies about banner state
     */
    void load(Delegate notifier);

    /**
     * Cancels any pending load request.
     */
    void cancelLoad();

    /**
     * Unloads the banner to minimize its memory footprint.
     */
    void unload();

    /**
     * Shows banner loaded from provider. Call might result
     * in {@link Delegate#onShown(BannerInterface)}.
     */
    void show(Delegate notifier);

    /**
     * Cancels any pending show request.
     */
    void cancelShow();

    /**
     * Hides banner.
     */
    void hide();

    enum BannerAlign {
        TopLeft,
        TopCenter,
        TopRight,
        BottomLeft,
        BottomCenter,
        BottomRight
    }

    enum Provider {
        ADMOB,
        MOPUB,
        UNKNOWN
    }

    /**
     * Notifier about banner state after load or show attempt.
     */
    class Delegate {
        /**
         * Notifies about banner being loaded after load attempt.
         *
         * @param sender that has been loaded
         */
        public void onLoaded(BannerInterface sender) {
            // no operation
        }

        /**
         * Notifies about banner no fill state after load attempt.
         *
         * @param sender that cannot be loaded
         */
        public void onNoFill(BannerInterface sender) {
            // no operation
        }

        /**
         * Notifies about banner being shown after show attempt.
         *
         * @param sender that has been shown
         */
        public void onShown(final BannerInterface sender) {
            // no operation
        }
    }

    /**
     * State machine shared by banner providers. The flags loading, loaded, showing and shown allow
     * only legal moves, and illegal calls throw. The public methods run on the render thread, and
     * the provider callbacks run on the UI thread; both hold the banner's lock while they read and
     * change the flags.
     */
    abstract class Fundamentals implements BannerInterface {
        private final Provider provider;
        private int width;
        private int height;

        private boolean loading;
        private boolean shown;
        private boolean loaded;
        private boolean showing;

        private Delegate showDelegate;
        private Delegate loadDelegate;

        /**
         * The default is BottomLeft, but this is not pushed to performAlign until setAlign is
         * called. Subclasses apply their own starting alignment.
         */
        private BannerAlign align = BannerAlign.BottomLeft;

        protected Fundamentals(Provider provider) {
            if (provider == null) {
                throw new IllegalArgumentException("provider cannot be null.");
            }
            this.provider = provider;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public Provider getProvider() {
            return provider;
        }

        @Override
        public void setAlign(BannerAlign align) {
            if (align == null) {
                throw new IllegalArgumentException("align cannot be null.");
            }
            this.align = align;
            performAlign(align);
        }

        @Override
        public BannerAlign getAlign() {
            return align;
        }

        @Override
        public synchronized void load(Delegate delegate) {
            // Load may only begin from unloaded and not loading. After a load, unload() must run
            // before load() can be called again.
            if (loaded) {
                throw new IllegalStateException("Banner is already loaded.");
            }

            if (loading) {
                throw new IllegalStateException("Banner is still loading. Wait for it to finish.");
            }

            loading = true;
            loadDelegate = delegate;
            performLoad();
        }

        @Override
        public synchronized void cancelLoad() {
            // This throws IllegalArgumentException, not IllegalStateException, when nothing is
            // loading.
            if (!loading) {
                throw new IllegalArgumentException("Banner has to be in loading state to cancel.");
            }
            loading = false;
            loadDelegate = null;
        }

        @Override
        public synchronized void unload() {
            if (!loaded) {
                throw new IllegalStateException("Banner has to be loaded to be unloaded.");
            }

            // Unload is refused while shown or while a show is pending, so the provider never has
            // its view removed mid-show.
            if (shown) {
                throw new IllegalStateException("Banner cannot be unloaded while it is shown. Hide it first.");
            }

            if (showing) {
                throw new IllegalStateException("Banner cannot be unloaded while it is showing up. Cancel show request first.");
            }

            loaded = false;
            performUnload();
        }

        @Override
        public synchronized void show(Delegate delegate) {
            if (!loaded) {
                throw new IllegalStateException("Banner has to be loaded to be shown.");
            }

            if (shown) {
                throw new IllegalStateException("Banner is already shown.");
            }

            if (showing) {
                throw new IllegalStateException("Banner is still showing up. Wait for it to finish.");
            }

            showing = true;
            showDelegate = delegate;
            performShow();
        }

        @Override
        public synchronized void cancelShow() {
            if (!showing) {
                throw new IllegalArgumentException("Banner has to be in showing state to cancel.");
            }
            showing = false;
            showDelegate = null;
        }

        @Override
        public synchronized void hide() {
            if (!shown) {
                throw new IllegalStateException("Banner cannot be hidden because it is not shown.");
            }

            // The size is reset before performHide, so getWidth and getHeight return 0 at once,
            // even before the provider hides the view.
            shown = false;
            width = 0;
            height = 0;
            performHide();
        }

        protected abstract void performAlign(BannerAlign align);

        protected abstract void performShow();

        protected abstract void performHide();

        protected abstract void performLoad();

        protected void performUnload() {
            // no operation
        }


        protected abstract int getBannerWidth();

        protected abstract int getBannerHeight();

        // Callbacks from providers. Must be called in UI thread.
        protected synchronized void onProviderBannerLoaded() {
            if (loading) {
                loading = false;
                loaded = true;

                if (loadDelegate != null) {
                    final Delegate delegate = loadDelegate;
                    loadDelegate = null;
                    // Jump back to the render thread
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            delegate.onLoaded(Fundamentals.this);
                        }
                    });
                }
            }
        }

        protected synchronized void onProviderBannerError() {
            if (loading) {
                loading = false;
                if (loadDelegate != null) {
                    final Delegate delegate = loadDelegate;
                    loadDelegate = null;
                    // Jump back to the render thread
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            delegate.onNoFill(Fundamentals.this);
                        }
                    });
                }
            }
        }

        protected synchronized void onProviderBannerShown() {
            // Ignored unless a show is pending, so a cancelled or repeated show notice does
            // nothing. The size is stored before the delegate runs, so onShown can read it.
            if (showing) {
                showing = false;
                shown = true;

                width = getBannerWidth();
                height = getBannerHeight();

                if (showDelegate != null) {
                    final Delegate delegate = showDelegate;
                    showDelegate = null;
                    // Jump back to the render thread
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            delegate.onShown(Fundamentals.this);
                        }
                    });
                }
            }
        }
    }

    /**
     * Stub provider with no real ad. Load and show finish at once, on the calling thread, and the
     * size is fixed at 320 by 60.
     */
    class BannerUniversal extends Fundamentals {

        public BannerUniversal() {
            super(Provider.UNKNOWN);
        }

        @Override
        protected int getBannerWidth() {
            return 320;
        }

        @Override
        protected int getBannerHeight() {
            return 60;
        }

        @Override
        protected void performAlign(BannerAlign align) {
            Log.trace(this, "Aligning banner:", align);
        }

        @Override
        protected void performShow() {
            Log.trace(this, "Showin banner");
            onProviderBannerShown();
        }

        @Override
        protected void performHide() {
            Log.trace(this, "Hiding banner");
        }

        @Override
        protected void performLoad() {
            Log.trace(this, "Loading banner");
            onProviderBannerLoaded();
        }

        @Override
        protected void performUnload() {
            Log.trace(this, "Unloading banner");
        }
    }
}
