/*
 * Keeps a stored list of past search texts and lets the user start a search from the text field or
 * from a history row. Both ways open SearchResultActivity with the text under the "search" extra.
 * The history is read from LitePal once, on first access, and reversed in place when the adapter
 * is first built. Later changes (a new entry at index 0, a single delete, clear all) update the
 * database and that same in-memory list before the adapter is notified.
 */
package com.evdarex.ebayfinance.ui.activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.db.SearchHistroy;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.adapter.SearchHistroyAdapter;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.FluentQuery;
import org.litepal.LitePal;

/**
 * 搜索
 *
 */
public final class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * LitePal's query runs the first time getMDatas() is called, not at construction. The empty id
     * array applies no id filter, so all stored rows are loaded.
     */
    private final Lazy mDatasLazy = LazyKt.lazy(new Function0<List<SearchHistroy>>() {
        public final List<SearchHistroy> invoke() {
            return LitePal.findAll(SearchHistroy.class, new long[0]);
        }
    });

    /**
     * Assigned in the constructor. Its builder reverses mDatas, so the first getAdapter() call
     * also fixes the list order for the rest of the activity's life.
     */
    private final Lazy adapterLazy;

    public final List<SearchHistroy> getMDatas() {
        return (List) this.mDatasLazy.getValue();
    }

    public final SearchHistroyAdapter getAdapter() {
        return (SearchHistroyAdapter) this.adapterLazy.getValue();
    }

    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Wires the toolbar, the two buttons, the history list and the keyboard search action. The
     * adapter is created here by the first getAdapter() call.
     */
    protected void initData( Bundle bundle) {
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        ((TextView) this.findViewById(R.id.btnSearch)).setOnClickListener(this);
        ((ImageButton) this.findViewById(R.id.btnBack)).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        this.setLinearLayoutManagerVertical(recyclerView);
        recyclerView.setAdapter(this.getAdapter());
        this.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // position indexes straight into mDatas, so any change to the rows must go through
            // this list to keep screen order and list order matched.
            public final void onItemChildClick( BaseQuickAdapter adapter,  View view, final int position) {
                switch (view.getId()) {
                    case R.id.item:
                        // Opens results for the tapped entry and leaves the history unchanged.
                        AnkoInternals.internalStartActivity(SearchActivity.this, SearchResultActivity.class, new Pair[]{TuplesKt.to("search", ((SearchHistroy) SearchActivity.this.getMDatas().get(position)).getText())});
                        break;
                    case R.id.btnDel:
                        ((SearchHistroy) SearchActivity.this.getMDatas().get(position)).delete();
                        SearchActivity.this.getMDatas().remove(position);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.btnClearAll:
                        String[] conditions = new String[0];
                        // No conditions are passed, so every SearchHistroy row is deleted; the
                        // in-memory list is then emptied to match.
                        LitePal.deleteAll(SearchHistroy.class, Arrays.copyOf(conditions, conditions.length));
                        SearchActivity.this.getMDatas().clear();
                        adapter.notifyDataSetChanged();
                }

            }
        });
        ((EditText) this.findViewById(R.id.etSearch)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public final boolean onEditorAction( TextView textView,  int actionId,  KeyEvent event) {
                // Only the keyboard search action is consumed. Other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchActivity.this.search();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Handles the two views registered in initData; any other id does nothing.
     */
    public void onClick( View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                this.search();
                break;
            case R.id.btnBack:
                this.finish();
        }

    }

    private final void search() {
        EditText searchInput = (EditText) this.findViewById(R.id.etSearch);
        String text = searchInput.getText().toString();
        CharSequence sequence = text;
        int isEmpty;
        // Empty input such as "" sets isEmpty to 1. A single space has length 1 and passes as a
        // search text.
        if (sequence != null && sequence.length() != 0) {
            isEmpty = 0;
        } else {
            isEmpty = 1;
        }

        if (isEmpty != 0) {
            searchInput = (EditText) this.findViewById(R.id.etSearch);
             // The field's hint is the toast message, so the hint text set in the layout is what
             // the user sees.
             Toast toast = Toast.makeText(this, searchInput.getHint().toString(), Toast.LENGTH_SHORT);
            toast.show();
        } else {
            final SearchHistroy history = new SearchHistroy();
            history.setText(text);
            history.setSearchTime((new Date()).getTime());
            // This is an exact-match lookup, so "abc" and "abc " count as different texts.
            FluentQuery query = LitePal.where("text=?", text);
            List results = query.find(SearchHistroy.class);
            // only store a search text that is not in the history yet
            if (results.isEmpty()) {
                history.save();
                // Index 0 keeps the newest entry at the top, in line with the reversed order set
                // up by the adapter builder.
                this.getMDatas().add(0, history);
                this.getAdapter().notifyDataSetChanged();
            }

            // Runs whether or not the text was newly saved; for a repeat search the unsaved object
            // only carries the text.
            AnkoInternals.internalStartActivity(this, SearchResultActivity.class, new Pair[]{TuplesKt.to("search", history.getText())});
        }

    }

    /**
     * mDatasLazy is set by its field initializer before this body runs, and neither lazy value
     * touches the database yet.
     */
    public SearchActivity() {
        this.adapterLazy = LazyKt.lazy(new Function0<SearchHistroyAdapter>() {
            public final SearchHistroyAdapter invoke() {
                // Reversed in place, so the adapter shows the newest saved search first.
                kotlin.collections.CollectionsKt.reverse(SearchActivity.this.getMDatas());
                List datas = SearchActivity.this.getMDatas();
                return new SearchHistroyAdapter(datas);
            }
        });
    }

    /**
     * Left empty, so any response delivered here is ignored.
     */
    public void onReceive( BaseResponse data) {
    }

    /**
     * Also empty, for the overload that carries a type as well.
     */
    public void onReceive( BaseResponse data,  int type) {
    }
}
