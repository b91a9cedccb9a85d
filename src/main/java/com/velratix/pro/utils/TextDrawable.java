/*
 * Fills the bounds with the colour through the ShapeDrawable's own paint, then draws the whole
 * text string over it in bold, anti-aliased type. Instances come only from Builder.buildRect
 * because the constructor is private.
 */
package com.velratix.pro.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

/**
 * A rectangle of one colour with a white letter centred on it, used as a placeholder image.
 */
public class TextDrawable extends ShapeDrawable {

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color) {
        super(new RectShape());
        this.text = text;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        // The text size follows the smaller side of the bounds; for 100 by 60 bounds it is
        // min(100, 60) / 2 = 30.
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        // Moves the baseline so the glyphs sit centred vertically.
        float y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        // The bounds' centre x works as the draw position because textPaint is CENTER-aligned.
        canvas.drawText(text, bounds.exactCenterX(), y, textPaint);
    }

    public static class Builder {
        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(text, color);
        }
    }
}
