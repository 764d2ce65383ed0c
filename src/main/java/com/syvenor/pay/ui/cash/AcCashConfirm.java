/*
 * Withdrawal form. onCreate binds views, restricts the amount field and fires two requests: one
 * loads rule items into the RecyclerView, the other loads the withdrawable balance and the bound
 * payout accounts. The fields bindNum and bind hold what getCashin last returned and gate both
 * taps. The type row opens a dialog whose values are posted by bindNum(...), and the cash button
 * submits getCreateCashin only when an account is bound and the amount is within the shown
 * balance. A successful bind or withdrawal calls getCashin again so the balance and account
 * refresh.
 */
package com.syvenor.pay.ui.cash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.BindBean;
import com.syvenor.pay.model.response.CashinResponse;
import com.syvenor.pay.model.response.GetJsonItem;
import com.syvenor.pay.model.response.SubmitResponse;
import com.syvenor.pay.ui.adapter.GuiZeAdapter;
import com.syvenor.pay.ui.base.BaseActivity;
import com.syvenor.pay.ui.myview.CustomTitleBar;
import com.syvenor.pay.ui.myview.promptDialog.BindDialogFragment;
import com.syvenor.pay.ui.splash_and_login.AcLogin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DecimalInputUtils;
import unnamed.ErrorResponse;
import unnamed.HttpRequestUtils;
import unnamed.ResultCallback;
import unnamed.SpUtils;

public class AcCashConfirm extends BaseActivity {
    private static final String TAG = AcCashConfirm.class.getSimpleName();

    @BindView(R.id.cTitle)
    CustomTitleBar cTitle;
    @BindView(R.id.imgType)
    ImageView imgType;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.btnCash)
    TextView btnCash;
    @BindView(R.id.layType)
    LinearLayout layType;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.rlData)
    RecyclerView rlData;

    /**
     * The adapter is built on this same list instance, and getGuiZe appends parsed items to it
     * before handing it to setNewData.
     */
    private List<GetJsonItem> list = new ArrayList<>();
    private GuiZeAdapter guiZeAdapter;
    /**
     * Set by showBindDialog and dismissed in bindNum's success callback, so it refers to the most
     * recently opened bind dialog.
     */
    private BindDialogFragment mDialog;
    /**
     * Null until getCashin succeeds, then replaced by the server's binding list on every success;
     * only element 0 is ever used.
     */
    private List<BindBean> bindNum;
    /**
     * Starts as an empty bean so a dialog opened before getCashin returns still receives a
     * non-null BindBean; becomes bindNum.get(0) once an account exists.
     */
    private BindBean bind = new BindBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_cash_confirm);
        ButterKnife.bind(this);
        setStatusBarColor(false, R.color.colorWhite);
        cTitle.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AcCashConfirm.this, AcCashDetail.class));
            }
        });

        // The amount is later posted as this field's trimmed text with no further formatting, so
        // input shaping happens only here.
        DecimalInputUtils.limitTwoDecimals(etMoney);

        rlData.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the requests start so their callbacks have a target to
        // update.
        guiZeAdapter = new GuiZeAdapter(list);
        rlData.setAdapter(guiZeAdapter);
        getGuiZe();
        getCashin();
    }

    @OnClick({R.id.layType, R.id.btnCash})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layType:
                // The current bind is passed so the dialog can show the existing account; the
                // dialog's type, name and account go straight to bindNum(...).
                showBindDialog(bind, new BindDialogFragment.PromptBtnListener() {
                    @Override
                    public void onClick(String type, String name, String account) {
                        bindNum(type, name, account);
                    }
                });
                break;
            case R.id.btnCash:
                // bindNum is null before getCashin succeeds and empty when nothing is bound; both
                // cases ask the user to bind first.
                if (bindNum != null && bindNum.size() > 0) {
                    try {
                        // Both texts are parsed as doubles, with tvMoney holding the two-decimal
                        // balance set by getCashin. Example: with a balance of 50.00, an input of
                        // 50 passes and 50.01 is refused. Empty or non-numeric input throws
                        // NumberFormatException, which is caught below.
                        if (Double.valueOf(etMoney.getText().toString().trim()) <= Double.valueOf(tvMoney.getText().toString().trim()))
                            getCreateCashin();
                        else showPromptDialog("可提现金额不能超过最大金额！", null, null);
                    } catch (NumberFormatException e) {
                        showPromptDialog("请输入提现金额！", null, null);
                    }
                } else {
                    showPromptDialog("请先绑定账号！", null, null);
                }
                break;
        }
    }

    /**
     * Posts without parameters and with a null response class, then treats response.toString() as
     * a JSON array of objects that carry "no" and "text".
     */
    private void getGuiZe() {
        showLoadDialog();
        HttpRequestUtils.postRequest("https://api.example/cashin_consumer.json",
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        hideLoadDialog();
                        try {
                            JSONArray array = new JSONArray(response.toString());
                            for (int i = 0; i < array.length(); i++) {
                                GetJsonItem item = new GetJsonItem();
                                // Each element is re-read from its string form before the two keys
                                // are copied into a GetJsonItem.
                                JSONObject object = new JSONObject(array.get(i).toString());
                                item.setNo(object.get("no").toString());
                                item.setText(object.get("text").toString());
                                list.add(item);
                            }
                            guiZeAdapter.setNewData(list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Object response) {
                        hideLoadDialog();
                        // The failure payload is cast to ErrorResponse, so the callback expects
                        // that type for every failure.
                        ErrorResponse error = (ErrorResponse) response;
                        Log.e(TAG, "请求失败：error = " + error.getCode());
                        showPromptDialog("请求失败，请稍后重试！", null, null);
                    }
                }, null);
    }

    /**
     * Sends the stored token, or an empty string if none is saved. On success it sets the balance
     * text and the binding state that onClick checks for the cash button.
     */
    private void getCashin() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", SpUtils.getString(this, "token", ""));
        showLoadDialog();
        HttpRequestUtils.postForm("https://api.example/api/yue/v1/consumer/cashin", paramsMap,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        hideLoadDialog();
                        CashinResponse cashinResponse = (CashinResponse) response;
                        // With money as a double, adding 0.0001 before rounding to two places
                        // lifts values stored just under a half-cent. Example: 12.345 is held as
                        // 12.34499…, becomes about 12.3451 and shows 12.35 instead of 12.34.
                        // Half-even rounding then applies to the lifted value.
                        tvMoney.setText(String.valueOf(new BigDecimal(cashinResponse.getData().getMoney() + 0.0001).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                        bindNum = cashinResponse.getData().getBinding();
                        if (bindNum != null && bindNum.size() > 0) {
                            imgType.setVisibility(View.VISIBLE);
                            bind = bindNum.get(0);
                            // Type "1" shows R.drawable.alipay with its label; any other value,
                            // including null, falls to R.drawable.wechat.
                            if ("1".equals(bind.getCashinType())) {
                                imgType.setImageResource(R.drawable.alipay);
                                tvType.setText("支付宝");
                            } else {
                                imgType.setImageResource(R.drawable.wechat);
                                tvType.setText("微信");
                            }
                            // The cash button is enabled only while at least one binding exists.
                            btnCash.setEnabled(true);
                        } else {
                            // INVISIBLE keeps the icon's space, so the prompt text does not shift
                            // the row.
                            imgType.setVisibility(View.INVISIBLE);
                            tvType.setText("还未绑定提现账号，前往绑定！");
                            btnCash.setEnabled(false);
                        }
                    }

                    @Override
                    public void onFailure(Object response) {
                        hideLoadDialog();
                        ErrorResponse error = (ErrorResponse) response;
                        Log.e(TAG, "请求失败：error = " + error.getCode());
                        // Error code "200" is treated as a signal to log in again; any other code
                        // just shows a retry prompt.
                        if ("200".equals(error.getCode())) {
                            Intent intent = new Intent(AcCashConfirm.this, AcLogin.class);
                            // NEW_TASK together with CLEAR_TASK clears the current task, so Back
                            // from the login screen cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            showPromptDialog("请求失败，请稍后重试！", null, null);
                        }
                    }
                }, CashinResponse.class);
    }

    /**
     * Precondition: bindNum is non-empty, which onClick checks first. Posts the first bound
     * account's id and the typed amount.
     */
    private void getCreateCashin() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", SpUtils.getString(this, "token", ""));
        paramsMap.put("bindingId", bindNum.get(0).getAccountId());
        paramsMap.put("money", etMoney.getText().toString().trim());
        showLoadDialog();
        HttpRequestUtils.postForm("https://api.example/api/yue/v1/consumer/createCashin", paramsMap,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        hideLoadDialog();
                        SubmitResponse submitResponse = (SubmitResponse) response;
                        // Only state "1" counts as accepted. The balance is reloaded, the field is
                        // cleared and a confirmation is shown; any other state leaves the input in
                        // place for another try.
                        if ("1".equals(submitResponse.getData().getState())) {
                            getCashin();
                            etMoney.setText("");
                            showPromptDialog("提现申请已发送！", null, null);
                        } else {
                            showPromptDialog("提现申请发送失败！", null, null);
                        }
                    }

                    @Override
                    public void onFailure(Object response) {
                        hideLoadDialog();
                        ErrorResponse error = (ErrorResponse) response;
                        Log.e(TAG, "请求失败：error = " + error.getCode());
                        if ("200".equals(error.getCode())) {
                            Intent intent = new Intent(AcCashConfirm.this, AcLogin.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            showPromptDialog("请求失败，请稍后重试！", null, null);
                        }
                    }
                }, SubmitResponse.class);
    }

    /**
     * Posts the dialog's values. On state "1" it calls getCashin, which replaces bindNum and bind
     * and re-enables the cash button, then dismisses mDialog. On any other state this method
     * leaves the dialog open.
     */
    private void bindNum(String type, String name, String account) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", SpUtils.getString(this, "token", ""));
        paramsMap.put("type", type);
        paramsMap.put("account", account);
        paramsMap.put("name", name);
        showLoadDialog();
        HttpRequestUtils.postForm("https://api.example/api/yue/v1/consumer/createBinding", paramsMap,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        hideLoadDialog();
                        SubmitResponse submitResponse = (SubmitResponse) response;
                        if ("1".equals(submitResponse.getData().getState())) {
                            showPromptDialog("绑定成功！", null, null);
                            getCashin();
                            mDialog.dismiss();
                        } else {
                            showPromptDialog("绑定失败！", null, null);
                        }
                    }

                    @Override
                    public void onFailure(Object response) {
                        hideLoadDialog();
                        ErrorResponse error = (ErrorResponse) response;
                        Log.e(TAG, "请求失败：error = " + error.getCode());
                        if ("200".equals(error.getCode())) {
                            Intent intent = new Intent(AcCashConfirm.this, AcLogin.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            showPromptDialog("请求失败，请稍后重试！", null, null);
                        }
                    }
                }, SubmitResponse.class);
    }

    /**
     * Creates a fresh dialog that cannot be cancelled on each call and stores it in mDialog. The
     * listener is attached after show(), and only when a fragment manager is available.
     */
    protected void showBindDialog(BindBean bind, BindDialogFragment.PromptBtnListener promptBtnListener) {
        mDialog = new BindDialogFragment(bind);
        mDialog.setCancelable(false);
        if (getSupportFragmentManager() != null) {
            getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            mDialog.show(getSupportFragmentManager());
            mDialog.setPromptBtnListener(promptBtnListener);
        }
    }
}
