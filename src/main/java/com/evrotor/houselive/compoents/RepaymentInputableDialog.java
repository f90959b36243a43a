/*
 * Dialog subclass that adds no behaviour of its own beyond the plain Dialog constructor and
 * onCreate.
 */
package com.evrotor.houselive.compoents;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class RepaymentInputableDialog extends Dialog {
    public RepaymentInputableDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
