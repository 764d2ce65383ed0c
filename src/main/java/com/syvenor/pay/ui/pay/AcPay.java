/*
 * Takes a consumer through paying a seller: find the seller, enter an amount, choose a payment
 * type, pay, then see the recorded transaction. A sellerId from the intent or from a scan triggers
 * loadSeller, and the seller response swaps the scan panel for the pay panel and sets the default
 * payment type. Paying posts createOrder, keeps the returned prepay id in orderId and hands it to
 * Alipay or WeChat. Both success paths end in getFindTrans, which shows the result panel. Every
 * request carries the stored token.
 */
package com.syvenor.pay.ui.pay;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.syvenor.pay.R;
import com.syvenor.pay.model.alipay.PayResult;
import com.syvenor.pay.model.bean.CreateCodeOrderBean;
import com.syvenor.pay.model.bean.FindTransBean;
import com.syvenor.pay.model.bean.SellerBean;
import com.syvenor.pay.model.response.CreateCodeOrderResponese;
import com.syvenor.pay.model.response.FindCouponResponse;
import com.syvenor.pay.model.response.FindSellerResponse;
import com.syvenor.pay.model.response.FindTransResponse;
import com.syvenor.pay.model.response.GetJsonItem;
import com.syvenor.pay.ui.adapter.GuiZeAdapter;
import com.syvenor.pay.ui.base.BaseActivity;
import com.syvenor.pay.ui.myview.CustomTitleBar;
import com.syvenor.pay.ui.splash_and_login.AcLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateUtils;
import unnamed.DecimalInputUtils;
import unnamed.ErrorResponse;
import unnamed.HttpRequestUtils;
import unnamed.ResultCallback;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.WeChatPayRequest;
import unnamed.WxApi;
import unnamed.WxApiFactory;

/**
 * 付款：带 "sellerId" 直接付款，否则先扫商家二维码；支付宝或微信支付，成功后显示交易结果
 */
public class AcPay extends BaseActivity {
    private static final String TAG = AcPay.class.getSimpleName();
    private static final String BASE_URL = "https://api.example/api/yue/v1/consumer/";
    /**
     * Tags the Alipay result message so handleMessage can recognise it; messages with any other
     * what are ignored.
     */
    private static final int SDK_PAY_FLAG = 10001;//支付宝支付返回标志
    /**
     * Request code for the scanner; onActivityResult acts only when this code comes back with
     * RESULT_OK.
     */
    private static final int REQUEST_SCAN = 10002;

    @BindView(R.id.cTitle)
    CustomTitleBar cTitle;
    @BindView(R.id.layScan)
    LinearLayout layScan;
    @BindView(R.id.layRedenvelopeNo)
    LinearLayout layRedenvelopeNo;
    @BindView(R.id.layCanScan)
    LinearLayout layCanScan;
    @BindView(R.id.tvGiveHow)
    TextView tvGiveHow;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.etRmb)
    EditText etRmb;
    @BindView(R.id.imgAliPay)
    ImageView imgAliPay;
    @BindView(R.id.imgWeChat)
    ImageView imgWeChat;
    @BindView(R.id.tvRedPacket)
    TextView tvRedPacket;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.layCanPay)
    LinearLayout layCanPay;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvPerson)
    TextView tvPerson;
    @BindView(R.id.tvRefreshTime)
    TextView tvRefreshTime;
    @BindView(R.id.layPaySuccess)
    LinearLayout layPaySuccess;
    @BindView(R.id.tvCanUse)
    TextView tvCanUse;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.layAliPay)
    LinearLayout layAliPay;
    @BindView(R.id.layWeiChart)
    LinearLayout layWeiChart;
    @BindView(R.id.rlData)
    RecyclerView rlData;

    /**
     * Rule items shared with guiZeAdapter; getGuiZe appends to this same list.
     */
    private List<GetJsonItem> list = new ArrayList<>();
    private GuiZeAdapter guiZeAdapter;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Set from the intent extra or from the scan result, and sent with every seller, coupon and
     * order request.
     */
    private String sellerId;
    private String payType = "1";//"1" 支付宝，"2" 微信
    /**
     * Prepay id of the last created order; getFindTrans sends it, so it has to be set before
     * either payment path reports success.
     */
    private String orderId;

    /**
     * Created on the main thread with the field initializers, so handleMessage runs there and may
     * update views, while aliPay's worker thread only posts to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the map returned by payV2, and PayResult reads the status code from
                // it.
                String resultStatus = new PayResult((Map<String, String>) msg.obj).getResultStatus();
                if ("9000".equals(resultStatus)) {
                    getFindTrans();
                } else if ("6001".equals(resultStatus)) {
                    ToastUtils.showToast("支付取消");
                } else {
                    ToastUtils.showToast("支付失败");
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pay);
        ButterKnife.bind(this);
        setStatusBarColor(false, R.color.colorWhite);
        cTitle.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null);
        DecimalInputUtils.limitTwoDecimals(etRmb);

        // 微信支付结果由 WXPayEntryActivity 以广播送回
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra "code" carries "success", "cancel" or anything else, which counts as
                // failure; success queries the transaction just as the Alipay path does.
                String state = intent.getStringExtra("code");
                if ("success".equals(state)) {
                    getFindTrans();
                } else if ("cancel".equals(state)) {
                    ToastUtils.showToast("支付取消");
                } else {
                    ToastUtils.showToast("支付失败");
                }
            }
        };
        // Registered here and removed in onDestroy; the action string must match the sender's
        // broadcast exactly.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("com.syvenor.pay.wechartpay"));

        rlData.setLayoutManager(new LinearLayoutManager(this));
        guiZeAdapter = new GuiZeAdapter(list);
        rlData.setAdapter(guiZeAdapter);
        // The rules load independently of the seller and of payment.
        getGuiZe();

        sellerId = getIntent().getStringExtra("sellerId");
        // Without the extra, the scan panel stays until a scan result arrives.
        if (!TextUtils.isEmpty(sellerId)) {
            loadSeller();
        }
    }

    @OnClick({R.id.layScan, R.id.btnPay, R.id.layAliPay, R.id.layWeiChart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layScan:
                try {
                    // Uses the generic ZXing scan action; if no app handles it, a toast is shown
                    // instead of letting ActivityNotFoundException propagate.
                    startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_SCAN);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast("未找到扫码应用");
                }
                break;
            case R.id.btnPay:
                // Only an empty amount is blocked here; otherwise the trimmed text is sent as it
                // is, e.g. " 12.5 " goes out as "12.5".
                if (TextUtils.isEmpty(etRmb.getText().toString().trim())) {
                    showPromptDialog("请输入付款金额！", null, null);
                } else {
                    getCreateOrder();
                }
                break;
            case R.id.layAliPay:
                selectPayType("1");
                break;
            case R.id.layWeiChart:
                selectPayType("2");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            // The scanned text is used directly as the seller id, and then the seller and the
            // coupon are both reloaded.
            sellerId = data.getStringExtra("SCAN_RESULT");
            loadSeller();
        }
    }

    private void selectPayType(String type) {
        // Anything other than "1" becomes "2", so a null or unknown server value selects WeChat
        // and payType always holds one of the two codes.
        payType = "1".equals(type) ? "1" : "2";
        imgAliPay.setImageResource("1".equals(payType) ? R.drawable.cash_select : R.drawable.cash_not_select);
        imgWeChat.setImageResource("1".equals(payType) ? R.drawable.cash_not_select : R.drawable.cash_select);
    }

    private void loadSeller() {
        // Two independent requests with no order between them; only the seller request shows the
        // loading dialog.
        getFindSeller();
        getFindCoupon();
    }

    private Map<String, String> params() {
        Map<String, String> paramsMap = new HashMap<>();
        // Builds a fresh map for each request; a token that was never saved is sent as an empty
        // string.
        paramsMap.put("token", SpUtils.getString(this, "token", ""));
        return paramsMap;
    }

    /**
     * 请求失败的统一处理："200" 重新登录，其它提示重试
     */
    private void onRequestFailure(Object response) {
        // Closes the loading dialog first, so it does not stay up after a failure.
        hideLoadDialog();
        ErrorResponse error = (ErrorResponse) response;
        Log.e(TAG, "请求失败：error = " + error.getCode());
        if ("200".equals(error.getCode())) {
            Intent intent = new Intent(AcPay.this, AcLogin.class);
            // NEW_TASK together with CLEAR_TASK empties the current task, so pressing back on the
            // login screen does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            showPromptDialog("请求失败，请稍后重试！", null, null);
        }
    }

    private void getFindSeller() {
        Map<String, String> paramsMap = params();
        paramsMap.put("sellerId", sellerId);
        showLoadDialog();
        HttpRequestUtils.postForm(BASE_URL + "findSeller", paramsMap, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideLoadDialog();
                FindSellerResponse sellerResponse = (FindSellerResponse) response;
                SellerBean info = sellerResponse.getData().getInfo();
                tvName.setText(info.getName());
                // The scan panel is swapped for the pay panel only after the seller has loaded.
                layCanScan.setVisibility(View.GONE);
                layCanPay.setVisibility(View.VISIBLE);
                // 与首页一致，折扣乘 10 保留一位小数显示，0.85 显示为 "8.5"，0.92 显示为 "9.2"
                tvGiveHow.setText(String.valueOf(Math.round(info.getDiscount() * 100) / 10.0));
                Glide.with(AcPay.this).load(info.getPhotoAppend()).into(imgHead);
                // The seller response chooses the initial payment type; the user can still change
                // it with the two option rows.
                selectPayType(sellerResponse.getData().getPayType());
            }

            @Override
            public void onFailure(Object response) {
                onRequestFailure(response);
            }
        }, FindSellerResponse.class);
    }

    private void getFindCoupon() {
        Map<String, String> paramsMap = params();
        paramsMap.put("sellerId", sellerId);
        HttpRequestUtils.postForm(BASE_URL + "findCoupon", paramsMap, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                String money = ((FindCouponResponse) response).getData().getMoney();
                // An empty amount hides the coupon text and shows the no-coupon row; otherwise the
                // amount is shown as received.
                if (TextUtils.isEmpty(money)) {
                    tvRedPacket.setVisibility(View.GONE);
                    layRedenvelopeNo.setVisibility(View.VISIBLE);
                } else {
                    tvRedPacket.setText(money);
                }
            }

            @Override
            public void onFailure(Object response) {
                onRequestFailure(response);
            }
        }, FindCouponResponse.class);
    }

    private void getCreateOrder() {
        Map<String, String> paramsMap = params();
        paramsMap.put("sellerId", sellerId);
        // Sends the amount as typed, together with the seller and the payType selected at that
        // moment.
        paramsMap.put("money", etRmb.getText().toString().trim());
        paramsMap.put("payType", payType);
        showLoadDialog();
        HttpRequestUtils.postForm(BASE_URL + "createOrder", paramsMap, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideLoadDialog();
                CreateCodeOrderBean data = ((CreateCodeOrderResponese) response).getData();
                // State "1" means an order was created; its prepayid is kept in orderId and, for
                // Alipay, also passed as the whole order string.
                if ("1".equals(data.getState())) {
                    orderId = data.getInfo().getPrepayid();
                    if ("1".equals(payType)) {
                        aliPay(orderId);
                    } else {
                        weiChatPay(data.getInfo());
                    }
                } else {
                    showPromptDialog("订单生成失败，请重新申请订单！", null, null);
                }
            }

            @Override
            public void onFailure(Object response) {
                onRequestFailure(response);
            }
        }, CreateCodeOrderResponese.class);
    }

    private void aliPay(final String orderInfo) {
        // The pay task runs on its own thread and posts the result map back through mHandler,
        // where the outcome is handled on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(AcPay.this).payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    private void weiChatPay(CreateCodeOrderBean.InfoBean info) {
        // Every field of the request is copied from the order info the server returned, including
        // the sign, and the app id is registered before the request is sent. The result arrives
        // through the broadcast receiver set up in onCreate, not here.
        WxApi api = WxApiFactory.create(this, info.getAppid(), false);
        api.registerApp(info.getAppid());
        WeChatPayRequest request = new WeChatPayRequest();
        request.appId = info.getAppid();
        request.partnerId = info.getPartnerid();
        request.prepayId = info.getPrepayid();
        request.nonceStr = info.getNoncestr();
        request.timeStamp = info.getTimestamp();
        request.packageValue = info.getPackageX();
        request.sign = info.getSign();
        api.sendReq(request);
    }

    private void getFindTrans() {
        Map<String, String> paramsMap = params();
        // orderId comes from the last createOrder, so this query reports that order.
        paramsMap.put("orderId", orderId);
        showLoadDialog();
        HttpRequestUtils.postForm(BASE_URL + "findTrans", paramsMap, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideLoadDialog();
                FindTransBean trans = ((FindTransResponse) response).getData();
                tvMoney.setText(trans.getMoney());
                // Only "1" shows Alipay; any other type shows WeChat.
                tvType.setText("1".equals(trans.getPayType()) ? "支付宝" : "微信");
                tvPerson.setText(trans.getSellerName());
                tvRefreshTime.setText(trans.getCreateDate());
                tvCanUse.setText(trans.getRebate());
                tvDate.setText(DateUtils.formatToDay(trans.getCreateDate()));
                // Hides the pay panel and shows the result panel; nothing in this activity
                // switches back.
                layCanPay.setVisibility(View.GONE);
                layPaySuccess.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Object response) {
                onRequestFailure(response);
            }
        }, FindTransResponse.class);
    }

    private void getGuiZe() {
        // 付款规则：JSON 数组，每项含 "no" 与 "text"
        HttpRequestUtils.postRequest("https://api.example/pay_consumer.json", new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // postRequest was given no response class, so the raw body is parsed as a JSON
                    // array, and each element is then parsed again as an object.
                    JSONArray array = new JSONArray(response.toString());
                    for (int i = 0; i < array.length(); i++) {
                        GetJsonItem item = new GetJsonItem();
                        JSONObject object = new JSONObject(array.get(i).toString());
                        // get(...).toString() turns numbers into text as well, e.g. 1 becomes "1".
                        // A missing key throws JSONException, which ends the loop before
                        // setNewData is reached.
                        item.setNo(object.get("no").toString());
                        item.setText(object.get("text").toString());
                        list.add(item);
                    }
                    // Passes the same list the adapter was built with, now filled.
                    guiZeAdapter.setNewData(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object response) {
                // A rules failure only logs and prompts; unlike the other requests, a "200" code
                // here does not lead to login.
                Log.e(TAG, "请求失败：error = " + ((ErrorResponse) response).getCode());
                showPromptDialog("请求失败，请稍后重试！", null, null);
            }
        }, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not stay registered after
        // the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }
}
