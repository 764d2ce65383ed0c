/*
 * Shows the promotion-code screen, with two tab pages for unused and used codes and a button that
 * creates a paid code order and pays for it. The button opens a get-code dialog with the current
 * price. The payment type the dialog reports is posted to the createCodeOrder endpoint, and a
 * state of "1" in the reply hands the order to the Alipay SDK on a worker thread or to the WeChat
 * API. Alipay results return through mHandler on the main thread, while WeChat results arrive as a
 * local broadcast that is registered in onCreate and unregistered in onDestroy. mDialog is shared
 * by opening the dialog, dismissing it once payment starts, and cleanup in onDestroy.
 */
package com.syvenor.pay.ui.me;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.flyco.tablayout.SlidingTabLayout;
import com.syvenor.pay.R;
import com.syvenor.pay.model.alipay.PayResult;
import com.syvenor.pay.model.bean.CreateCodeOrderBean;
import com.syvenor.pay.model.bean.TabFgModel;
import com.syvenor.pay.model.response.CreateCodeOrderResponese;
import com.syvenor.pay.ui.adapter.TabFragAdapter;
import com.syvenor.pay.ui.base.BaseActivity;
import com.syvenor.pay.ui.me.fragment.TuiGuangUnUsedFragment;
import com.syvenor.pay.ui.me.fragment.TuiGuangUsedFragment;
import com.syvenor.pay.ui.myview.promptDialog.CopyCodeDialogFragment;
import com.syvenor.pay.ui.myview.promptDialog.GetCodeDialogFragment;
import com.syvenor.pay.ui.splash_and_login.AcLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorResponse;
import unnamed.ResultCallback;
import unnamed.HttpRequestUtils;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.WeChatPayRequest;
import unnamed.WxApi;
import unnamed.WxApiFactory;

public class AcTuiGuang extends BaseActivity {
    private static final String TAG = "AcTuiGuang";
    @BindView(R.id.layBack)
    RelativeLayout layBack;
    @BindView(R.id.cTitle)
    RelativeLayout cTitle;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.view_pager_confirmation)
    ViewPager viewPagerConfirmation;
    @BindView(R.id.btnGetCode)
    TextView btnGetCode;

    private ArrayList<Fragment> list;
    private List<TabFgModel> mMainTitles = new ArrayList<>();
    private TabFragAdapter adapter;

    private BroadcastReceiver broadcastReceiver;

    /**
     * Tags the Message that the Alipay worker thread posts to mHandler, so handleMessage can tell
     * the payment result apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 10001;//支付宝支付返回标志
    private GetCodeDialogFragment mDialog;

    /**
     * Filled in from outside through setCodePrice and passed to the get-code dialog each time it
     * is opened.
     */
    private String codePrice = "";//生成导流码的价格

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    //判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.d(TAG, "支付成功！");
                        ToastUtils.showToast("支付成功");
                    } else {
                        Log.d(TAG, "支付失败！");
                        ToastUtils.showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_tuiguang);
        ButterKnife.bind(this);

        setStatusBarColor(false, R.color.colorWhite);

        // The WeChat Pay outcome is not returned by sendReq; it arrives here as an in-app broadcast whose
        // "code" extra is "success" or "cancel", and any other value is shown as a failure.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.syvenor.pay.wechartpay".equals(intent.getAction())) {
                    String state = intent.getStringExtra("code");
                    switch (state) {
                        case "success":
                            ToastUtils.showToast("支付成功");
                            break;
                        case "cancel":
                            ToastUtils.showToast("支付取消");
                            break;
                        default:
                            ToastUtils.showToast("支付失败");
                            break;
                    }
                }
            }
        };
        // The receiver only reacts to this one action, and the registration here must be matched
        // by the unregister call in onDestroy so the activity is not held after it is destroyed.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.syvenor.pay.wechartpay");
        //注册广播
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);

        // The tabs and pager are built once per onCreate, because initFragment appends to
        // mMainTitles every time it runs.
        initFragment();
    }

    @OnClick({R.id.layBack, R.id.btnGetCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layBack:
                onBackPressed();
                break;
            case R.id.btnGetCode://生成导流码
                // The dialog calls back with the chosen pay type string, and getCreateCodeOrder
                // treats "1" as Alipay and any other value as WeChat.
                showGetCodeDialog(codePrice, new GetCodeDialogFragment.PromptBtnListener() {
                    @Override
                    public void onClick(String payType) {
                        getCreateCodeOrder(payType);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void initFragment() {
        mMainTitles.add(new TabFgModel("", "未使用"));
        mMainTitles.add(new TabFgModel("", "已使用"));
        TuiGuangUnUsedFragment unUsedFragment = new TuiGuangUnUsedFragment();
        TuiGuangUsedFragment usedFragment = new TuiGuangUsedFragment();
        list = new ArrayList<>();
        list.add(unUsedFragment);
        list.add(usedFragment);
        adapter = new TabFragAdapter(getSupportFragmentManager(), list, mMainTitles);
        viewPagerConfirmation.setAdapter(adapter);
        // With two pages, a limit of list.size() keeps both fragments alive, so switching tabs
        // does not recreate them.
        viewPagerConfirmation.setOffscreenPageLimit(list.size());//左右两边缓存的Fragment的数量
        tabs.setViewPager(viewPagerConfirmation);
    }

    /**
     * 确认提示对话框
     */
    protected void showGetCodeDialog(String price, GetCodeDialogFragment.PromptBtnListener listener) {
        // A new dialog is created on every call and stored in mDialog, so the order callback and
        // onDestroy act on the most recent one.
        mDialog = new GetCodeDialogFragment(price);
        mDialog.setCancelable(false);//使Dialog点击外部不消失
        if (getSupportFragmentManager() != null) {
            getSupportFragmentManager().beginTransaction().setTransition(
                    FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // The listener is attached after show, so a button press in the dialog goes to
            // whichever listener was passed in last.
            mDialog.show(getSupportFragmentManager());
            //接口回调
            mDialog.setPromptBtnListener(listener);
        }
    }

    /**
     * Works like showGetCodeDialog but keeps the dialog in a local variable, so onDestroy does not
     * dismiss it.
     */
    protected void showCopyDialog(String str, CopyCodeDialogFragment.PromptBtnListener listener) {
        CopyCodeDialogFragment mDialog = new CopyCodeDialogFragment(str);
        if (getSupportFragmentManager() != null) {
            getSupportFragmentManager().beginTransaction().setTransition(
                    FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            mDialog.show(getSupportFragmentManager());
            //接口回调
            mDialog.setPromptBtnListener(listener);
        }
    }

    //************************* 生成导流码及支付  *************************

    private void getCreateCodeOrder(final String payType) {
        // Sends the saved login token and the chosen pay type as form fields. A missing token is
        // sent as an empty string, because the default passed to SpUtils.getString is empty.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", SpUtils.getString(this, "token", ""));
        paramMap.put("payType", payType);
        showLoadDialog();
        HttpRequestUtils.postForm("https://pay.example/api/yue/v1/consumer/createCodeOrder", paramMap, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideLoadDialog();
                CreateCodeOrderResponese responese = (CreateCodeOrderResponese) response;
                // A state of "1" means the order was created and the reply's info block carries
                // the payment parameters. Any other state leaves the get-code dialog open and
                // shows a retry prompt.
                if ("1".equals(responese.getData().getState())) {
                    if ("1".equals(payType)) {
                        // For Alipay, the prepayid field is passed to payV2 as the whole signed
                        // order string.
                        aliPay(responese.getData().getInfo().getPrepayid());
                    } else {
                        weiChatPay(responese.getData().getInfo());
                    }
                    // The dialog is dismissed only after payment has been handed off, so it stays
                    // on screen if building the request throws.
                    mDialog.dismiss();
                } else {
                    showPromptDialog("订单生成失败，请重新申请订单！", null, null);
                }
            }

            @Override
            public void onFailure(Object error) {
                hideLoadDialog();
                ErrorResponse errorResponse = (ErrorResponse) error;
                Log.e(TAG, "请求失败：error = " + errorResponse.getCode());
                // An error code of "200" is handled as an expired session. It starts the login
                // screen in a fresh task and clears the current one, so the user cannot go back to
                // this screen.
                if ("200".equals(errorResponse.getCode())) {
                    Intent intent = new Intent(AcTuiGuang.this, AcLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    showPromptDialog("请求失败，请稍后重试！", null, null);
                }
            }
        }, CreateCodeOrderResponese.class);
    }

    /**
     * payV2 blocks until the user finishes or leaves the Alipay flow, so it runs on a new thread,
     * and its result map is handed back to the main thread through mHandler.
     */
    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AcTuiGuang.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The map goes out unchanged as msg.obj, and handleMessage wraps it in PayResult
                // to read resultStatus.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void weiChatPay(CreateCodeOrderBean.InfoBean info) {
        // The API is created and registered with the appid from the order reply each time, so the
        // app id always matches the order being paid.
        WxApi mWeChatPayApi = WxApiFactory.create(this, info.getAppid(), true);
        mWeChatPayApi.registerApp(info.getAppid());
        // Every field is copied from the server's info block as-is, including the sign. The
        // request is sent without any change, so its signature still covers these exact values.
        WeChatPayRequest request = new WeChatPayRequest();
        request.appId = info.getAppid();
        request.partnerId = info.getPartnerid();
        request.prepayId = info.getPrepayid();
        request.nonceStr = info.getNoncestr();
        request.timeStamp = info.getTimestamp();
        request.packageValue = info.getPackageX();
        request.sign = info.getSign();
        // The result is not returned here; it comes back later as the com.syvenor.pay.wechartpay
        // broadcast handled in onCreate.
        mWeChatPayApi.sendReq(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        // mDialog stays null until the button has been pressed once, so the null check covers
        // screens where no dialog was ever opened.
        if (mDialog != null && mDialog.getShowsDialog()) {
            mDialog.dismiss();
        }
    }

    /**
     * Changes only what the next opened dialog shows, not a dialog that is already on screen.
     */
    public void setCodePrice(String codePrice) {
        this.codePrice = codePrice;
    }
}
