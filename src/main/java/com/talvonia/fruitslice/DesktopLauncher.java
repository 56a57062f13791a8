package com.talvonia.fruitslice;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start of the game: the universal games service, no interstitials and no banner.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("FruitSlice");
        config.setWindowedMode(1280, 720);
        // The empty collection returns null for every provider, and the null argument stands for
        // no banner.
        new Lwjgl3Application(new FruitSlice(
                new GamesInterface.GamesUniversal(),
                new InterstitialCollection.Builder().build(),
                null), config);
    }
}
