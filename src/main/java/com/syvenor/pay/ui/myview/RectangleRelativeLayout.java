/*
 * A RelativeLayout whose height follows its width at the ratio layHeight:layWidth, read from the
 * SquareLayout attributes. Both attributes default to 1, which makes it square.
 */
package com.syvenor.pay.ui.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.syvenor.pay.R;

public class RectangleRelativeLayout extends RelativeLayout {
	private int layWidth = 1;
	private int layHeight = 1;

	public RectangleRelativeLayout(Context context) {
		super(context);
	}

	public RectangleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareLayout);
		layWidth = typedArray.getInteger(R.styleable.SquareLayout_layWidth, 1);
		layHeight = typedArray.getInteger(R.styleable.SquareLayout_layHeight, 1);
		typedArray.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);

		width = getMeasuredWidth();
		int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		// Integer math divides first: width 1080 with layWidth 16 and layHeight 9 gives 1080 / 16
		// = 67, then 67 * 9 = 603 rather than 607.5. layWidth must be nonzero because it is the
		// divisor.
		int heightSpec = MeasureSpec.makeMeasureSpec((width / layWidth) * layHeight, MeasureSpec.EXACTLY);
		super.onMeasure(widthSpec, heightSpec);
	}
}
