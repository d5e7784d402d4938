/*
 * Wraps a SharedPreferences store with typed getters and setters for the selected user and
 * account, the last media each user played, a generated device id and a first-run flag. Every
 * write uses commit, which writes synchronously. Per-user entries are told apart by appending the
 * user id to the key.
 */
package com.dorrator.video.managers;

import android.content.SharedPreferences;

import com.dorrator.data.model.Media;
import com.dorrator.data.model.User;
import com.dorrator.video.utils.CardUtils;

import java.util.UUID;

public class SharedPreferencesManager {

    private SharedPreferences preferences;

    public SharedPreferencesManager(SharedPreferences preferences){
        this.preferences = preferences;
    }

    public boolean saveSelectedUser(String user){
        return preferences.edit()
                .putString("pref_selected_user", user)
                .commit();
    }

    public String getSelectedAccount(){
        // Reads the same key that saveSelectedAccount writes. It returns null when the key was
        // never set or was cleared.
        return preferences.getString("pref_selected_accout", null);
    }

    public boolean saveSelectedAccount(String account){
        return preferences.edit()
                .putString("pref_selected_accout", account)
                .commit();
    }

    /**
     * Three separate commits, one per key. For user 7, the id, title and image URL go under the
     * three keys ending in "7".
     */
    public void saveLastPlayedMedia(User user, Media media) {
        preferences.edit()
                .putInt("pref_last_played_media_" + user.getUserId(), media.getResourceId())
                .commit();
        preferences.edit()
                .putString("pref_last_played_media_title_" + user.getUserId(), media.getTitle())
                .commit();
        preferences.edit()
                .putString("pref_last_played_media_image_"+user.getUserId(), CardUtils.getImageUrl(media))
                .commit();
    }

    public int getLastPlayedMediaId(User user) {
        // -1 means nothing is stored for this user.
        return preferences.getInt("pref_last_played_media_" + user.getUserId(), -1);
    }


    public String getLastPlayedMediaTitle(User user) {
        return preferences.getString("pref_last_played_media_title_"+user.getUserId(), null);
    }


    public String getLastPlayedMediaImage(User user) {
        return preferences.getString("pref_last_played_media_image_"+user.getUserId(), null);
    }

    public void clearLastPlayedMedia(User user) {
        // A null user leaves the store unchanged.
        if(user != null) {
            preferences.edit().remove("pref_last_played_media_" + user.getUserId()).commit();
            preferences.edit().remove("pref_last_played_media_title_" + user.getUserId()).commit();
            preferences.edit().remove("pref_last_played_media_image_" + user.getUserId()).commit();
        }
    }

    public String getDeviceId(){
        return preferences.getString("pref_device_id", null);
    }

    /**
     * Each call replaces any stored id with a new random UUID. getDeviceId returns null until this
     * has run once.
     */
    public void generateDeviceId() {
        String uuid = UUID.randomUUID().toString();
        preferences.edit()
                .putString("pref_device_id", uuid)
                .commit();
    }

    public boolean hasRunOnce() {
        // False until markRunOnce has committed.
        return preferences.getBoolean("pref_has_run_once", false);
    }

    public void markRunOnce() {
        preferences.edit()
                .putBoolean("pref_has_run_once", true)
                .commit();
    }

}
