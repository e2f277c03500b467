// Stand-in for the MagicIndicator library (not served by any registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A line along the bottom edge under the selected title, drawn in the first of the set colours.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    private static final int MODE_MATCH_EDGE = 0;
    /** The line spans only the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mMode = MODE_MATCH_EDGE;
    private View mFrom;
    private View mTo;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setColors(Integer... colors) {
        mPaint.setColor(colors[0]);
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    @Override
    public void onScrolled(View from, View to, float offset) {
        mFrom = from;
        mTo = to;
        mOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mFrom == null) {
            return;
        }
        // The title bounds are read here, after layout, and blended by the scroll offset.
        float center = centerOf(mFrom) + (centerOf(mTo) - centerOf(mFrom)) * mOffset;
        float width = widthOf(mFrom) + (widthOf(mTo) - widthOf(mFrom)) * mOffset;
        canvas.drawRect(center - width / 2, getHeight() - mLineHeight, center + width / 2, getHeight(), mPaint);
    }

    private float centerOf(View title) {
        return (title.getLeft() + title.getRight()) / 2f;
    }

    private float widthOf(View title) {
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            return text.getPaint().measureText(text.getText().toString());
        }
        return title.getWidth();
    }
}
