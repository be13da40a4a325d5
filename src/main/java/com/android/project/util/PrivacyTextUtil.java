/*
 * Makes the first occurrence of a substring inside a TextView's text clickable, routing taps to a
 * listener.
 */
package com.android.project.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class PrivacyTextUtil {

    public interface OnLinkClickListener {
        void onLinkClick();
    }

    /** text 中的 link 部分可点击 */
    public static void setLinkText(Context context, String text, String link, TextView textView, final OnLinkClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        // link must appear in text: indexOf returns -1 otherwise, and setSpan rejects a negative
        // start.
        int start = text.indexOf(link);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onLinkClick();
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
