/*
 * Presents a keyword search for sellers near a given location in a dialog pinned to the top of the
 * screen, and reports either a chosen seller or a close. The search button trims the keyword and
 * posts it with the stored token and the location's coordinates, and the results replace the
 * adapter's list. Tapping a row dismisses the dialog and hands that row's SellerBean to itemClick.
 * The close icon, the back key and an outside touch all end in onClick. The listener has to be set
 * first, because every one of these paths calls it without checking.
 */
package com.syvenor.pay.ui.myview.promptDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.amap.api.services.core.LatLonPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.SellerBean;
import com.syvenor.pay.model.response.SellerListResponse;
import com.syvenor.pay.ui.adapter.base.MapBaseAdapter;
import com.syvenor.pay.ui.myview.CustomMapRecyclerView;
import com.syvenor.pay.ui.splash_and_login.AcLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorResponse;
import unnamed.HttpRequestUtils;
import unnamed.ResultCallback;
import unnamed.SpUtils;
import unnamed.ToastUtils;

/**
 * 地图页搜索商家：按关键字查询 20 公里内的商家，点击结果回调 itemClick。
 */
@SuppressLint("ValidFragment")
public class MapSearchDialogFragment extends DialogFragment {
    /**
     * Supplied by the caller rather than taken from the fragment; it is used for the layout
     * manager, the token lookup and starting the login screen.
     */
    private Context context;
    /**
     * May be null when no location is known yet; searches are then ignored.
     */
    private LatLonPoint latLonPoint;
    private EditText etKeyWord;
    private SellerAdapter adapter;
    private PromptBtnListener promptBtnListener;

    public MapSearchDialogFragment(Context context, LatLonPoint latLonPoint) {
        this.context = context;
        this.latLonPoint = latLonPoint;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.TOP);
        View view = inflater.inflate(R.layout.dialog_map_search, container, false);
        etKeyWord = view.findViewById(R.id.etKeyWord);
        CustomMapRecyclerView rlData = view.findViewById(R.id.rlData);
        rlData.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SellerAdapter(new ArrayList<SellerBean>());
        rlData.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                dismiss();
                // The row is read from the adapter's current data, so it is a seller from the most
                // recent successful search.
                promptBtnListener.itemClick(adapter.getData().get(position));
            }
        });
        view.findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword is still sent; trimming only removes the surrounding spaces,
                // e.g. "  tea " becomes "tea".
                getSellerList(etKeyWord.getText().toString().trim());
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                promptBtnListener.onClick(v);
            }
        });
        return view;
    }

    /**
     * 返回键或点外部关闭时同关闭按钮，让地图页恢复搜索栏。
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Passes the dialog's root view rather than a clicked button, so the listener cannot tell
        // the paths apart by view id.
        promptBtnListener.onClick(getView());
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void getSellerList(String keyWord) {
        if (latLonPoint == null) {
            return; // 还没有定位，无法按距离查询
        }
        Map<String, String> params = new HashMap<>();
        // A missing token is sent as an empty string.
        params.put("token", SpUtils.getString(context, "token", ""));
        params.put("distance", "20000");
        // Coordinates go out as Java's decimal text of each double, e.g. 31.23 becomes "31.23".
        params.put("lat", String.valueOf(latLonPoint.getLatitude()));
        params.put("lng", String.valueOf(latLonPoint.getLongitude()));
        params.put("keyWord", keyWord);
        HttpRequestUtils.postForm("https://pay-service.example/api/yue/v1/consumer/sellerList", params, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                List<SellerBean> list = ((SellerListResponse) response).getData().getList();
                // A missing list becomes an empty one, so a search with no matches clears the
                // previous results.
                adapter.setNewData(list != null ? list : new ArrayList<SellerBean>());
            }

            @Override
            public void onFailure(Object error) {
                // Error code "200" sends the user to login. NEW_TASK lets a context that is not an
                // activity start the screen, and CLEAR_TASK drops the current task so back does
                // not return here. Any other code only shows a toast.
                if ("200".equals(((ErrorResponse) error).getCode())) {
                    Intent intent = new Intent(context, AcLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast("请求失败，请稍后重试！");
                }
            }
        }, SellerListResponse.class);
    }

    public void show(FragmentManager fm) {
        fm.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void setPromptBtnListener(PromptBtnListener promptBtnListener) {
        this.promptBtnListener = promptBtnListener;
    }

    public interface PromptBtnListener {
        void onClick(View v);

        void itemClick(SellerBean item);
    }

    /**
     * 搜索结果：商家名称和所在省市区。
     */
    static class SellerAdapter extends MapBaseAdapter<SellerBean> {

        SellerAdapter(List<SellerBean> data) {
            super(R.layout.item_map_search, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SellerBean item) {
            helper.setText(R.id.tvName, item.getName());
            // The three parts are joined with no separator, e.g. "A", "B" and "C" give "ABC".
            helper.setText(R.id.tvAddress, item.getProvince() + item.getCity() + item.getCounty());
        }
    }
}
