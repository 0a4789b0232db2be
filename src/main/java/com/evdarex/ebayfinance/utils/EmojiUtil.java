/*
 * Turns a grid position into tagged text: addEmoji builds a bracketed tag from the resource entry
 * name of imgs[position] and inserts it at the cursor, with an EmojiSpan from parseFaceMsg
 * covering the whole tag. deleteInputOne removes one character before the cursor, widened to the
 * start of any EmojiSpan it touches, so a tag is deleted as a unit.
 */
package com.evdarex.ebayfinance.utils;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.EditText;

import com.evdarex.ebayfinance.R;

/**
 * Emoji of the live chat: the grid's images (the last one is the delete key), their text tags and image spans.
 */
public final class EmojiUtil {
    public static final Integer[] imgs = {R.mipmap.em2_21, R.mipmap.em2_22, R.mipmap.icon_quxiao};
    public static final String imgApplause = "[em2_21]";
    public static final String imgFlower = "[em2_22]";

    private EmojiUtil() {
    }

    public static void addEmoji(Context context, EditText editText, int position) {
        String tag = "[" + context.getResources().getResourceEntryName(imgs[position]) + "]";
        // With no cursor the selection start is -1, so insertion falls back to the start of the
        // text.
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, parseFaceMsg(context, new SpannableString(tag), imgs[position]));
    }

    public static void deleteInputOne(EditText editText) {
        Editable text = editText.getText();
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        // E.g. a tag spanning 4 to 12 with the cursor at 12 moves start from 11 back to 4.
        for (EmojiSpan span : text.getSpans(start, end, EmojiSpan.class)) {
            start = Math.min(start, text.getSpanStart(span));
        }
        text.delete(start, end);
    }

    public static SpannableString parseFaceMsg(Context context, SpannableString msg, int resId) {
        msg.setSpan(new EmojiSpan(context, resId), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msg;
    }
}
