/*
 * Paged withdrawal history. Each onResume triggers autoRefresh, whose refresh listener resets
 * pageNo to 1, clears list and calls getFindCashin; load-more calls it with whatever pageNo holds.
 * Each response appends its page to list, updates pageNo from the server's paging numbers and sets
 * the withdrawn and pending totals. list, pageNo and the layout's no-more-data flag are shared by
 * the two listeners and the callback.
 */
package com.syvenor.pay.ui.cash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.CashDetailItemBean;
import com.syvenor.pay.model.response.FindCashinResponse;
import com.syvenor.pay.ui.base.BaseActivity;
import com.syvenor.pay.ui.cash.adapter.CashDetailAdapter;
import com.syvenor.pay.ui.myview.CustomRecyclerView;
import com.syvenor.pay.ui.myview.CustomRefreshLayout;
import com.syvenor.pay.ui.myview.CustomTitleBar;
import com.syvenor.pay.ui.splash_and_login.AcLogin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorResponse;
import unnamed.HttpRequestUtils;
import unnamed.ResultCallback;
import unnamed.SpUtils;

public class AcCashDetail extends BaseActivity {
    private static final String TAG = AcCashDetail.class.getSimpleName();

    @BindView(R.id.cTitle)
    CustomTitleBar cTitle;
    @BindView(R.id.tvCashed)
    TextView tvCashed;
    @BindView(R.id.tvCashing)
    TextView tvCashing;
    @BindView(R.id.rlData)
    CustomRecyclerView rlData;
    @BindView(R.id.layRefresh)
    CustomRefreshLayout layRefresh;

    /**
     * Holds every page loaded since the last refresh; only the refresh listener clears it.
     */
    private List<CashDetailItemBean> list = new ArrayList<>();
    private CashDetailAdapter cashDetailAdapter;
    /**
     * 1-based number of the page to request next, overwritten from the server's page number on
     * each success.
     */
    private int pageNo = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_cash_detail);
        ButterKnife.bind(this);
        setStatusBarColor(false, R.color.colorWhite);
        cTitle.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null);
        initView();
        initRefresh();
    }

    private void initView() {
        rlData.setLayoutManager(new LinearLayoutManager(this));
        rlData.addItemDecoration1dp(this);
        cashDetailAdapter = new CashDetailAdapter(list);
        rlData.setAdapter(cashDetailAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from another screen reloads from page 1 through the refresh listener.
        layRefresh.autoRefresh();
    }

    private void getFindCashin() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", SpUtils.getString(this, "token", ""));
        paramsMap.put("pageNo", String.valueOf(pageNo));
        // Shows no load dialog; instead, both callbacks end the refresh and load-more animations.
        HttpRequestUtils.postForm("https://api.example/api/yue/v1/consumer/findCashin",
                paramsMap, new ResultCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Object response) {
                        layRefresh.finishRefresh();
                        layRefresh.finishLoadMore();
                        FindCashinResponse cashinResponse = (FindCashinResponse) response;
                        list.addAll(cashinResponse.getData().getPage().getList());

                        // advance to the next page while pages remain, otherwise stop loading more
                        pageNo = cashinResponse.getData().getPage().getPageNo();
                        // Total pages are count/maxResults rounded up. Example: count 25 with
                        // maxResults 10 leaves a remainder of 5, so there are 3 pages; a reply for
                        // page 2 sets pageNo to 3, and the reply for page 3 sets no-more-data.
                        // count 20 gives exactly 2 pages. A maxResults of 0 makes the modulo throw
                        // ArithmeticException.
                        int count = cashinResponse.getData().getPage().getCount();
                        int maxResults = cashinResponse.getData().getPage().getMaxResults();
                        if (count % maxResults > 0) {
                            if (pageNo < count / maxResults + 1) pageNo++;
                            else layRefresh.setNoMoreData(true);
                        } else {
                            if (pageNo < count / maxResults) pageNo++;
                            else layRefresh.setNoMoreData(true);
                        }

                        cashDetailAdapter.setNewData(list);
                        // The absolute value is lifted by 0.0001 and then truncated to two places.
                        // For example, -3.456 becomes 3.4561 and shows 3.45, while 3.45 stored as
                        // 3.4499… shows 3.45 rather than 3.44.
                        tvCashed.setText(new BigDecimal(Math.abs(cashinResponse.getData().getTxdMoney()) + 0.0001).setScale(2, BigDecimal.ROUND_DOWN) + "");
                        tvCashing.setText(new BigDecimal(Math.abs(cashinResponse.getData().getTxingMoney()) + 0.0001).setScale(2, BigDecimal.ROUND_DOWN) + "");
                    }

                    @Override
                    public void onFailure(Object response) {
                        layRefresh.finishRefresh();
                        layRefresh.finishLoadMore();
                        ErrorResponse error = (ErrorResponse) response;
                        Log.e(TAG, "请求失败：error = " + error.getCode());
                        if ("200".equals(error.getCode())) {
                            Intent intent = new Intent(AcCashDetail.this, AcLogin.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            showPromptDialog("请求失败，请稍后重试！", null, null);
                        }
                    }
                }, FindCashinResponse.class);
    }

    private void initRefresh() {
        // Blocks interaction with the list while refreshing, because the refresh listener clears
        // list before the new page arrives.
        layRefresh.setDisableContentWhenRefresh(true);
        layRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.d(TAG, "*********下拉刷新！***********");
                // Turns load-more back on after the success callback switched it off at the last
                // page.
                layRefresh.setNoMoreData(false);
                pageNo = 1;
                list.clear();
                getFindCashin();
            }
        });
        layRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.d(TAG, "************上拉加载！************");
                // Uses pageNo as the last success left it, with no reset or clear, so the new page
                // is appended to list.
                getFindCashin();
            }
        });
    }
}
