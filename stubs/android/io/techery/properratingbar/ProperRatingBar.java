// Replacement of io.techery.properratingbar (ProperRatingBar), written from this app's calls.
package io.techery.properratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 五颗星的评分条：点亮前 rating 颗星；可点击时点第 n 颗星把评分设为 n。
 */
public class ProperRatingBar extends LinearLayout {
    /**
     * The star count is fixed at five here, while the library takes its tick count and look from
     * XML attributes that this stub leaves unread.
     */
    private static final int TOTAL = 5;
    private int rating;

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TOTAL; i++) {
            final int value = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(20);
            star.setPadding(4, 0, 4, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickable()) {
                        setRating(value);
                    }
                }
            });
            addView(star);
        }
        setRating(0);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
        for (int i = 0; i < TOTAL; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? Color.rgb(0xFF, 0xA0, 0x00) : Color.LTGRAY);
        }
    }
}
