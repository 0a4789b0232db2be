/*
 * Turns each BaseResponse into a ViewInterface call, chosen by its status. Success goes to
 * onReceive. The prohibit and invalid-login statuses end the session: they send a tag clean
 * action, store an empty token, finish all activities, open LoginActivity and log out of TIM. Any
 * other status becomes an onError Throwable holding the server message. Prohibit waits for the
 * user to confirm a non-cancelable dialog, whereas invalid-login shows a toast and acts at once.
 * Request failures pass straight to the view's onError.
 */
package com.evdarex.ebayfinance.net;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.evdarex.ebayfinance.ui.activity.LoginActivity;
import com.evdarex.ebayfinance.utils.ActivityManager;
import com.evdarex.ebayfinance.utils.Constants;
import com.evdarex.ebayfinance.utils.SPUtils;
import com.evdarex.ebayfinance.utils.TagAliasOperatorHelper;

import java.util.HashSet;

public final  class MyFilter implements FilterInterface {
    private final Context context;
    private final ViewInterface viewInterface;

    public final Context getContext() {
        return this.context;
    }

    @Override
    public void onError(Throwable throwable, int type) {
        this.viewInterface.onError(throwable, type);
    }

    @Override
    public void onSuccess(BaseResponse data)  throws Throwable{
        this.onSuccess(data,0);

    }
    @Override
    public void onSuccess(BaseResponse data,int type)  throws Throwable{

        Logger.d("type"+type);
        if (data.getStatus() == Constants.NETCODE.Companion.getSUCCESS()) {//NetCodeConstants
            // Type 0 is what the one-argument onSuccess passes, so it selects onReceive(data). Any
            // other value, negatives included, reaches onReceive(data, type).
            if(type==0) {
                this.viewInterface.onReceive(data);
            }else{
                this.viewInterface.onReceive(data, type);
            }
        } else if (data.getStatus()== Constants.NETCODE.Companion.getPROHIBIT()) {
            // The dialog must be shown from an Activity context. With setCancelable(false) it can
            // only close through the button, which runs the logout steps.
            new AlertDialog.Builder(this.context).setTitle("提示").setMessage(data.getMsg()).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int i) {
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.isAliasAction = false;
                    tagAliasBean.tags = new HashSet<>();
                    tagAliasBean.action = TagAliasOperatorHelper.ACTION_CLEAN;
                    // sequence++ gives each tag action a new number from the shared static
                    // counter.
                    TagAliasOperatorHelper.getInstance().handleAction(MyFilter.this.getContext(), TagAliasOperatorHelper.sequence++, tagAliasBean);

                    // An empty token makes RetrofitHelper skip the token query parameter on later
                    // requests.
                    SPUtils.Companion.getInstance().putToken("");

                    ActivityManager.Companion.getInstance().finishAll();

                    Intent intent = new Intent(MyFilter.this.getContext(), LoginActivity.class);
                    // NEW_TASK lets the login screen start even if this context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyFilter.this.getContext().startActivity(intent);
                    // Logout runs last and asynchronously. Its outcome is only logged, so a
                    // failure does not undo the redirect.
                    TIMManager.getInstance().logout(new TIMCallBack() {
                        @Override
                        public void onError(int i, String str) {
                            Logger.d("logout  onError code = " + i + "   msg==" + str);
                        }

                        @Override
                        public void onSuccess() {
                            Logger.d("logout  onSuccess");
                        }
                    });

                }
            }).show();
        } else if (data.getStatus()==Constants.NETCODE.Companion.getLOGIN_INVALID()) {

            // Same teardown as the prohibit dialog, but immediate, with the server message shown
            // only as a short toast.
            Toast.makeText(this.context, data.getMsg(), Toast.LENGTH_SHORT).show();

            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.isAliasAction = false;
            tagAliasBean.tags = new HashSet<>();
            tagAliasBean.action = TagAliasOperatorHelper.ACTION_CLEAN;
            TagAliasOperatorHelper.getInstance().handleAction(MyFilter.this.getContext(), TagAliasOperatorHelper.sequence++, tagAliasBean);

            SPUtils.Companion.getInstance().putToken("");

            ActivityManager.Companion.getInstance().finishAll();

            Intent intent = new Intent(MyFilter.this.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyFilter.this.getContext().startActivity(intent);
            TIMManager.getInstance().logout(new TIMCallBack() {
                @Override
                public void onError(int i, String str) {
                    Logger.d("logout  onError code = " + i + "   msg==" + str);
                }

                @Override
                public void onSuccess() {
                    Logger.d("logout  onSuccess");
                }
            });
        } else {
            // Any status outside the three known codes becomes an error carrying the server
            // message and the original type, 0 included.
            this.viewInterface.onError(new Throwable(data.getMsg()), type);
        }
    }

    public MyFilter(Context context,
                    ViewInterface viewInterface) {
        this.context = context;
        this.viewInterface = viewInterface;
    }
}
