/*
 * Shows a single "Grant" button as the whole content, bound to a PermissionDialogAction;
 * onPermissionGranted closes the screen by finishing it.
 */
package com.quavafen.stepaward.module.main.dialog;

import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import unnamed.ViewClickBinder;

public class PermissionAwardDialogActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("Grant");
        ViewClickBinder.bind(button, new PermissionDialogAction(this));
        setContentView(button);
    }

    public void onPermissionGranted() {
        finish();
    }
}
