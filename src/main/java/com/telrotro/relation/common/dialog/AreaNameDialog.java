/*
 * Shows a dialog whose edit field starts with the current area name, and reports cancel, or
 * confirm with the field's trimmed text, to the listener.
 */
package com.telrotro.relation.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.telrotro.relation.R;

/**
 * 弹框--编辑区域名称
 */
public class AreaNameDialog extends Dialog {

    public interface AreaNameListener {
        void onCancel();

        void onConfirm(String areaName);
    }

    public AreaNameDialog(Context context, int themeResId, String currentName, AreaNameListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_area_name);
        EditText etAreaName = findViewById(R.id.et_area_name);
        etAreaName.setText(currentName);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> listener.onCancel());
        // Neither button dismisses the dialog here; input "  Home " confirms as "Home", and blank
        // input as an empty string.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> listener.onConfirm(etAreaName.getText().toString().trim()));
    }
}
