/*
 * Keeps one boolean per URL in the private favourites preferences file. Removing deletes the key
 * rather than storing false, so unknown and removed URLs both read false, and apply writes to disk
 * in the background.
 */
package favourites;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The image URLs the user marked as favourite, kept in SharedPreferences so they outlast the app's process.
 */
public class FavouriteStore {
    private final SharedPreferences preferences;

    public FavouriteStore(Context context) {
        preferences = context.getSharedPreferences("favourites", Context.MODE_PRIVATE);
    }

    public boolean isFavourite(String url) {
        return preferences.getBoolean(url, false);
    }

    public void addFavourite(String url) {
        preferences.edit().putBoolean(url, true).apply();
    }

    public void removeFavourite(String url) {
        preferences.edit().remove(url).apply();
    }
}
