/*
 * Shows two pages in a swipeable pager with a tab strip above it. The first page is the
 * charge-amount list (IncomeAndExpensesFragment) and the second is the promotion list
 * (TuiGuangFragment). onCreate sets the layout, binds the views, styles the status bar and wires
 * the title bar's back action, then builds the pages. This order matters because binding needs the
 * content view and the pager setup needs the bound views.
 */
package com.syvenor.pay.ui.cash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.TabFgModel;
import com.syvenor.pay.ui.adapter.TabFragAdapter;
import com.syvenor.pay.ui.base.BaseActivity;
import com.syvenor.pay.ui.cash.fragment.IncomeAndExpensesFragment;
import com.syvenor.pay.ui.cash.fragment.TuiGuangFragment;
import com.syvenor.pay.ui.myview.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

public class AcIncomeAndExpenses extends BaseActivity {

  /**
   * Tab titles; each entry's index matches the fragment at the same index in list.
   */
  private List<TabFgModel> mMainTitles = new ArrayList<>();
  private ArrayList<Fragment> list;
  private TabFragAdapter adapter;

  @BindView(R.id.cTitle)
  CustomTitleBar cTitle;
  @BindView(R.id.tabs)
  SlidingTabLayout tabs;
  @BindView(R.id.view_pager_confirmation)
  ViewPager viewPagerConfirmation;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_income_and_expenses);
    ButterKnife.bind(this);

    setStatusBarColor(false, R.color.colorWhite);

    cTitle.setTitleClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    }, null);

    initFragment();
  }

  private void initFragment() {
    // Added in the same order as the fragments below, so title 0 labels the charge-amount page and
    // title 1 labels the promotion page.
    mMainTitles.add(new TabFgModel("", "收费金额"));
    mMainTitles.add(new TabFgModel("", "我的推广"));

    IncomeAndExpensesFragment incomeAndExpensesFragment = new IncomeAndExpensesFragment();
    TuiGuangFragment tuiGuangFragment = new TuiGuangFragment();
    list = new ArrayList<>();
    list.add(incomeAndExpensesFragment);
    list.add(tuiGuangFragment);

    adapter = new TabFragAdapter(getSupportFragmentManager(), list, mMainTitles);
    viewPagerConfirmation.setAdapter(adapter);
    // The limit equals the page count of 2, so both fragments stay alive and switching tabs does
    // not tear down the other page's views.
    viewPagerConfirmation.setOffscreenPageLimit(list.size());
    // Must follow setAdapter, because the tab layout reads the page titles from the pager's
    // adapter and rejects a pager with no adapter.
    tabs.setViewPager(viewPagerConfirmation);
  }
}
