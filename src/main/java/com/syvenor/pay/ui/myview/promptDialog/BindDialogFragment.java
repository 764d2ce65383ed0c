/*
 * A bottom-anchored dialog that binds a payout account under one of two types. Type "1"
 * (layAliPay) takes a name and an account number and reports them at once. Any other type
 * (layWeChat, set to "2") takes a name, sends an authorization request through api, and reports
 * only when a local broadcast carrying an openId arrives. The type field is the state shared by
 * the option rows, the bind button and the receiver; a list of rules fetched as JSON is shown
 * alongside through GuiZeAdapter. promptBtnListener must be set before the user binds, since both
 * report paths call it without a null check.
 */
package com.syvenor.pay.ui.myview.promptDialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.BindBean;
import com.syvenor.pay.model.response.GetJsonItem;
import com.syvenor.pay.ui.adapter.GuiZeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorResponse;
import unnamed.HttpRequestUtils;
import unnamed.ResultCallback;
import unnamed.ToastUtils;
import unnamed.WxApi;
import unnamed.WxApiFactory;
import unnamed.WxAuth;

@SuppressLint("ValidFragment")
public class BindDialogFragment extends DialogFragment {
	Unbinder unbinder;
	@BindView(R.id.imgClose)
	ImageView imgClose;
	@BindView(R.id.imgAliPay)
	ImageView imgAliPay;
	@BindView(R.id.imgWeChat)
	ImageView imgWeChat;
	@BindView(R.id.etName)
	EditText etName;
	@BindView(R.id.etNumber)
	EditText etNumber;
	@BindView(R.id.btnBind)
	TextView btnBind;
	@BindView(R.id.rlData)
	RecyclerView rlData;
	@BindView(R.id.layAliPay)
	LinearLayout layAliPay;
	@BindView(R.id.layWeChat)
	LinearLayout layWeChat;
	@BindView(R.id.layAliNum)
	LinearLayout layAliNum;
	/**
	 * Receives (type, name, accountId). For type "1", accountId is the typed number; otherwise it
	 * is the openId from the broadcast.
	 */
	private PromptBtnListener promptBtnListener;
	private GuiZeAdapter guiZeAdapter;
	private List<GetJsonItem> listJson = new ArrayList<GetJsonItem>();
	/**
	 * "1" selects the account-number form and any other value selects the second option. The row
	 * listeners only ever switch between "1" and "2".
	 */
	private String type = "1";
	private BroadcastReceiver broadcastReceiver;
	private WxApi api;
	private BindBean bind;

	/**
	 * Must run before requestWX, which uses api. onCreateView calls it before any click listener
	 * is attached.
	 */
	private void regToWx() {
		api = WxApiFactory.create(getContext(), "YOUR_WX_APP_ID", true);
		api.registerApp("YOUR_WX_APP_ID");
	}

	@SuppressLint("ValidFragment")
	public BindDialogFragment(BindBean bind) {
		// A null argument becomes an empty BindBean, so the getters used in onCreateView always
		// have an object to call.
		this.bind = bind != null ? bind : new BindBean();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		Log.d(TAG, "[onCreateView]创建弹窗方法被执行了");
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getDialog().getWindow();
		if (window != null) {
			getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			// 底部
			layoutParams.gravity = Gravity.BOTTOM;
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			window.setAttributes(layoutParams);
		}

		View view = inflater.inflate(R.layout.dialog_bind, container, false);

		unbinder = ButterKnife.bind(this, view);

		regToWx();

		imgClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		// 绑定成功显示的内容
		if (bind != null && !TextUtils.isEmpty(bind.getCashinType())) {
			type = bind.getCashinType();
		}

		Log.d(TAG, "type = " + type);

		// Under type "1", both name and account number are prefilled. The other branch hides
		// layAliNum and prefills only the name.
		if ("1".equals(type)) {
			layAliNum.setVisibility(View.VISIBLE);
			imgAliPay.setImageResource(R.drawable.cash_select);
			imgWeChat.setImageResource(R.drawable.cash_not_select);
			etName.setText(bind.getAccountName());
			etNumber.setText(bind.getAccountId());
		} else {
			layAliNum.setVisibility(View.GONE);
			imgAliPay.setImageResource(R.drawable.cash_not_select);
			imgWeChat.setImageResource(R.drawable.cash_select);
			etName.setText(bind.getAccountName());
		}

		layAliPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each row acts only when switching away from the other option, so tapping the
				// selected one changes nothing. The typed fields are left as they are.
				if (!"1".equals(type)) {
					type = "1";
					layAliNum.setVisibility(View.VISIBLE);
					imgAliPay.setImageResource(R.drawable.cash_select);
					imgWeChat.setImageResource(R.drawable.cash_not_select);
				}
			}
		});
		layWeChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("1".equals(type)) {
					type = "2";
					layAliNum.setVisibility(View.GONE);
					imgAliPay.setImageResource(R.drawable.cash_not_select);
					imgWeChat.setImageResource(R.drawable.cash_select);
				}
			}
		});
		btnBind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A name is required for both types. Type "1" also needs the number, then reports
				// and closes; the other type sends the auth request and leaves the dialog open.
				if (!TextUtils.isEmpty(etName.getText().toString().trim())) {
					if ("1".equals(type)) {
						if (!TextUtils.isEmpty(etNumber.getText().toString().trim())) {
							promptBtnListener.onClick(type, etName.getText().toString().trim(), etNumber.getText().toString().trim());
							dismiss();
						} else {
							ToastUtils.showToast("请输入支付宝账号！");
						}
					} else {
						requestWX();
					}
				} else {
					ToastUtils.showToast("请输入姓名！");
				}
			}
		});

		rlData.setLayoutManager(new LinearLayoutManager(getContext()));
		guiZeAdapter = new GuiZeAdapter(listJson);
		rlData.setAdapter(guiZeAdapter);
		getGuiZe();

		// Registered for the binding action and removed in onDestroyView. It forwards the current
		// type, the trimmed name and the openId extra, which is null if the extra is absent, and
		// does not dismiss the dialog.
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String openId = intent.getStringExtra("openId");
				promptBtnListener.onClick(type, etName.getText().toString().trim(), openId);
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.syvenor.nej.binding");
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, filter);

		return view;
	}

	/**
	 * Builds an authorization request with a fixed scope and state and hands it to api. Nothing is
	 * returned here; the only path back into this dialog is the binding broadcast.
	 */
	private void requestWX() {
		WxAuth.Req request = new WxAuth.Req();
		request.scope = "snsapi_userinfo";
		request.state = "nej_get_wechart_userinfo";
		api.sendReq(request);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Undoes ButterKnife.bind and unregisters the receiver, pairing the two registrations made
		// in onCreateView.
		unbinder.unbind();
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// Once the dialog starts, sets the window width to the display width in pixels and
			// lets the height wrap the content.
			dialog.getWindow().setLayout(displayMetrics.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	public void show(FragmentManager fm) {
		super.show(fm, getClass().getSimpleName());
	}

	public void setPromptBtnListener(PromptBtnListener promptBtnListener) {
		this.promptBtnListener = promptBtnListener;
	}

	public interface PromptBtnListener {
		void onClick(String type, String name, String accountId);
	}

	private static final String TAG = "BindDialogFragment";

	private void getGuiZe() {
		HttpRequestUtils.postRequest("https://config.example/binding_consumer.json", new ResultCallback() {
			@Override
			public void onSuccess(Object response) {
				try {
					// Each array element must be an object with "no" and "text". A missing key
					// throws JSONException, which ends the loop, leaves earlier items in listJson
					// and skips setNewData.
					JSONArray dataJsonarry = new JSONArray(response.toString());
					for (int i = 0; i < dataJsonarry.length(); i++) {
						GetJsonItem item = new GetJsonItem();
						JSONObject dataJson = new JSONObject(dataJsonarry.get(i).toString());
						item.setNo(dataJson.get("no").toString());
						item.setText(dataJson.get("text").toString());
						listJson.add(item);
					}
					guiZeAdapter.setNewData(listJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Object error) {
				ErrorResponse errorInfo = (ErrorResponse) error;
				Log.e(TAG, "请求失败：error = " + errorInfo.getMessage());
			}
		}, null);
	}
}
