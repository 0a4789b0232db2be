/*
 * Base for fragments that build their view from a subclass layout and start loading only when the
 * view exists and the fragment is visible to the user. onViewCreated runs initView, looks up the
 * R.id.refreshLayout view and calls isCanLoadData, and setUserVisibleHint calls it again on every
 * visibility change. The first visible pass for each view calls autoRefresh, and the refresh
 * listener then calls the subclass's loadData, so loading is driven through the refresh layout.
 * The presenter is built lazily with this fragment as its ViewInterface. Its failures reach
 * onError, which closes the loading dialog and any open refresh before showing a toast.
 */
package com.evdarex.ebayfinance.ui.fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.orhanobut.logger.Logger;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.ViewInterface;
import com.evdarex.ebayfinance.presenter.PresenterImpl;
import com.evdarex.ebayfinance.ui.widget.LoadingDialog;
import com.evdarex.ebayfinance.utils.UiUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseKlineFragment extends Fragment implements ViewInterface, CustomAdapt {


    /**
     * Null until onViewCreated, and stays null when the layout has no R.id.refreshLayout;
     * disRefresh and isCanLoadData both check for that.
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Set in onViewCreated; until then isCanLoadData returns at once, since the visibility hint
     * can arrive before the view exists.
     */
    private boolean isInit;
    /**
     * Set by every visible pass of isCanLoadData; once set, a later hidden pass calls stopLoad.
     */
    private boolean isLoad;

    private boolean isRefreshLayout;
    private boolean isInitRefresh;

    /**
     * The loading dialog last created by showDialog, kept so disDialog can close it and so
     * showDialog can dismiss it before replacing it.
     */
    private LoadingDialog dialog;


    /**
     * Built on the first getPresenter call, so getActivity is read then rather than during
     * construction, when the fragment is not yet attached and it would return null.
     */
    private final Lazy presenterLazy = LazyKt.lazy(new Function0<PresenterImpl>() {
        @Override
        public final PresenterImpl invoke() {
            return new PresenterImpl((Context) getActivity(), (ViewInterface) BaseKlineFragment.this);
        }
    });

    private LoadingDialog.Builder loadBuilder;

    public BaseKlineFragment() {
    }


    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.initView(savedInstanceState, view);
        this.mRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refreshLayout);
        // A recreated view gets a new refresh layout, which must auto-refresh again.
        this.isInitRefresh = false;
        this.isInit = true;
        this.isCanLoadData();
    }

    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(this.getLayoutResId(), container, false);
    }



    /**
     * Must only run with mRefreshLayout set, which isCanLoadData checks before calling it. Auto
     * load-more is switched off, so new data comes only through refresh events.
     */
    protected final void initRefresh(){
        this.mRefreshLayout.setOnRefreshListener(onRefreshListener);
        this.isRefreshLayout = true;
        this.mRefreshLayout.setEnableAutoLoadMore(false);
        // Runs only until isInitRefresh is set, which isCanLoadData does right after the first
        // call for each view. Later visible hints only re-register the listener.
        if(!isInitRefresh){
            mRefreshLayout.autoRefresh();

        }
    }





    /**
     * Called for pull-to-refresh and for autoRefresh. It logs the layout state and calls loadData,
     * which nothing else in this class calls.
     */
    private final OnRefreshListener     onRefreshListener = (OnRefreshListener)(new OnRefreshListener() {
        public final void onRefresh( RefreshLayout refreshLayout) {
            Intrinsics.checkParameterIsNotNull(refreshLayout, "refreshLayout");
            Logger.d("state------"+refreshLayout.getState().name());
            BaseKlineFragment.this.loadData();
        }
    });

    // Starts loading only once the view is set up and the fragment is visible to the user.
    public void isCanLoadData() {
        // Before onViewCreated there is no refresh layout to drive a load, so visibility changes
        // are ignored here; onViewCreated calls this method again once the view is ready.
        if(!isInit){
            return;
        }
        if(this.getUserVisibleHint()){

            // A layout without R.id.refreshLayout skips refresh setup and only logs, but isLoad
            // is still set.
            if(mRefreshLayout != null){
                this.initRefresh();
                Logger.d("加载fragment：" + this.getClass().getSimpleName(), new Object[0]);
                isInitRefresh = true;
            }else {
                Logger.d("加载fragment：mRefreshLayout为空" + this.getClass().getSimpleName(), new Object[0]);
            }

            this.isLoad = true;
        }else if(this.isLoad){
            // Becoming hidden after a load calls stopLoad; a fragment that never loaded does
            // nothing on hide.
            this.stopLoad();
        }
    }

    /**
     * Pager adapters report page visibility through this call. Each change re-runs the load check,
     * e.g. swiping to this page after its view exists triggers its first autoRefresh.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isCanLoadData();
    }


    public final void stopLoad() {
    }

    @NotNull
    protected final PresenterImpl getPresenter() {
        return (PresenterImpl)this.presenterLazy.getValue();
    }

    /**
     * Dismisses the dialog only if it is showing, then calls the presenter's cancle whether or not
     * a dialog existed.
     */
    public void disDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        getPresenter().cancle();
    }


    protected final void cancleDialog(int netType) {

    }


    /**
     * Does nothing at all when the fragment has no activity, so the dialog and refresh stay as
     * they are. Exception classes are compared exactly, not with instanceof, so a subclass of
     * ConnectException falls to the last branch and shows its own message.
     */
    public void onError(@NotNull Throwable throwable, int code) {
        String msg;
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        if (getActivity() != null) {
            disDialog();
            disRefresh();
            if (Intrinsics.areEqual(throwable.getClass(), UnknownHostException.class)) {
                msg = "没有网络！";
            } else if (Intrinsics.areEqual(throwable.getClass(), SocketTimeoutException.class)) {
                msg = "网络繁忙,请稍后再试~";
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
                Logger.d("SocketTimeoutException-----------");
                return;

            } else {

                // A NullPointerException ends here with no toast, after the dialog and refresh
                // have already been closed.
                if (Intrinsics.areEqual(throwable.getClass(), NullPointerException.class)) {
                    return;
                } else if (Intrinsics.areEqual(throwable.getClass(), ConnectException.class)) {
                    msg = "没有网络哦，亲~";
                } else if (Intrinsics.areEqual(throwable.getClass(), IllegalStateException.class)) {
                    msg = "对不起，对于您的请求，服务器处理失败了，我们会尽快修复。";

                } else {
                    // Any other exception shows its own message when it has one. For example, a
                    // plain IOException with a text message shows that text.
                    if (throwable.getMessage() != null) {
                        msg = throwable.getMessage();
                        if (msg == null) {
                            Intrinsics.throwNpe();
                        }
                    } else {
                        msg = "未知错误";
                    }

                }

            }

            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Finishes the refresh as failed only while the layout is in an opening state, so an idle
     * layout, or a fragment without a refresh view, is left alone.
     */
    protected final void disRefresh() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.getState().isOpening) {
                mRefreshLayout.finishRefresh(false);

            }
        }


    }

    /**
     * The builder is made once. Every call sets its message and both cancel flags. A new dialog is
     * created and shown on every call, after the one still showing is dismissed.
     */
    public void showDialog(@NotNull String msg, boolean cancelable, boolean cancelOutsize) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        // The first call needs an attached activity; without one this throws a
        // NullPointerException.
        if (this.loadBuilder == null) {
            Context context = (Context)this.getActivity();
            if(context == null){
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(context, "activity!!");
            this.loadBuilder = (new LoadingDialog.Builder(context)).setMessage(msg).setCancelable(cancelable).setCancelOutside(cancelOutsize);
        } else {
            LoadingDialog.Builder currentBuilder = this.loadBuilder;
            if(currentBuilder == null){
                Intrinsics.throwNpe();
            }

            currentBuilder.setMessage(msg).setCancelable(cancelable).setCancelOutside(cancelOutsize);
        }

        LoadingDialog.Builder builder = this.loadBuilder;
        if(builder == null){
            Intrinsics.throwNpe();
        }
        // Stored on the builder and set again on each call, before the dialog is created from it.
        builder.setOnCancleLisenter((DialogInterface.OnCancelListener)(new DialogInterface.OnCancelListener() {
            public final void onCancel( DialogInterface di) {
                BaseKlineFragment.this.getPresenter().cancle();
            }
        }));
        builder = this.loadBuilder;
        if(builder == null){
            Intrinsics.throwNpe();
        }

        // The old dialog is dismissed before its reference is overwritten, because after that
        // nothing could close it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        this.dialog = builder.create();
        dialog.show();
        // Set on the created dialog after it is shown. On cancel it calls the presenter's cancle
        // and then cancleDialog with the presenter's net type.
        dialog.setOnCancelListener((DialogInterface.OnCancelListener)(new DialogInterface.OnCancelListener() {
            public final void onCancel(  DialogInterface di ) {
                BaseKlineFragment.this.getPresenter().cancle();
                BaseKlineFragment.this.cancleDialog(BaseKlineFragment.this.getPresenter().getNetType());
            }
        }));

    }


    /**
     * With isBaseOnWidth returning false, the AutoSize library scales this fragment's layouts
     * against a 720 dp screen height rather than its width.
     */
    public float getSizeInDp() {
        return 720.0F;
    }

    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * The layout must contain R.id.refreshLayout for isCanLoadData to start any load.
     */
    public abstract int getLayoutResId();

    /**
     * Called from onViewCreated before mRefreshLayout is set, so getMRefreshLayout still returns
     * the previous value or null here.
     */
    public abstract void initView(@Nullable Bundle bundle, View view);

    /**
     * Called by the refresh listener on every refresh. The first one comes from autoRefresh when
     * the fragment is first visible with its view created.
     */
    protected abstract void loadData();




    /**
     * These layout helpers use getActivity as the context, so call them while attached, for
     * example from initView.
     */
    protected final void setLinearLayoutManagerHorizontal(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager((Context)this.getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)linearLayoutManager);
    }

    protected final void setLinearLayoutManagerVertical(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager((Context)this.getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)linearLayoutManager);
    }

    /**
     * spanCount is the number of rows, since this grid scrolls horizontally.
     */
    protected final void setGridLayoutManagerHorizontal(@NotNull RecyclerView recyclerView, int spanCount) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), spanCount, GridLayoutManager.HORIZONTAL, false));
    }


    /**
     * Each call adds one more decoration, so calling it twice on the same list draws the divider
     * twice. It needs an attached activity, or it throws a NullPointerException.
     */
    protected final void addItemDecoration(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        Context activity = (Context)this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        Context context = activity;
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(UiUtils.Companion.getInstance().getColor(R.color.color_dedede)).build());
    }

    protected final void addItemDecoration(@NotNull RecyclerView recyclerView, int verticalSpace, int horizontalSpace) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.getActivity()).color(UiUtils.Companion.getInstance().getColor(R.color.color_dedede)).margin(verticalSpace, horizontalSpace).build());
    }


    protected final boolean isInit() {
        return this.isInit;
    }



    protected final boolean isLoad() {
        return this.isLoad;
    }



    /**
     * Setting this to false makes isCanLoadData ignore visibility until it is set true again.
     */
    protected final void setInit(boolean isInit) {
        this.isInit = isInit;
    }



    protected final void setLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }

    /**
     * Returns getView unchanged, so it is null before the view is created or after it is
     * destroyed.
     */
    public final View requireView() {
        return getView();
    }

    protected final SmartRefreshLayout getMRefreshLayout() {
        return mRefreshLayout;
    }

    protected final void setMRefreshLayout(SmartRefreshLayout mRefreshLayout) {
        this.mRefreshLayout = mRefreshLayout;
    }

    protected final LoadingDialog getDialog() {
        return dialog;
    }

    protected final void setDialog(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    public final boolean isInitRefresh() {
        return isInitRefresh;
    }

    /**
     * Setting this to false makes the next visible pass call autoRefresh again.
     */
    public final void setInitRefresh(boolean initRefresh) {
        isInitRefresh = initRefresh;
    }

}
