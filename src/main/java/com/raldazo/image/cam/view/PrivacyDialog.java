package com.raldazo.image.cam.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raldazo.image.cam.activity.PrivacyActivity;

/**
 * The first-start dialog asking to accept the privacy policy and the user agreement.
 */
public class PrivacyDialog {
    /**
     * False when accepted before; otherwise shows the dialog (not cancelable) and returns true.
     * Accepting is stored in preferences "privacy" under "agreed".
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (prefs.getBoolean("agreed", false)) return false;
        SpannableString message = new SpannableString("感谢使用！请阅读《隐私政策》和《用户协议》，了解我们如何收集、使用您的信息。点击“同意”即表示您已阅读并同意全部条款。");
        link(activity, message, "《隐私政策》", 0);
        link(activity, message, "《用户协议》", 1);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("隐私政策和用户协议").setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    prefs.edit().putBoolean("agreed", true).apply();
                    listener.onPositiveClick();
                })
                .setNegativeButton("不同意", (d, which) -> listener.onNegtiveClick())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }

    /**
     * Makes the part of the message open PrivacyActivity with the type (0 policy, 1 agreement).
     */
    private static void link(Activity activity, SpannableString message, String part, int type) {
        int start = message.toString().indexOf(part);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
