/*
 * Shows one logout button whose click asks the presenter to log out; success finishes the screen
 * and failure shows the message in a short toast.
 */
package com.quavafen.stepaward.module.mineSetting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * The logout screen.
 */
public class MineSettingActivity extends FragmentActivity implements MineSettingView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity is passed as both context and view, so the presenter's replies arrive in
        // onLogoutSuccess and onLogoutFailure.
        MineSettingPresenter presenter = new MineSettingPresenter(this, this);
        Button button = new Button(this);
        button.setText("Log out");
        button.setOnClickListener(view -> presenter.logout());
        setContentView(button);
    }

    @Override
    public void onLogoutSuccess() {
        finish();
    }

    @Override
    public void onLogoutFailure(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
