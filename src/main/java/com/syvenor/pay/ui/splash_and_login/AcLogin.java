/*
 * Handles phone login. The user asks for an SMS code, then submits phone and code; on success a
 * token is stored and the user goes to invite-code entry or the home screen. Clicks arrive via
 * ButterKnife in onClick. The code button checks the phone format and calls getCode, while the
 * login button runs Saripaar validation, whose success callback calls login. Both requests use
 * HttpRequestUtils.postForm, show a loading dialog first and hide it in each callback. The
 * countdown timer is created on the first successful code request and stopped in onDestroy.
 */
package com.syvenor.pay.ui.splash_and_login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.LoginBean;
import com.syvenor.pay.model.response.GetCodeResponse;
import com.syvenor.pay.model.response.LoginResponse;
import com.syvenor.pay.ui.base.BaseActivity;
import com.syvenor.pay.ui.home.AcHome;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.HttpRequestUtils;
import unnamed.PhoneUtils;
import unnamed.ResultCallback;
import unnamed.SpUtils;
import unnamed.VerifyCodeTimer;

/**
 * 输入手机号和验证码界面
 */
public class AcLogin extends BaseActivity {

    private static final String TAG = "AcLogin";

    /**
     * Validated first and must be exactly 11 characters, so a 10-character entry fails. The rule
     * counts characters only and does not require digits.
     */
    @Order(1)
    @Length(min = 11, max = 11, message = "请输入11位手机号码！")
    @BindView(R.id.etPhone)
    EditText etPhone;

    /**
     * Exactly six characters is required; the rule itself does not check that they are digits.
     */
    @Order(2)
    @Length(min = 6, max = 6, message = "请输入6为数字验证码！")
    @BindView(R.id.etCode)
    EditText etCode;

    @BindView(R.id.btnCode)
    TextView btnCode;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.layXianYi)
    LinearLayout layXianYi;

    /**
     * Stays null until the first successful code request, and is reused after that.
     */
    private VerifyCodeTimer mTimeHandler;//获取验证码的计时器
    /**
     * Checks the annotated fields of this activity. It is built after ButterKnife.bind, so the
     * fields it reads are already set.
     */
    private Validator validator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login);
        // Must run after setContentView, or the views to bind do not exist yet.
        ButterKnife.bind(this);
        setStatusBarColor(false, R.color.colorWhite);

        // 设置验证器
        validator = new Validator(this);
        // Calling validate() from the login button is the only path to login().
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                Log.d(TAG, "验证成功");
                login();
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                Log.d(TAG, "验证失败");
                // Errors come in @Order sequence, so when both fields fail only the phone message
                // is shown. The loop stops at the first error whose view is an EditText.
                for (ValidationError error : errors) {
                    View view = error.getView();
                    String message = error.getCollatedErrorMessage(AcLogin.this);
                    // 只显示第一个输入框的错误信息
                    if (view instanceof EditText) {
                        showPromptDialog(message, "", null);
                        break;
                    }
                }
            }
        });
    }

    @OnClick({R.id.btnCode, R.id.btnLogin, R.id.layXianYi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCode:
                // 获取验证码
                if (PhoneUtils.isValidPhone(etPhone.getText().toString())) {
                    getCode();
                } else {
                    showPromptDialog("请输入正确的手机号码！", null, null);
                }
                break;

            case R.id.btnLogin:
                validator.validate();
                break;

            case R.id.layXianYi:
                // 跳转至用户协议界面
                startActivity(new Intent(this, AcXianYi.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mTimeHandler != null) {
            mTimeHandler.stop();
        }
    }

    // 获取验证码
    private void getCode() {
        Map<String, String> params = new HashMap<>();
        // The phone is trimmed for the request, unlike the text PhoneUtils checked.
        params.put("phone", etPhone.getText().toString().trim());

        showLoadDialog();
        HttpRequestUtils.postForm("https://api.example/api/yue/v1/consumer/code", params, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideLoadDialog();
                // The cast relies on GetCodeResponse.class being passed as the last argument of
                // postForm.
                GetCodeResponse codeResponse = (GetCodeResponse) response;
                //根据返回状态，进行相关不同处理
                if ("1".equals(codeResponse.getData().getState())) {
                    //点击获取验证码，进行计时
                    if (mTimeHandler == null) {
                        mTimeHandler = new VerifyCodeTimer(AcLogin.this, btnCode);
                    }
                    mTimeHandler.start();
                } else {
                    showPromptDialog(codeResponse.getData().getDesc(), null, null);
                }
            }

            @Override
            public void onFailure(Object error) {
                hideLoadDialog();
                // 获取短信验证码 失败！
                Log.e(TAG, "获取验证码失败！");
                showPromptDialog("获取验证码失败，请重新发送！", null, null);
            }
        }, GetCodeResponse.class);
    }

    // 登陆操作
    private void login() {
        // Both values are trimmed, while the validator checked their lengths on the raw field
        // text.
        Map<String, String> params = new HashMap<>();
        params.put("phone", etPhone.getText().toString().trim());
        params.put("code", etCode.getText().toString().trim());

        showLoadDialog();
        HttpRequestUtils.postForm("https://api.example/api/yue/v1/consumer/login", params, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideLoadDialog();
                LoginResponse loginResponse = (LoginResponse) response;
                LoginBean bean = loginResponse.getData();

                // 根据返回状态，进行相关不同处理
                if ("1".equals(bean.getState())) {
                    // 保存token值至本地
                    SpUtils.putString(AcLogin.this, "token", bean.getToken());
                    // 保存是否填写邀请码标记值至本地
                    SpUtils.putString(AcLogin.this, "is_invite", bean.getIsInvite());

                    // 填写邀请码界面
                    if ("0".equals(bean.getIsInvite())) {
                        startActivity(new Intent(AcLogin.this, AcPutInviteCode.class).setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                    // 主页界面
                    else if ("1".equals(bean.getIsInvite())) {
                        startActivity(new Intent(AcLogin.this, AcHome.class).setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                    // 以会员id设置推送Tag
                    Set<String> set = new HashSet<>();
                    // The member id becomes the only tag in the set, which is passed with sequence
                    // 0.
                    set.add(bean.getMemberId());
                    JPushInterface.setTags(AcLogin.this, 0, set);
                } else {
                    showPromptDialog(bean.getDesc(), null, null);
                }
            }

            @Override
            public void onFailure(Object error) {
                hideLoadDialog();
                // 登陆 失败！
                Log.e(TAG, "登录失败！");
                // The error object is ignored; the same fixed message is shown for every failure.
                showPromptDialog("登录失败！", null, null);
            }
        }, LoginResponse.class);
    }
}
