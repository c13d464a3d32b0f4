/*
 * Shows the warning types as radio buttons with the current one checked, and reports a tap or
 * cancel to the listener.
 */
package com.telrotro.relation.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.RadioButton;

import com.telrotro.relation.R;

/**
 * 弹框--选择预警类型: 1 进出, 2 进入, 3 出去, 当前类型为选中状态
 */
public class TypeSelectDialog extends Dialog {
    /**
     * Button index i stands for type i + 1, so this order fixes which button reports 1, 2 or 3.
     */
    private static final int[] TYPE_IDS = {R.id.rb_type_1, R.id.rb_type_2, R.id.rb_type_3};

    public interface TypeSelectListener {
        void onCancel();

        void onSelect(int type);
    }

    public TypeSelectDialog(Context context, int themeResId, int currentType, TypeSelectListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_type_select);
        for (int i = 0; i < TYPE_IDS.length; i++) {
            final int type = i + 1;
            RadioButton button = findViewById(TYPE_IDS[i]);
            // A current type outside 1 to 3 leaves every button unchecked.
            button.setChecked(type == currentType);
            button.setOnClickListener(v -> listener.onSelect(type));
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> listener.onCancel());
    }
}
