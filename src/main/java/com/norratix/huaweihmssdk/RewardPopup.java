/*
 * Reward dialog that shows a gold amount and a confirm button and a close button.
 * showBindingDialog makes a new dialog each time and keeps it in static shownPopup, the only one
 * MainActivity.hidePopupWindow and HidePopup reach. Confirm dismisses the dialog and then starts
 * purchase "001" through HuaweiControl.
 */
package com.norratix.huaweihmssdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.MXW.JJJT3D.huawei.R;

public class RewardPopup extends Dialog {
    Button YesBtn;
    private static Activity context;
    static RewardPopup shownPopup;
    Button CloseBtn;
    static TextView PriceText;

    public RewardPopup(Context con) {
        super(con);
        context = (Activity) con;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.treasurechest);

        YesBtn = findViewById(R.id.button);
        YesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickBtn();
            }
        });

        CloseBtn = findViewById(R.id.button6);
        CloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HidePopup();
            }
        });
        PriceText = findViewById(R.id.textView2);
    }

    /**
     * show() runs onCreate on a dialog's first show, which assigns the static PriceText, so
     * setText afterwards writes into this new dialog; for example Price "1" gives "Gold+1".
     */
    public static void showBindingDialog(Activity context,String Price) {
        shownPopup = new RewardPopup(context);
        shownPopup.show();
        PriceText.setText("Gold+" + Price);
    }

    /**
     * Dismisses whichever dialog shownPopup holds, which is the most recently created one.
     */
    public void HidePopup(){
        shownPopup.dismiss();
    }

    public void OnClickBtn(){
        // The dialog is dismissed before the purchase flow starts.
        HidePopup();
        HuaweiControl.ProcessPurchase("001");
    }
}
