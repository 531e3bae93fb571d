package com.brarevia.app.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Locale;

public class LocaleUtils {

    /**
     * This reads the context's configuration locale, which can differ from the Locale.getDefault
     * that needsPrompt uses.
     */
    public static boolean isSimpleChinese(Context context) {
        return isSimpleChinese(context.getResources().getConfiguration().locale);
    }

    // The first-run prompt is asked where the device's default locale is Simplified Chinese.
    public static boolean needsPrompt() {
        return isSimpleChinese(Locale.getDefault());
    }

    private static boolean isSimpleChinese(Locale locale) {
        // Only zh with country CN matches; zh-TW or zh alone does not.
        return "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry());
    }

    public static void setSpan(SpannableStringBuilder ssb, Object span, int start, int end) {
        ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
