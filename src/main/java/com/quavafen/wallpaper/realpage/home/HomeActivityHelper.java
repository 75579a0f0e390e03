/*
 * Stores the activity and integer index given to its constructor in private fields, adding no
 * behavior.
 */
package com.quavafen.wallpaper.realpage.home;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivityHelper {
    private AppCompatActivity activity;
    private int index;
    public HomeActivityHelper(AppCompatActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
