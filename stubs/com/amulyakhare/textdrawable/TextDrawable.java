/*
 * Stand-in for the TextDrawable library (com.amulyakhare:textdrawable), which no registry here serves.
 * Only the members UiUtils calls: a round drawable filled with a colour, with a text drawn centred on it.
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {

    private final String text;
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int fontSize;

    private TextDrawable(Builder builder, String text, int color) {
        this.text = text;
        this.fontSize = builder.fontSize;
        shapePaint.setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        // With no font size set, this stub sizes the text from the bounds' height alone. The
        // TextDrawable library takes half the smaller of width and height instead, so the two
        // differ only on bounds that are not square.
        Rect r = getBounds();
        canvas.drawOval(new RectF(r), shapePaint);
        // no size set: half the height, as a letter avatar shows it
        textPaint.setTextSize(fontSize < 0 ? r.height() / 2f : fontSize);
        float baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public interface IConfigBuilder {
        IConfigBuilder useFont(Typeface font);

        IConfigBuilder fontSize(int size);

        IConfigBuilder textColor(int color);

        Builder endConfig();
    }

    public static class Builder implements IConfigBuilder {
        private Typeface font = Typeface.DEFAULT;
        private int fontSize = -1;
        private int textColor = Color.WHITE;

        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public IConfigBuilder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        @Override
        public IConfigBuilder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        @Override
        public IConfigBuilder textColor(int color) {
            this.textColor = color;
            return this;
        }

        @Override
        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
