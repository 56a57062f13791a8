package com.talvonia.fruitslice;

/**
 * Banner as the game uses it: load once, then show and hide it over the game.
 */
public interface IBannerInterface {
    void load();

    void show();

    void hide();

    /**
     * @return height of the banner on screen, or 0 while it is not shown
     */
    int getVisibleHeight();
}
