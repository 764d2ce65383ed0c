/*
 * Shows an About screen: it fills in the app version and loads its text blocks from a server.
 * onCreate sets the layout before binding, then calls getGuiZe, which posts a request while a load
 * dialog is shown. On success, the JSON array reply is scanned, and each entry whose "no" key
 * matches one of five known labels fills the matching TextView. On failure, the dialog is hidden
 * and a retry prompt is shown.
 */
package com.syvenor.pay.ui.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvenor.pay.R;
import com.syvenor.pay.ui.base.BaseActivity;
import com.syvenor.pay.ui.myview.CustomTitleBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ErrorResponse;
import unnamed.HttpRequestUtils;
import unnamed.ResultCallback;

/**
 * 关于我们  页面
 */

public class AcAboutUs extends BaseActivity {

    private static final String TAG = AcAboutUs.class.getSimpleName();

    /**
     * 头部
     */
    @BindView(R.id.cTitle)
    CustomTitleBar cTitle;
    /**
     * 版本号
     */
    @BindView(R.id.tvVisionCode)
    TextView tvVisionCode;
    /**
     * 内容一
     */
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    /**
     * 内容二
     */
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    /**
     * 内容3
     */
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    /**
     * 内容4
     */
    @BindView(R.id.tvContent4)
    TextView tvContent4;
    /**
     * 电话
     */
    @BindView(R.id.tel)
    TextView tel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks the views up in it.
        setContentView(R.layout.ac_about_us);
        ButterKnife.bind(this);

        setStatusBarColor(false, R.color.colorWhite);
        // The first listener routes the title bar tap to onBackPressed; null is passed as the
        // second listener.
        cTitle.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AcAboutUs.this.onBackPressed();
            }
        }, null);
        // For example, a version name of 1.2.0 is shown as "V 1.2.0".
        tvVisionCode.setText("V " + AppUtils.getVersionName(this));
        getGuiZe();
    }

    /**
     * The load dialog shown here is hidden on both the success path and the failure path.
     */
    private void getGuiZe() {
        showLoadDialog();
        HttpRequestUtils.postRequest("https://server.example/about.json", new ResultCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Object o) {
                hideLoadDialog();

                try {
                    // The reply is converted to text and parsed as a JSON array; if that fails,
                    // the JSONException skips every update, prints only a stack trace and leaves
                    // the views unchanged.
                    JSONArray jsonArray = new JSONArray(o.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // JSONObject.get throws when "no" or "text" is missing, which ends the
                        // loop, so entries after a malformed one are not applied.
                        JSONObject json = new JSONObject(jsonArray.get(i).toString());
                        // Unknown "no" values are ignored; if a label appears twice, the later
                        // entry's text overwrites the earlier one.
                        if ("content1".equals(json.get("no").toString())) {
                            tvContent1.setText(json.get("text").toString());
                        } else if ("content2".equals(json.get("no").toString())) {
                            tvContent2.setText(json.get("text").toString());
                        } else if ("content3".equals(json.get("no").toString())) {
                            tvContent3.setText(json.get("text").toString());
                        } else if ("content4".equals(json.get("no").toString())) {
                            tvContent4.setText(json.get("text").toString());
                        } else if ("tel".equals(json.get("no").toString())) {
                            tel.setText(json.get("text").toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Object o) {
                hideLoadDialog();
                // The failure payload is cast to ErrorResponse; its code is only logged, and the
                // user sees a generic retry prompt.
                ErrorResponse error = (ErrorResponse) o;
                Log.e(TAG, "请求失败：error = " + error.getCode());
                showPromptDialog("请求失败，请稍后重试！", null, null);
            }
        }, null);

    }
}
