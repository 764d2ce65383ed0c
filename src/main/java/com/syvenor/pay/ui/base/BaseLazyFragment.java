/*
 * Fragment base that defers data loading. lazyLoad() runs once, at the moment both the view exists
 * and the user-visible hint is true, whichever of the two comes last. ButterKnife bindings made in
 * onCreateView are released again in onDestroyView.
 */
package com.syvenor.pay.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvenor.pay.ui.myview.promptDialog.PromptDialogFragment;

/**
 * 懒加载 Fragment 基类：布局创建且对用户可见时，lazyLoad() 只执行一次。
 */
public abstract class BaseLazyFragment extends Fragment {

    protected Context mContext;
    private Unbinder unbinder;
    private boolean viewCreated;
    /**
     * Set before lazyLoad() is called and never reset, so a view that is destroyed and later
     * recreated does not load a second time.
     */
    private boolean loaded;

    public abstract int getLayoutId();

    public abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Covers the case where the fragment was already visible before its view existed.
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can change before onCreateView; tryLazyLoad then waits until
        // onViewCreated sets viewCreated.
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // All three conditions must hold at once. Setting loaded before the call keeps a hint
        // change made inside lazyLoad from starting it again.
        if (viewCreated && getUserVisibleHint() && !loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a visibility change that arrives after the view is gone cannot start a load
        // that has no views to fill.
        viewCreated = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 单按钮提示框；btnText 为空时显示“确定”，listener 可为 null
     */
    public void showPromptDialog(String message, String btnText, PromptDialogFragment.PromptBtnListener listener) {
        // Skipped when the fragment is not attached, because the child fragment manager needs a
        // host.
        if (!isAdded()) {
            return;
        }
        PromptDialogFragment dialog = new PromptDialogFragment(message, btnText);
        dialog.show(getChildFragmentManager());
        dialog.setPromptBtnListener(listener);
    }
}
