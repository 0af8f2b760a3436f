/*
 * Draws five square stars in a row. setStar clamps the rating and requests a redraw. onMeasure
 * asks for 14dp stars with 4dp gaps. onDraw fits the stars into the space it actually gets, paints
 * each one grey, and then overlays gold clipped to that star's filled fraction. buildStar refills
 * a single shared Path for every star.
 */
package com.belromex.jywl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars, filled up to the rating set with setStar (0 to 5, fractions fill part of a star).
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;
    private static final int FILLED_COLOR = 0xFFFFB400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float star;

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        // Out-of-range ratings are clamped, so 7 draws as 5 and -1 as 0.
        this.star = Math.max(0f, Math.min(STAR_COUNT, star));
        invalidate();
    }

    private float gap() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int starSize = Math.round(14 * density);
        int width = getPaddingLeft() + getPaddingRight()
                + Math.round(STAR_COUNT * starSize + (STAR_COUNT - 1) * gap());
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = gap();
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The star side is the smaller of the height and the per-star share of the width after the
        // gaps; for example, (172 − 32) / 5 = 28.
        float size = Math.min(availableHeight, (availableWidth - (STAR_COUNT - 1) * gap) / STAR_COUNT);
        // A zero or too-narrow view draws nothing.
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (availableHeight - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, top, size);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            // For rating 3.5: star 3 gets fill 0.5 and is half clipped, and star 4 gets −0.5,
            // clamped to 0, so it stays grey.
            float fill = Math.max(0f, Math.min(1f, star - i));
            if (fill > 0) {
                // Save and restore keep this clip from narrowing the stars drawn after it.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star inside the square at (left, top) with side size. */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        // Ten points, 36° apart starting at the top (π/2), alternate between the outer and inner
        // radius. The sine is subtracted because screen y grows downward.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float radius = (k % 2 == 0) ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy - (float) (radius * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
