package com.evdarex.ebayfinance.ui.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

/**
 * Creates the popup from the owning view's context, read when invoke runs.
 */
final class PopupFactory extends Lambda<ClassifyPopip> implements Function0<ClassifyPopip> {
    final ClassifyView owner;

    PopupFactory(ClassifyView view) {
        super(0);
        owner = view;
    }

    @Override
    public final ClassifyPopip invoke() {
        Context context = this.owner.getContext();
        return new ClassifyPopip(context);
    }

}
