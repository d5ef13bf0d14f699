/*
 * Robolectric tests for the UiUtils graphics helpers: each drawable or bitmap is rasterised and
 * its pixels are checked, so the helpers are judged by what they draw rather than by the objects
 * they return. The private helpers supply a fixed 60x60 canvas and a small test bitmap, and the
 * tests compare pixel arrays or single pixels against known colours.
 */
package com.belsaro.mdc.android.gui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Native graphics mode makes drawing really write pixels. The xhdpi qualifier gives density 2,
 * which the unit and display-size assertions at the end depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h600dp-xhdpi")
public class UiUtilsGraphicsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Bounds must be set before draw, since a drawable's default bounds are empty. getPixels
     * returns the bitmap row by row, so two drawables drawn here can be compared with
     * Arrays.equals.
     */
    private static int[] pixels(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 60, 60);
        drawable.draw(new Canvas(bitmap));
        int[] pixels = new int[60 * 60];
        bitmap.getPixels(pixels, 0, 60, 0, 0, 60, 60);
        return pixels;
    }

    /** Half opaque blue, half transparent */
    private static Bitmap halfBlue() {
        // Pixel (1,0) is never set, and a new ARGB_8888 bitmap starts fully transparent, so the
        // helpers are also checked on a transparent pixel.
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.BLUE);
        return bitmap;
    }

    @Test
    public void avatarDrawsTheTrimmedFirstLetterUpperCased() {
        // The leading and trailing spaces and the lower-case letter matter. This avatar must equal
        // the one for "Mario" and differ from the one for "Nario", which shows the helper trims,
        // upper-cases and draws the letter itself.
        int[] mario = pixels(UiUtils.getFirstCharAsDrawable(context, " mario ", 40, Color.RED));

        assertTrue(Arrays.stream(mario).anyMatch(p -> p == Color.RED));
        assertTrue(Arrays.equals(mario, pixels(UiUtils.getFirstCharAsDrawable(context, "Mario", 40, Color.RED))));
        assertFalse(Arrays.equals(mario, pixels(UiUtils.getFirstCharAsDrawable(context, "Nario", 40, Color.RED))));
        // no colour given: white letter
        assertTrue(Arrays.stream(pixels(UiUtils.getFirstCharAsDrawable(context, "m", 40))).anyMatch(p -> p == Color.WHITE));
    }

    @Test
    public void iconCharacterIsDrawnWithTheIconFont() {
        // A lone surrogate is not accepted, and an empty string gives false rather than an
        // exception.
        assertTrue(UiUtils.isFirstCharUnicode("\uFFFD"));
        assertFalse(UiUtils.isFirstCharUnicode("\uDEA8"));
        assertFalse(UiUtils.isFirstCharUnicode(""));
        assertTrue(Arrays.stream(pixels(UiUtils.getFirstCharAsDrawable(context, "\uFFFD", 40, Color.RED))).anyMatch(p -> p == Color.RED));
    }

    @Test
    public void tintGreyAndAlphaChangeThePixels() {
        Bitmap red = UiUtils.getColorizedBitmap(halfBlue(), Color.RED);
        assertEquals(Color.RED, red.getPixel(0, 0));
        // The transparent pixel stays transparent, so the tint applies only where there was
        // colour.
        assertEquals(Color.TRANSPARENT, red.getPixel(1, 0));

        int grey = UiUtils.getGreyScaleBitmap(halfBlue()).getPixel(0, 0);
        // Only equal red, green and blue channels are required, not a particular grey value.
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));

        assertEquals(128, Color.alpha(UiUtils.getAlphaBitmap(halfBlue(), 128).getPixel(0, 0)));

        Drawable drawable = UiUtils.getColorizedDrawable(new BitmapDrawable(context.getResources(), halfBlue()), Color.GREEN);
        assertTrue(Arrays.stream(pixels(drawable)).anyMatch(p -> p == Color.GREEN));
        Drawable star = UiUtils.getColorizedDrawable(context, android.R.drawable.star_big_on, Color.GREEN);
        assertTrue(Arrays.stream(pixels(star)).anyMatch(p -> p == Color.GREEN));
        // Resource id 0 gives null instead of throwing.
        assertNull(UiUtils.getColorizedDrawable(context, 0, Color.GREEN));
    }

    @Test
    public void backgroundColorOnlyOfAColorBackground() {
        View view = new View(context);
        // A plain View has no background, so the result is null. After setBackgroundColor, the
        // colour of that background is returned.
        assertNull(UiUtils.getBackgroundColor(view));
        view.setBackgroundColor(Color.BLUE);
        assertEquals(Integer.valueOf(Color.BLUE), UiUtils.getBackgroundColor(view));
    }

    @Test
    public void emojiFilterRejectsEmojiAndSymbolsOnly() {
        InputFilter filter = UiUtils.getEmojiFilter();
        // The five chars are h, i, a space and a surrogate pair. The empty result drops the whole
        // span, plain letters included. Under the InputFilter contract, null means the text is
        // accepted unchanged.
        assertEquals("", filter.filter("hi \uD83D\uDE00", 0, 5, null, 0, 0));
        assertEquals("", filter.filter("\u2600", 0, 1, null, 0, 0));
        assertNull(filter.filter("Hello, world 1", 0, 14, null, 0, 0));
    }

    @Test
    public void unitsAndSizeFollowTheDisplay() {
        // At density 2, 10 dp gives 20 px. At the default font scale, sp converts like dp. The
        // 400x600 dp screen is 800x1200 px.
        assertEquals(20, UiUtils.dipToPixel(context, 10));
        assertEquals(20, UiUtils.spToPixel(context, 10));
        Point size = UiUtils.getDisplaySize(context);
        assertEquals(800, size.x);
        assertEquals(1200, size.y);
    }
}
