package com.evdarex.ebayfinance.ui.widget;

import a.d.a.a_2;
import a.d.b.k;

import android.content.Context;

/**
 * Creates the popup from the owning view's context, read when invoke runs.
 */
final class PopupFactory extends k implements a_2<ClassifyPopip> {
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
