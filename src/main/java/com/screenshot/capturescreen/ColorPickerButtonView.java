/*
 * Draws a vertical strip filled with a top-to-bottom gradient through a fixed nine-color palette
 * and reports the color under the finger to a ColorListener. init sizes the strip from screen
 * density and builds the gradient paint, and onMeasure and onDraw both use that fixed size.
 * onTouchEvent turns the touch height into a fraction of the strip, and colorAt maps it to a color
 * by interpolating the same palette the gradient uses.
 */
package com.screenshot.capturescreen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerButtonView extends View
{
    private Paint paint;
    private ColorListener listener;
    private int[] colors;

    /**
     * Default pixel size, kept when density is 1 or lower; init replaces it on denser screens.
     */
    private int width = 80;
    private int height = 320;


    private Context context = null;

    public ColorPickerButtonView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ColorPickerButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ColorPickerButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        float strokeSize = 32;

        float density = context.getResources().getDisplayMetrics().density;
        // Above density 1, width is 40dp and height four times that. Density 3 gives 120 by 480
        // pixels, and density 2 gives 80 by 320, the same as the defaults.
        if (density > 1) {
            strokeSize *= density;
            width = (int) (40 * density);
            height = width * 4;
        }

        colors = new int[] {
            0xFFFFFFFF, 
            0xFF000000,
            0xFFFF0000,
            0xFFFF9900,
            0xFFFFFF00,
            0xFF00FF00, 
            0xFF0000FF, 
            0xFF9900FF,
            0xFFF800F8
        };
        // Null positions spread the nine colors evenly over the height, matching the equal
        // segments colorAt assumes, so the reported color matches the pixel under the touch.
        Shader shader = new LinearGradient(0, 0, 0, height, colors, null, Shader.TileMode.REPEAT);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeSize);
    }

    public void setOnColorChangedListener(ColorListener eventListener) {
        listener = eventListener;
    }

    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, width, height, paint);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always takes the size fixed in init.
        setMeasuredDimension(width, height);
    }

    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            // Fraction of the way down the strip, clamped so touches above or below it still give
            // the end colors.
            float p = y / height;

            if (p < 0) {
                p = 0;
            } else if (p > 1) {
                p = 1;
            }

            // listener is used without a null check, so setOnColorChangedListener must be called
            // before the first touch.
            listener.onColorChanged(colorAt(colors, p));
            invalidate();
            break;
        }

        // Returning true for every event keeps the gesture's later MOVE events coming to this
        // view.
        return true;
    }

    /**
     * Linear step for one 0 to 255 channel: a=0, b=153 and proportion 0.4 give round(61.2)=61.
     */
    private int interpolate(int a, int b, float proportion) {
        return Math.round((b - a) * proportion) + a;
    }

    /**
     * Splits the palette into len equal segments. With nine colors, p=0.3 becomes 2.4, so index 2
     * and fraction 0.4 mix palette[2] and palette[3] channel by channel: alpha 255, red 255, green
     * 61, blue 0. The p<=0 and p>=1 branches keep index+1 inside the array.
     */
    private int colorAt(int[] palette, float p) {
        int c, len = (palette.length - 1);

        if (p <= 0) {
            c = palette[0];
        } else if (p >= 1) {
            c = palette[len];
        } else {
            p *= len;
            int index = (int) p;
            float fraction = p - index;
            int a = palette[index];
            int b = palette[index + 1];

            int aA = Color.alpha(a);
            int bA = Color.alpha(b);
            int aR = Color.red(a);
            int aG = Color.green(a);
            int aB = Color.blue(a);
            int bR = Color.red(b);
            int bG = Color.green(b);
            int bB = Color.blue(b);
            int r = interpolate(aR, bR, fraction);
            int g = interpolate(aG, bG, fraction);
            int blue = interpolate(aB, bB, fraction);
            int alpha = interpolate(aA, bA, fraction);

            c = Color.argb(alpha, r, g, blue);
        }

        return c;
    }

}
