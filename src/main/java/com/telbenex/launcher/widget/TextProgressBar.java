/*
 * A progress bar that paints one line of text centred over itself, after the normal bar drawing.
 * The text starts as a string resource in white sans-serif at the size in textSize; setText and
 * setTextColor change it and request a redraw.
 */
package com.telbenex.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.telbenex.launcher.theme.base.R;

public class TextProgressBar extends ProgressBar {
    /**
     * In sp units, and read only in initTextPaint, so each instance keeps the pixel size fixed at
     * construction.
     */
    private static int textSize = 17;

    private String text;
    private Paint textPaint;

    public TextProgressBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initTextPaint();
    }

    public TextProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initTextPaint();
    }

    public TextProgressBar(Context context) {
        super(context);
        initTextPaint();
    }

    private void initTextPaint(){
        // The cast truncates the converted size; for example, 17 sp at a scale of 1.5 gives 25.5,
        // which becomes 25 px.
        final int textSizeInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        text = getResources().getString(R.string.launcher_guide_downloading);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSizeInPixels);
        textPaint.setTypeface(Typeface.SANS_SERIF);
        textPaint.setARGB(0xff, 0xff, 0xff, 0xff);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        // The text must not be null, since its length is read here on every draw.
        this.textPaint.getTextBounds(text, 0, text.length(), rect);
        // Bounds are measured from the baseline origin, so subtracting their centre centres the
        // glyphs. For example, width 200 and bounds centreX 40 give x = 60.
        int x = (getWidth() / 2) - rect.centerX();
        // centerY is negative because glyphs sit above the baseline, so y falls below the middle
        // and the glyphs end up vertically centred.
        int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(this.text, x, y, this.textPaint);
    }

    public synchronized void setText(String text) {
        this.text = text;
        this.invalidate();
    }

    public void setTextColor(int color) {
        this.textPaint.setColor(color);
        this.invalidate();
    }
}
