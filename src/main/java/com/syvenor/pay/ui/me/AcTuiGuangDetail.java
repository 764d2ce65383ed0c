/*
 * Shows the promotion commission details: a paged list of commission records and the total share
 * money rounded to two decimals. Every onResume triggers an automatic refresh, which resets pageNo
 * to 1 and clears the list. After that, pull-up loads fetch later pages from the commissionList
 * endpoint. Each reply appends its records to list, which the adapter shares, and it decides from
 * the server's count and page size whether another page exists.
 */
package com.syvenor.pay.ui.me;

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
import com.syvenor.pay.model.bean.CommissionItemBean;
import com.syvenor.pay.model.response.CommissionListResponse;
import com.syvenor.pay.ui.base.BaseActivity;
import com.syvenor.pay.ui.cash.adapter.IncomeAndExpensesFragmentAdapter;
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
import unnamed.ResultCallback;
import unnamed.HttpRequestUtils;
import unnamed.SpUtils;

//推广明细
public class AcTuiGuangDetail extends BaseActivity {
    private static final String TAG = "AcTuiGuangDetail";
    @BindView(R.id.cTitle)
    CustomTitleBar cTitle;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.rlData)
    CustomRecyclerView rlData;
    @BindView(R.id.layRefresh)
    CustomRefreshLayout layRefresh;

    private IncomeAndExpensesFragmentAdapter adapter;
    private List<CommissionItemBean> list = new ArrayList<>();
    /**
     * Holds the page number the next request will ask for. A refresh resets it to 1, and each
     * successful reply sets it from the server and then moves it on by one while more pages
     * remain.
     */
    private int pageNo = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_tui_guang_detail);
        ButterKnife.bind(this);

        setStatusBarColor(false, R.color.colorWhite);

        cTitle.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null);

        initRefresh();

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume keeps the list and total current after coming back from
        // another screen. The refresh listener also clears the old rows first.
        layRefresh.autoRefresh();
    }

    private void initView() {
        rlData.setLayoutManager(new LinearLayoutManager(this));
        rlData.addItemDecoration1dp(this);
        // The adapter is given the same list object that requests append to, so the rows it shows
        // follow list.
        adapter = new IncomeAndExpensesFragmentAdapter(list);
        rlData.setAdapter(adapter);
    }

    //佣金明细
    private void getCommissionList() {
        // The token and the page to fetch are sent as form fields. The token is read again on
        // every call, so a new login takes effect on the next load.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", SpUtils.getString(this, "token", ""));
        paramMap.put("pageNo", String.valueOf(pageNo));
        HttpRequestUtils.postForm("https://pay.example/api/yue/v1/consumer/commissionList", paramMap, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // Both refresh and load-more indicators are finished here, because the same method
                // serves pull-down refresh and pull-up load.
                layRefresh.finishRefresh();
                layRefresh.finishLoadMore();
                CommissionListResponse commissionListResponse = (CommissionListResponse) response;
                // Rows are appended rather than replaced, so the old rows vanish only because
                // onRefresh clears list before the first page.
                list.addAll(commissionListResponse.getData().getPage().getList());
                pageNo = commissionListResponse.getData().getPage().getPageNo();
                //判断页码是否已到最后一页
                int sum = commissionListResponse.getData().getPage().getCount(); //总条数
                int maxResults = commissionListResponse.getData().getPage().getMaxResults(); //每页条数
                // Finds the last page from the total count and page size. With 25 rows and 10 per
                // page, 25 % 10 is 5, so the last page is 25/10 + 1 = 3, and a reply for page 2
                // moves pageNo to 3. With 20 rows the last page is 20/10 = 2. Reaching it turns
                // off further loading. A count of 0 leaves pageNo at 1 and marks no more data.
                if (sum % maxResults > 0) { //总条数不可整除
                    if (pageNo < sum / maxResults + 1) { //判断是否还有下一页
                        pageNo++;
                    } else {
                        layRefresh.setNoMoreData(true);
                    }
                } else {
                    if (pageNo < (sum / maxResults)) {
                        pageNo++;
                    } else {
                        layRefresh.setNoMoreData(true);
                    }
                }

                // Pushes the whole accumulated list back to the adapter. The total then has 0.0001
                // added before rounding to two places half-even, which lifts values sitting just
                // under a half cent; for example 2.345 becomes 2.3451 and shows as 2.35.
                adapter.setNewData(list);

                //总提成，保留两位小数
                tvMoney.setText(String.valueOf(
                        new BigDecimal(commissionListResponse.getData().getShareMoney() + 0.0001).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
            }

            @Override
            public void onFailure(Object error) {
                layRefresh.finishRefresh();
                layRefresh.finishLoadMore();
                ErrorResponse errorResponse = (ErrorResponse) error;
                Log.e(TAG, "请求失败：error = " + errorResponse.getCode());
                // As on the promotion screen, error code "200" sends the user to login in a
                // cleared task, and any other error shows a retry prompt.
                if ("200".equals(errorResponse.getCode())) {
                    Intent intent = new Intent(AcTuiGuangDetail.this, AcLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    showPromptDialog("请求失败，请稍后重试！", null, null);
                }
            }
        }, CommissionListResponse.class);
    }

    //************************* 刷新层 *************************

    private void initRefresh() {
        // Blocks touches on the list while a refresh is running, because list is cleared at
        // refresh start and its rows are not valid until the reply arrives.
        layRefresh.setDisableContentWhenRefresh(true);
        layRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d(TAG, "*********下拉刷新！***********");
                // Re-enables load-more, which an earlier reply may have turned off on the last
                // page, before starting again from page 1.
                layRefresh.setNoMoreData(false); //设置为可上拉加载
                pageNo = 1;
                list.clear();
                getCommissionList();
            }
        });
        layRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                Log.d(TAG, "************上拉加载！************");
                // Uses the pageNo that the last reply already moved forward, so no increment is
                // needed here.
                getCommissionList();
            }
        });
    }
}
