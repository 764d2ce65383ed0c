/*
 * Shows the user's messages as a paged list. Every onResume starts autoRefresh, whose refresh
 * listener resets pageNo to 1, clears the shared list and calls getFindMessage; load-more calls
 * the same method with the pageNo left by the previous reply. Each successful reply appends its
 * page to list, moves pageNo to the next page or marks that there is no more data, and hands list
 * back to MsgAdapter. A failure with code "200" sends the user to the login screen on a fresh
 * task, and any other failure shows a prompt.
 */
package com.syvenor.pay.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.MessageBean;
import com.syvenor.pay.model.response.FindMessageResponse;
import com.syvenor.pay.model.response.Page;
import com.syvenor.pay.ui.base.BaseActivity;
import com.syvenor.pay.ui.me.adapter.MsgAdapter;
import com.syvenor.pay.ui.myview.CustomRecyclerView;
import com.syvenor.pay.ui.myview.CustomRefreshLayout;
import com.syvenor.pay.ui.myview.CustomTitleBar;
import com.syvenor.pay.ui.splash_and_login.AcLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorResponse;
import unnamed.HttpRequestUtils;
import unnamed.ResultCallback;
import unnamed.SpUtils;

/**
 * 我的消息：分页列表，下拉刷新从第 1 页重新加载，上拉加载下一页
 */
public class AcMsg extends BaseActivity {
    private static final String TAG = AcMsg.class.getSimpleName();

    @BindView(R.id.cTitle)
    CustomTitleBar cTitle;
    @BindView(R.id.rlData)
    CustomRecyclerView rlData;
    @BindView(R.id.layRefresh)
    CustomRefreshLayout layRefresh;

    /**
     * This is the one list shared with MsgAdapter. Refresh clears it and every reply appends to
     * it, so rows accumulate across pages until the next refresh.
     */
    private List<MessageBean> list = new ArrayList<>();
    private MsgAdapter msgAdapter;
    /**
     * Holds the page to request next. Refresh sets it to 1, and each reply first overwrites it
     * with the server's page number and then advances it.
     */
    private int pageNo = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_msg);
        ButterKnife.bind(this);
        setStatusBarColor(false, R.color.colorWhite);
        cTitle.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null);
        rlData.setLayoutManager(new LinearLayoutManager(this));
        rlData.addItemDecoration1dp(this);
        msgAdapter = new MsgAdapter(list);
        rlData.setAdapter(msgAdapter);
        initRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the activity comes back to the foreground, which discards
        // any extra pages that had been loaded.
        layRefresh.autoRefresh();
    }

    private void getFindMessage() {
        Map<String, String> paramsMap = new HashMap<>();
        // Uses the token saved under the key "token", or an empty string when none has been
        // stored.
        paramsMap.put("token", SpUtils.getString(this, "token", ""));
        paramsMap.put("pageNo", String.valueOf(pageNo));
        HttpRequestUtils.postForm("https://api.example/api/yue/v1/consumer/findMessage",
                paramsMap, new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Both indicators are stopped here, because the same request serves
                        // refresh and load-more, so either one may be running.
                        layRefresh.finishRefresh();
                        layRefresh.finishLoadMore();
                        // The cast matches the FindMessageResponse class passed to postForm; a
                        // reply without data or page throws NullPointerException here.
                        Page<MessageBean> page = ((FindMessageResponse) response).getData().getPage();
                        list.addAll(page.getList());
                        // 总页数为 count / maxResults 向上取整，还有下一页则 pageNo++，否则不再加载
                        pageNo = page.getPageNo();
                        int count = page.getCount();
                        int maxResults = page.getMaxResults();
                        // Worked example: count 25 with maxResults 10 leaves remainder 5, giving
                        // 25/10+1 = 3 pages. A reply for page 2 moves pageNo to 3, and a reply for
                        // page 3 sets no more data. A maxResults of 0 throws ArithmeticException
                        // at this modulo.
                        if (count % maxResults > 0) {
                            if (pageNo < count / maxResults + 1) pageNo++;
                            else layRefresh.setNoMoreData(true);
                        } else {
                            // Worked example: count 20 with maxResults 10 divides exactly into 2
                            // pages. Count 0 gives 0 pages, so the reply for page 1 already stops
                            // load-more.
                            if (pageNo < count / maxResults) pageNo++;
                            else layRefresh.setNoMoreData(true);
                        }
                        // Passes the same list object the adapter was built with, which makes the
                        // adapter redraw every row.
                        msgAdapter.setNewData(list);
                    }

                    @Override
                    public void onFailure(Object response) {
                        layRefresh.finishRefresh();
                        layRefresh.finishLoadMore();
                        ErrorResponse error = (ErrorResponse) response;
                        Log.e(TAG, "请求失败：error = " + error.getCode());
                        // Error code "200" is treated as an invalid login. The login screen starts
                        // with NEW_TASK and CLEAR_TASK, which removes every activity in the
                        // current task, this one included.
                        if ("200".equals(error.getCode())) {
                            Intent intent = new Intent(AcMsg.this, AcLogin.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // A null button text and listener give the default button, and
                            // clicking it does nothing further.
                            showPromptDialog("请求失败，请稍后重试！", null, null);
                        }
                    }
                }, FindMessageResponse.class);
    }

    private void initRefresh() {
        // Touches on the content are blocked while refreshing, so the rows cannot be scrolled
        // while list is cleared and refilled.
        layRefresh.setDisableContentWhenRefresh(true);
        layRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // These steps run before the request: load-more is enabled again, paging restarts
                // at 1 and the old rows are dropped, so the page-1 reply fills an empty list.
                layRefresh.setNoMoreData(false);
                pageNo = 1;
                list.clear();
                getFindMessage();
            }
        });
        layRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the pageNo that the last reply advanced to; once the last page has
                // arrived, setNoMoreData(true) keeps this listener from firing.
                getFindMessage();
            }
        });
    }
}
