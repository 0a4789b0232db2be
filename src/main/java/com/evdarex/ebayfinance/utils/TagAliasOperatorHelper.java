/*
 * Singleton that issues one JPush tag or alias request described by a TagAliasBean, passing the
 * caller's sequence unchanged to every call. Alias beans act only on ACTION_SET and ACTION_DELETE;
 * tag beans map each of the four actions to the matching JPushInterface call, and ACTION_CLEAN
 * ignores the tags. An unknown action sends nothing.
 */
package com.evdarex.ebayfinance.utils;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

public class TagAliasOperatorHelper {
    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;

    public static int sequence = 1;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // An alias bean with ACTION_ADD or ACTION_CLEAN sends nothing; the return keeps alias
        // beans out of the tag switch.
        if (tagAliasBean.isAliasAction) {
            if (tagAliasBean.action == ACTION_SET) {
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
            } else if (tagAliasBean.action == ACTION_DELETE) {
                JPushInterface.deleteAlias(context, sequence);
            }
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_ADD:
                JPushInterface.addTags(context, sequence, tagAliasBean.tags);
                break;
            case ACTION_SET:
                JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteTags(context, sequence, tagAliasBean.tags);
                break;
            case ACTION_CLEAN:
                JPushInterface.cleanTags(context, sequence);
                break;
        }
    }

    /**
     * Filled by the caller: tags is read for add, set and delete, and alias only for an alias set.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
