/*
 * Shows the user's account page and routes taps to promotion, messages, about, red packet and
 * logout. User data is fetched in onResume rather than onCreate, so it refreshes each time the
 * page comes back into view. getUserInfo posts the saved token and stores the reply's data and its
 * info in two fields; bindData then writes them into the views, so it depends on both fields
 * having been set by that callback. A "message" extra on the launching intent opens the message
 * list at once.
 */
package com.syvenor.pay.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.FindMyBean;
import com.syvenor.pay.model.bean.UserBean;
import com.syvenor.pay.model.response.FindMyResponse;
import com.syvenor.pay.ui.base.BaseActivity;
import com.syvenor.pay.ui.myview.CustomTitleBar;
import com.syvenor.pay.ui.splash_and_login.AcLogin;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import unnamed.ErrorResponse;
import unnamed.HttpRequestUtils;
import unnamed.ResultCallback;
import unnamed.SpUtils;

/**
 * 用户信息  页面
 */

public class AcMe extends BaseActivity {

    private static final String TAG = AcMe.class.getSimpleName();
    /**
     * 头部
     */
    @BindView(R.id.cTitle)
    CustomTitleBar cTitle;
    /**
     * 红包数量
     */
    @BindView(R.id.tvRedPacket)
    TextView tvRedPacket;
    /**
     * 推广码
     */
    @BindView(R.id.tvTuiGuang)
    TextView tvTuiGuang;
    /**
     * 我的推广
     */
    @BindView(R.id.layTuiGuang)
    LinearLayout layTuiGuang;
    /**
     * 消息未读红点
     */
    @BindView(R.id.imgUnRead)
    ImageView imgUnRead;
    /**
     * 我的消息
     */
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    /**
     * 我的消息
     */
    @BindView(R.id.layMsg)
    LinearLayout layMsg;
    /**
     * 关于我们
     */
    @BindView(R.id.layAbout)
    LinearLayout layAbout;
    /**
     * 红包
     */
    @BindView(R.id.layRedenvelope)
    LinearLayout layRedenvelope;
    @BindView(R.id.tvLoginOut)
    TextView tvLoginOut;
    @BindView(R.id.tvUserName)
    TextView tvUserName;

    /**
     * Set only by a successful findMy reply and null until then, which is why bindData is called
     * only from that callback.
     */
    private UserBean info;
    private FindMyBean data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_me);
        ButterKnife.bind(this);
        setStatusBarColor(false, R.color.colorWhite);
        cTitle.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AcMe.this.onBackPressed();
            }
        }, null);
        // Any non-empty "message" extra opens AcMsg on top of this page; the extra's value is not
        // used beyond this check.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("message"))) {
            Intent intent = new Intent(AcMe.this, AcMsg.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means that returning from a child page such as AcMsg refreshes the
        // message count and the unread dot.
        getUserInfo();
    }

    @OnClick({R.id.layTuiGuang, R.id.layMsg, R.id.layAbout, R.id.layRedenvelope, R.id.tvLoginOut})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layTuiGuang:
                Intent intent_tuiguang = new Intent(this, AcTuiGuang.class);
                startActivity(intent_tuiguang);
                break;
            case R.id.layMsg:
                Intent intent_msg = new Intent(this, AcMsg.class);
                startActivity(intent_msg);
                break;
            case R.id.layAbout:
                Intent intent_about = new Intent(this, AcAboutUs.class);
                startActivity(intent_about);
                break;
            case R.id.layRedenvelope:
                Intent intent_red = new Intent(this, AcRedPakge.class);
                startActivity(intent_red);
                break;
            case R.id.tvLoginOut:
                // Overwrites the saved token before leaving; NEW_TASK combined with CLEAR_TASK
                // finishes the existing activities, so Back cannot return to this page.
                SpUtils.putString(AcMe.this, "token", "");
                Intent intent_login = new Intent(AcMe.this, AcLogin.class);
                intent_login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_login);
                break;
        }
    }

    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SpUtils.getString(AcMe.this, "token", ""));

        showLoadDialog();
        HttpRequestUtils.postForm("https://server.example/api/yue/v1/consumer/findMy", params, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                hideLoadDialog();
                FindMyResponse response = (FindMyResponse) o;
                // Both data and info are stored before bindData runs, because bindData reads them
                // from these fields.
                data = response.getData();
                info = data.getInfo();
                bindData();
            }

            @Override
            public void onFailure(Object o) {
                hideLoadDialog();
                ErrorResponse error = (ErrorResponse) o;
                Log.e(TAG, "请求失败：error = " + error.getCode());
                // An error code of "200" is handled as a need to log in again and restarts AcLogin
                // in a cleared task; any other code shows a retry prompt.
                if ("200".equals(error.getCode())) {
                    Intent intent = new Intent(AcMe.this, AcLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    showPromptDialog("请求失败，请稍后重试！", null, null);
                }
            }
        }, FindMyResponse.class);
    }

    @SuppressLint("SetTextI18n")
    private void bindData() {
        tvUserName.setText(info.getName());
        // 0.0001 is added before truncating to two places so that a double just below a cent is
        // not cut down: 0.29 is held as 0.28999…, but 0.29 + 0.0001 gives 0.2901, which shows as
        // ¥0.29 rather than ¥0.28.
        tvRedPacket.setText("¥" + new BigDecimal(data.getCoupon() + 0.0001d).setScale(2, BigDecimal.ROUND_DOWN));
        tvTuiGuang.setText(String.valueOf(data.getCode()));

        tvMsg.setText(String.valueOf(data.getMessage()));

        // The unread dot is hidden only when getMessage equals the string "0"; any other value
        // shows it.
        if ("0".equals(data.getMessage())) {
            imgUnRead.setVisibility(View.GONE);
        } else {
            imgUnRead.setVisibility(View.VISIBLE);
        }

    }
}
