/*
 * Replaces whatever input filters are requested with three fixed filters. The first rejects text
 * containing characters in the listed pictograph ranges. The second rejects text containing
 * anything outside an allowed set of letters, digits, CJK ideographs and punctuation. The third
 * drops an insertion that is only a space or only a newline. Each filter returns "" to discard the
 * whole insertion or null to keep it unchanged.
 */
package com.dalsazo.core.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//数字，字母，标点符号，中英文特殊符号 以及一些程序中常见的字符（竖线，反斜杠，@，波浪号等）
public class ForbidEmojiEditText extends TextInputEditText {

    public ForbidEmojiEditText(Context context) {
        super(context);
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // The filters array passed in is ignored, so every call installs these three instead, and
        // filters such as a max length set elsewhere are dropped.
        super.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    // The first two classes are surrogate-pair ranges, so they match
                    // supplementary-plane characters written as pairs. The pattern is compiled
                    // again on every keystroke.
                    Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                    // The whole source is matched, not just source[start, end).
                    Matcher matcher = pattern.matcher(source);
                    if (matcher.find()) {
                        return "";
                    }
                    // Returning null tells the framework to accept the source as it is.
                    return null;
                },
                (source, start, end, dest, dstart, dend) -> {
                    // A negated class: a match is any character not in the allowed list of ASCII
                    // letters, digits, CJK ideographs from 4E00 to 9FA5, and the listed ASCII and
                    // full-width punctuation.
                    Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");
                    Matcher matcher = pattern.matcher(source.toString());
                    // find() drops the whole insertion if any character falls outside the class.
                    if (matcher.find()) {
                        return "";
                    }
                    return null;
                },

                (source, start, end, dest, dstart, dend) -> {
                    // Only a lone space or newline is dropped here. Spaces inside longer inserted
                    // text are kept; a newline there fails the filter above.
                    if (source.equals(" ") || source.toString().contentEquals("\n")) {
                        return "";
                    }
                    return null;
                }
        });

    }
}
