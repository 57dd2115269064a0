package fenvarel.cosmos3dlivewallpaperhd;

import android.preference.PreferenceManager;

import rajawali.wallpaper.Wallpaper;

/**
 * The live wallpaper service: its engine runs a Renderer that reads the settings screen's
 * preferences.
 */
public class Service extends Wallpaper {
    Renderer renderer;

    @Override
    public Engine onCreateEngine() {
        renderer = new Renderer(this);
        renderer.setSharedPreferences(PreferenceManager.getDefaultSharedPreferences(this));
        return new WallpaperEngine(renderer);
    }
}
