/*
 * Shows a screen built entirely from the activity_tv_game_2 layout, with no data source or
 * listeners attached.
 */
package com.selvevan.casinoclubs.TvGames;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.selvevan.casinoclubs.R;

public class GameTwoBanker extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_game_2);
    }
}
