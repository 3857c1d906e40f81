// Replacement of net.lucode.hackware.magicindicator (MagicIndicator), written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * 标签下方的横线，随翻页在标签间移动。MODE_WRAP_CONTENT 时线宽等于文字宽，否则为 lineWidth。
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    /**
     * The height is zero until set, so nothing shows; the library starts at 3dp.
     */
    private float lineHeight;
    private float lineWidth;
    private Integer[] colors;
    private LinearLayout titles;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public void onPageScrolled(LinearLayout titleContainer, int position, float positionOffset) {
        titles = titleContainer;
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || titles.getChildCount() == 0 || colors == null || colors.length == 0) {
            return;
        }
        int last = titles.getChildCount() - 1;
        View a = titles.getChildAt(Math.min(position, last));
        View b = titles.getChildAt(Math.min(position + 1, last));
        float ca = (a.getLeft() + a.getRight()) / 2f;
        float center = ca + ((b.getLeft() + b.getRight()) / 2f - ca) * offset;
        float wa = lineWidth(a);
        float half = (wa + (lineWidth(b) - wa) * offset) / 2;
        // The library blends toward the next title's colour while swiping; this stub does not.
        paint.setColor(colors[position % colors.length]);
        canvas.drawRect(center - half, getHeight() - lineHeight, center + half, getHeight(), paint);
    }

    private float lineWidth(View title) {
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView tv = (TextView) title;
            return tv.getPaint().measureText(tv.getText().toString());
        }
        // Any other mode uses lineWidth here, while the library's default MODE_MATCH_EDGE spans
        // the whole title.
        return lineWidth;
    }
}
