/*
 * A title bar that inflates title_layout into itself and looks up its left button, left text, left
 * container, title and right button. It then reads the CustomTitleBar XML attributes once to set
 * the background, visibility, texts, colours and icons. Afterwards, setters adjust it, click
 * listeners go on the left container and the right button, and getters expose the inner views.
 * CustomTitleBar_ViewBinding can also assign and clear the package-visible view fields.
 */
package com.syvenor.pay.ui.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syvenor.pay.R;

public class CustomTitleBar extends RelativeLayout {

    /**
     * These fields are package-visible so CustomTitleBar_ViewBinding can write them; the
     * constructor fills them itself with findViewById.
     */
    @BindView(R.id.title_bar_left)
    Button titleBarLeft;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_bar_right)
    Button titleBarRight;
    @BindView(R.id.btnLeft)
    RelativeLayout btnLeft;
    @BindView(R.id.tvLeftText)
    TextView tvLeftText;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to root makes title_layout's views children of this layout, and the lookups
        // below depend on that.
        LayoutInflater.from(context).inflate(R.layout.title_layout, this, true);
        titleBarLeft = findViewById(R.id.title_bar_left);
        titleBarRight = findViewById(R.id.title_bar_right);
        titleBarTitle = findViewById(R.id.title_bar_title);
        btnLeft = findViewById(R.id.btnLeft);
        tvLeftText = findViewById(R.id.tvLeftText);
        // Attributes are read only here, once; every read must come before a.recycle().
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        if (a != null) {
            // fall back to a plain green background when no background resource is given
            int backgroundId = a.getResourceId(R.styleable.CustomTitleBar_ly_title_background, -1);
            if (-1 != backgroundId) {
                setBackgroundResource(backgroundId);
            } else {
                setBackgroundColor(Color.GREEN);
            }
            // left
            boolean lefIsVisible = a.getBoolean(R.styleable.CustomTitleBar_ly_title_left_visible, true);
            // INVISIBLE rather than GONE keeps the container's space, so the title does not shift.
            if (lefIsVisible) {
                btnLeft.setVisibility(View.VISIBLE);
            } else {
                btnLeft.setVisibility(View.INVISIBLE);
            }
            String leftText = a.getString(R.styleable.CustomTitleBar_ly_title_left_title);
            // When left text is given, the button hides and the text shows in ly_title_left_color,
            // which defaults to white.
            if (!TextUtils.isEmpty(leftText)) {
                titleBarLeft.setVisibility(View.GONE);
                tvLeftText.setVisibility(View.VISIBLE);
                tvLeftText.setText(leftText);
                int color = a.getColor(R.styleable.CustomTitleBar_ly_title_left_color, Color.WHITE);
                tvLeftText.setTextColor(color);
            }
            // The back icon is the default only without left text; a given icon is shown and
            // hides tvLeftText again.
            int drawableLeft = a.getResourceId(R.styleable.CustomTitleBar_ly_title_left_icon,
                    TextUtils.isEmpty(leftText) ? R.drawable.back : -1);
            if (-1 != drawableLeft) {
                titleBarLeft.setVisibility(View.VISIBLE);
                tvLeftText.setVisibility(View.GONE);
                // The icon goes into the button's left slot at its intrinsic size.
                titleBarLeft.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0);
            }
            int resourceId = a.getResourceId(R.styleable.CustomTitleBar_ly_title_title_back, -1);
            // A title background resource takes priority: when one is given, the title text and
            // colour attributes are never read.
            if (-1 != resourceId) {
                titleBarTitle.setBackgroundResource(resourceId);
            } else {
                String title = a.getString(R.styleable.CustomTitleBar_ly_title_title_title);
                // An empty or missing title leaves the text title_layout already holds, but the
                // colour is still applied.
                if (!TextUtils.isEmpty(title)) {
                    titleBarTitle.setText(title);
                }
                int color = a.getColor(R.styleable.CustomTitleBar_ly_title_title_color, Color.WHITE);
                titleBarTitle.setTextColor(color);
            }

            // right
            boolean rightIsVisible = a.getBoolean(R.styleable.CustomTitleBar_ly_title_right_visible, true);
            if (rightIsVisible) {
                titleBarRight.setVisibility(View.VISIBLE);
            } else {
                titleBarRight.setVisibility(View.INVISIBLE);
            }
            String rightText = a.getString(R.styleable.CustomTitleBar_ly_title_right_title);
            // The right colour is read only when right text exists. An icon from
            // ly_title_right_icon can appear alongside that text, in the right slot.
            if (!TextUtils.isEmpty(rightText)) {
                titleBarRight.setText(rightText);

                int color = a.getColor(R.styleable.CustomTitleBar_ly_title_right_color, Color.WHITE);
                titleBarRight.setTextColor(color);
            }

            int drawableRight = a.getResourceId(R.styleable.CustomTitleBar_ly_title_right_icon, -1);
            if (-1 != drawableRight) {
                titleBarRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0);
            }

            a.recycle();

        }
    }

    public void setTitleBarRightEnable(boolean flag) {
        titleBarRight.setEnabled(flag);
    }

    /**
     * 事件监听并
     *
     * @param leftOnClick  左边
     * @param rightOnClick 右边
     */
    public void setTitleClickListener(OnClickListener leftOnClick, OnClickListener rightOnClick) {
        // A null listener is skipped, which leaves any earlier listener in place. The left
        // listener goes on the btnLeft container.
        if (null != leftOnClick) {
            btnLeft.setOnClickListener(leftOnClick);
        }
        if (null != rightOnClick) {
            titleBarRight.setOnClickListener(rightOnClick);
        }
    }

    public void setTitleBarTitle(String title) {
        titleBarTitle.setText(title);
    }

    public void setTitleRightBtnVisibility(boolean flag) {
        // Unlike the XML attribute, this uses GONE, so the hidden right button gives up its space.
        if (flag) {
            titleBarRight.setVisibility(View.VISIBLE);
        } else {
            titleBarRight.setVisibility(View.GONE);
        }
    }

    /**
     * Returns btnLeft, the view that ly_title_left_visible toggles and that receives the left
     * click listener.
     */
    public RelativeLayout gettitleBarLeftRl() {
        return btnLeft;
    }

    public Button getTitleBarRightBtn() {
        return titleBarRight;
    }

    public TextView getTitleBarTitle() {
        return titleBarTitle;
    }
}
