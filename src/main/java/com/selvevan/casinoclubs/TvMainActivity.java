/*
 * TV entry screen that watches a code field and opens one of two game displays when the whole text
 * equals one of two fixed codes.
 */
package com.selvevan.casinoclubs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.selvevan.casinoclubs.TvGames.GameOneDice;
import com.selvevan.casinoclubs.TvGames.GameTwoBanker;
import com.google.android.material.textfield.TextInputEditText;

public class TvMainActivity extends FragmentActivity implements TextWatcher {
    TextInputEditText passwordInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acticity_tv_main);
        passwordInput = findViewById(R.id.password_input);

        passwordInput.addTextChangedListener(this);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit and compares the full text, so a partial or longer entry opens
     * nothing. A screen opens again only if the text is edited back to a code.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().equals("9988")) {
            startActivity(new Intent(this, GameOneDice.class));
        } else if (s.toString().equals("1234")) {
            startActivity(new Intent(this, GameTwoBanker.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, so the field no longer calls back into this
        // activity.
        passwordInput.removeTextChangedListener(this);
    }
}
