/*
 * Charge-amount page of the income-and-expenses pager: a pull-to-refresh list of commission rows
 * with loading more turned off. Setup runs in onActivityCreated, and every onResume starts a
 * refresh. That order is safe because onActivityCreated runs before onResume, so the listener is
 * already attached when autoRefresh fires.
 */
package com.syvenor.pay.ui.cash.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.CommissionItemBean;
import com.syvenor.pay.ui.base.BaseLazyFragment;
import com.syvenor.pay.ui.cash.adapter.IncomeAndExpensesFragmentAdapter;
import com.syvenor.pay.ui.myview.CustomRecyclerView;
import com.syvenor.pay.ui.myview.CustomRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 收入金额
 */

public class IncomeAndExpensesFragment extends BaseLazyFragment {

  private final static String TAG = "IncomeAndExpensesFragment";
  /**
   * Shared with the adapter as its data source, so changes to this list are what the rows display.
   */
  private List<CommissionItemBean> list = new ArrayList<>();
  private IncomeAndExpensesFragmentAdapter adapter;

  @BindView(R.id.rlData)
  CustomRecyclerView rlData;
  @BindView(R.id.layRefresh)
  CustomRefreshLayout layRefresh;

  @Override public int getLayoutId() {
    return R.layout.fragment_income_and_expenses;
  }

  /**
   * Left empty; this page does its work in onActivityCreated and onResume instead.
   */
  @Override public void lazyLoad() {

  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The refresh layout is configured before the list is built; both must be ready before
    // onResume calls autoRefresh.
    initRefresh();
    initView();
  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every resume, including a return from another screen, and so triggers the listener
    // below each time.
    layRefresh.autoRefresh();
  }

  private void initView() {
    rlData.setLayoutManager(new LinearLayoutManager(getContext()));
    rlData.addItemDecoration1dp(mContext);
    adapter = new IncomeAndExpensesFragmentAdapter(list);
    rlData.setAdapter(adapter);
  }

  private void initRefresh() {
    layRefresh.setEnableLoadMore(false);
    // Blocks touches on the list while the refresh animation runs.
    layRefresh.setDisableContentWhenRefresh(true);
    layRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Logs the pull and schedules the end of the animation 2000 ms later; the list's contents
        // are left unchanged.
        Log.d(TAG,"*********下拉刷新！***********");

        //两秒后自动完成刷新动画
        layRefresh.finishRefresh(2000);
      }
    });
  }

}
