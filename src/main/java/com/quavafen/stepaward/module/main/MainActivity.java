/*
 * Builds the main screen in code as a vertical column of three buttons, each bound to an action
 * object made with this activity; the public methods open the charge settings, logout and
 * permission-award screens.
 */
package com.quavafen.stepaward.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.stepaward.module.main.dialog.PermissionAwardDialogActivity;
import com.quavafen.stepaward.module.mineSetting.MineSettingActivity;
import com.quavafen.stepaward.module.notify.ChargeSettingActivity;

import kotlin.jvm.functions.Function0;

import unnamed.ViewClickBinder;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The order of these calls sets the order of the buttons, and the tests check that order
        // by index and by text.
        addButton(layout, "Charge settings", new MainFirstAction(this));
        addButton(layout, "Log out", new MainSecondAction(this));
        addButton(layout, "Permission award", new MainThirdAction(this));
        setContentView(layout);
    }

    /**
     * ViewClickBinder invokes the action on every click and ignores what it returns.
     */
    private void addButton(LinearLayout layout, String text, Function0<?> action) {
        Button button = new Button(this);
        button.setText(text);
        ViewClickBinder.bind(button, action);
        layout.addView(button);
    }

    public void handleFirstAction() {
        // ChargeSettingActivity is a proxy screen, so its Launcher intent opens ProxyActivity and
        // names the class in an extra.
        startActivity(ChargeSettingActivity.Launcher.createIntent(this));
    }

    public void handleSecondAction() {
        startActivity(new Intent(this, MineSettingActivity.class));
    }

    public void handleThirdAction() {
        startActivity(new Intent(this, PermissionAwardDialogActivity.class));
    }
}
