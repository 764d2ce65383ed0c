/*
 * Lets a logged-in user submit an invite code together with the token stored at login. If the
 * server accepts the code, is_invite is set to "1" locally, the home screen opens and this screen
 * finishes; otherwise a prompt is shown. A request failure with code "200" sends the user back to
 * login with a cleared task. The title bar's click listener goes back.
 */
package com.syvenor.pay.ui.splash_and_login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvenor.pay.R;
import com.syvenor.pay.model.response.InviteCodeResponse;
import com.syvenor.pay.ui.base.BaseActivity;
import com.syvenor.pay.ui.home.AcHome;
import com.syvenor.pay.ui.myview.CustomTitleBar;

import java.util.HashMap;
import java.util.Map;

import unnamed.ErrorResponse;
import unnamed.HttpRequestUtils;
import unnamed.ResultCallback;
import unnamed.SpUtils;

/**
 * 输入邀请码界面
 */
public class AcPutInviteCode extends BaseActivity {

    private static final String TAG = "AcPutInviteCode";

    @BindView(R.id.cTitle)
    CustomTitleBar cTitle;
    @BindView(R.id.etInviteCode)
    EditText etInviteCode;
    @BindView(R.id.btnNext)
    TextView btnNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_put_invite_code);
        ButterKnife.bind(this);
        setStatusBarColor(false, R.color.colorWhite);

        // Only the first listener is supplied, and it calls onBackPressed.
        cTitle.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }, null);
    }

    @OnClick(R.id.btnNext)
    public void onClick() {
        // Whitespace-only input counts as empty, so "   " shows the prompt and sends no request.
        if (!TextUtils.isEmpty(etInviteCode.getText().toString().trim())) {
            // 提交邀请码
            submitInviteCode();
        } else {
            showPromptDialog("请输入邀请码！", null, null);
        }
    }

    private void submitInviteCode() {
        Map<String, String> params = new HashMap<>();
        // If no token was stored this falls back to an empty string, and the request is still
        // sent.
        params.put("token", SpUtils.getString(this, "token", ""));
        params.put("code", etInviteCode.getText().toString().trim());

        showLoadDialog();
        HttpRequestUtils.postForm("https://api.example/api/yue/v1/consumer/inviteCode", params, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideLoadDialog();
                InviteCodeResponse inviteCodeResponse = (InviteCodeResponse) response;

                // 根据返回状态，进行相关不同处理
                if ("1".equals(inviteCodeResponse.getData().getState())) {
                    // 修改是否填写邀请码标记
                    SpUtils.putString(AcPutInviteCode.this, "is_invite", "1");
                    // 邀请码正确，跳转至主页
                    startActivity(new Intent(AcPutInviteCode.this, AcHome.class));
                    // Finishing removes this screen from the back stack. Unlike login, no
                    // task-clearing flags are used here.
                    finish();
                } else {
                    showPromptDialog("该邀请码无效，或已经被使用！", null, null);
                }
            }

            @Override
            public void onFailure(Object error) {
                hideLoadDialog();
                // The cast assumes failures arrive as ErrorResponse.
                ErrorResponse errorResponse = (ErrorResponse) error;
                Log.e(TAG, "请求失败：error = " + errorResponse.getCode());
                // 错误码为"200"时返回登录界面
                if ("200".equals(errorResponse.getCode())) {
                    Intent intent = new Intent(AcPutInviteCode.this, AcLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    showPromptDialog("请求失败，请稍后重试！", null, null);
                }
            }
        }, InviteCodeResponse.class);
    }
}
