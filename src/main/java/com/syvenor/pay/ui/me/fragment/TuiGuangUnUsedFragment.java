/*
 * Shows a paged pull-to-refresh list of invite codes fetched with request type "0", and a tap on a
 * row opens a copy dialog for its code. onResume starts a refresh, whose listener resets paging
 * and clears the list before calling getInviteCode. Each response passes the price to the host
 * AcTuiGuang and appends rows to the list the adapter holds. It then moves pageNo on or turns off
 * load-more. A failure with code "200" sends the user to the login screen in a new task.
 */
package com.syvenor.pay.ui.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.InviteCodeItemBean;
import com.syvenor.pay.model.response.FindInviteResponse;
import com.syvenor.pay.ui.base.BaseLazyFragment;
import com.syvenor.pay.ui.me.AcTuiGuang;
import com.syvenor.pay.ui.me.adapter.TuiGuangUsedFragmentAdapter;
import com.syvenor.pay.ui.myview.CustomRecyclerView;
import com.syvenor.pay.ui.myview.CustomRefreshLayout;
import com.syvenor.pay.ui.myview.promptDialog.CopyCodeDialogFragment;
import com.syvenor.pay.ui.splash_and_login.AcLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorResponse;
import unnamed.HttpRequestUtils;
import unnamed.ResultCallback;
import unnamed.SpUtils;

public class TuiGuangUnUsedFragment extends BaseLazyFragment {

    @BindView(R.id.rlData)
    CustomRecyclerView rlData;
    @BindView(R.id.layRefresh)
    CustomRefreshLayout layRefresh;

    private static final String TAG = TuiGuangUnUsedFragment.class.getSimpleName();
    /**
     * The adapter is built on this list, and setNewData hands the same list back, so clear and
     * addAll change what the adapter shows.
     */
    private List<InviteCodeItemBean> list = new ArrayList<>();
    /**
     * Holds the page to request next: 1 after a refresh, then the server's page number plus one.
     */
    private int pageNo = 1;
    private TuiGuangUsedFragmentAdapter adapter;
    /**
     * Set in onActivityCreated; the cast requires the host activity to be AcTuiGuang.
     */
    private AcTuiGuang mActivity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tuiguang;
    }

    /**
     * Kept empty because loading runs from onResume through autoRefresh.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = (AcTuiGuang) getActivity();
        // Both run before onResume, so the adapter exists by the time a response calls setNewData.
        initRefresh();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires onRefresh on every resume, so the list reloads from page 1 each time.
        layRefresh.autoRefresh();
    }

    private void initView() {
        rlData.setLayoutManager(new LinearLayoutManager(getContext()));
        rlData.addItemDecoration1dp(mContext);
        adapter = new TuiGuangUsedFragmentAdapter(list);
        rlData.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showCopyDialog(list.get(position).getName(),null);
            }
        });

    }

    private void getInviteCode() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SpUtils.getString(getContext(), "token", ""));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("type","0");
        HttpRequestUtils.postForm("https://api.example/api/yue/v1/consumer/findInvite", map, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                layRefresh.finishRefresh();
                layRefresh.finishLoadMore();
                FindInviteResponse inviteResponse = (FindInviteResponse) response;
                // Every response, including load-more pages, updates the activity's price before
                // its rows are appended.
                mActivity.setCodePrice(inviteResponse.getData().getPrice());
                list.addAll(inviteResponse.getData().getPage().getList());
                pageNo = inviteResponse.getData().getPage().getPageNo();
                int count = inviteResponse.getData().getPage().getCount();
                int maxResult = inviteResponse.getData().getPage().getMaxResults();
                // The total page count is count / maxResult, plus one when there is a remainder.
                // For example, count 25 with maxResult 10 gives 3 pages: a returned pageNo of 2
                // becomes 3, while a returned pageNo of 3 disables load-more. Count 20 gives 2
                // pages.
                if (count % maxResult > 0){
                    if (pageNo < (count / maxResult + 1)){
                        pageNo++;
                    }else {
                        layRefresh.setNoMoreData(true);
                    }
                }else {
                    if (pageNo < count / maxResult){
                        pageNo++;
                    }else {
                        layRefresh.setNoMoreData(true);
                    }
                }
                adapter.setNewData(list);
            }

            @Override
            public void onFailure(Object failureMessage) {
                layRefresh.finishRefresh();
                layRefresh.finishLoadMore();
                ErrorResponse errorResponse = (ErrorResponse) failureMessage;
                Log.e(TAG, "请求失败：error = " + errorResponse.getCode());
                // Error code "200" clears the task and opens AcLogin; any other code shows a retry
                // prompt.
                if ("200".equals(errorResponse.getCode())) {
                    Intent intent = new Intent(mContext, AcLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    showPromptDialog("请求失败，请稍后重试！", null, null);
                }
            }
        }, FindInviteResponse.class);
    }

    private void initRefresh() {

        // Blocks touches on the list during a refresh, so rows cannot be tapped while the list is
        // cleared and refilled.
        layRefresh.setDisableContentWhenRefresh(true);

        //刷新
        layRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d(TAG, "*********下拉刷新！***********");
                // Re-enables load-more after an earlier last page turned it off.
                layRefresh.setNoMoreData(false);
                pageNo = 1;
                list.clear();
                getInviteCode();
            }
        });

        //加载
        layRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                Log.d(TAG, "************上拉加载！************");
                // Requests the pageNo left by the last response; the list is not cleared, so the
                // new rows append.
                getInviteCode();
            }
        });

    }

    protected void showCopyDialog(String code, CopyCodeDialogFragment.PromptBtnListener listener) {
        final CopyCodeDialogFragment copyDialog = new CopyCodeDialogFragment(code);
        // Shows the dialog through the child fragment manager and sets the listener after show;
        // item clicks pass a null listener.
        if (getChildFragmentManager() != null) {
            getChildFragmentManager().beginTransaction()
                    .setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            copyDialog.show(getChildFragmentManager());
            copyDialog.setPromptBtnListener(listener);
        }
    }
}
