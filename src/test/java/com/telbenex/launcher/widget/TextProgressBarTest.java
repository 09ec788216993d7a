/*
 * Robolectric tests for TextProgressBar: each test lays a bar out at a fixed size, draws it onto a
 * fresh Canvas and reads the last text event the shadow canvas recorded, checking the label's
 * text, position and paint, and that setText and setTextColor invalidate the bar and show on the
 * next draw.
 */
package com.telbenex.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas.TextHistoryEvent;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class TextProgressBarTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Lays the bar out at 200 x 40 px, draws it and returns the last text it drew. */
    private static TextHistoryEvent draw(TextProgressBar bar) {
        // EXACTLY specs fix the bar at 200 by 40 pixels, so its centre is (100, 20) in every test.
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 200, 40);
        Canvas canvas = new Canvas();
        bar.draw(canvas);
        // Each call uses a new Canvas, so the history holds only this draw; the last event is the
        // label.
        int count = shadowOf(canvas).getTextHistoryCount();
        assertTrue("no text drawn", count > 0);
        return shadowOf(canvas).getDrawnTextEvent(count - 1);
    }

    @Test
    public void drawsTheDownloadingLabelCentredInWhiteFromEveryConstructor() {
        // Covers all three constructors; the third passes a null attribute set with a default
        // style attribute.
        TextProgressBar[] bars = {
                new TextProgressBar(context),
                new TextProgressBar(context, Robolectric.buildAttributeSet().build()),
                new TextProgressBar(context, null, android.R.attr.progressBarStyleHorizontal),
        };
        for (TextProgressBar bar : bars) {
            TextHistoryEvent event = draw(bar);
            assertEquals("Downloading\u2026", event.text);
            Rect bounds = new Rect();
            event.paint.getTextBounds(event.text, 0, event.text.length(), bounds);
            // Text bounds are measured from the drawing origin, so subtracting their centre puts
            // the text's centre on x 100; with a bounds centre of 60, x must be 40.
            assertEquals(100 - bounds.centerX(), event.x, 0f);
            assertEquals(20 - bounds.centerY(), event.y, 0f);
            assertEquals(Color.WHITE, event.paint.getColor());
            assertTrue(event.paint.isAntiAlias());
            assertSame(Typeface.SANS_SERIF, event.paint.getTypeface());
            // 17 sp at xhdpi's scaled density of 2.
            assertEquals(34f, event.paint.getTextSize(), 0f);
        }
    }

    @Test
    public void nextDrawShowsNewTextInNewColour() {
        TextProgressBar bar = new TextProgressBar(context);
        draw(bar);
        // Clearing the flag first means only setText can set it, not the earlier draw.
        shadowOf(bar).clearWasInvalidated();
        bar.setText("42%");
        assertTrue("setText asks for no redraw", shadowOf(bar).wasInvalidated());
        shadowOf(bar).clearWasInvalidated();
        bar.setTextColor(Color.RED);
        assertTrue("setTextColor asks for no redraw", shadowOf(bar).wasInvalidated());
        // The redraw must use the text and colour set since the last draw.
        TextHistoryEvent event = draw(bar);
        assertEquals("42%", event.text);
        assertEquals(Color.RED, event.paint.getColor());
    }
}
