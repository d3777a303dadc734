/*
 * Draws a draggable HP bar. Each draw copies the bar bitmap, paints a two-color gradient rectangle
 * whose width equals the value into the copy, and stretches the copy to the view size. onMeasure
 * fixes the view size and the scale that maps a touch x back to bitmap pixels, so touches only
 * land correctly after a measure pass. onTouch turns a finger's x into a value through
 * setValueFromX and setValue, which clamps to 1..100, notifies the listener and redraws.
 */
package com.syrerix.pokedict.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syrerix.pokedict.R;
import com.syrerix.pokedictlib.util.ImageSizes;

public class HPBarView extends View implements View.OnTouchListener {

    private Bitmap barBitmap = null;
    private int value = 100;
    /**
     * Each color pair is {top, bottom} of the fill gradient; this pair is used for values 50 and
     * up.
     */
    private int[] highHPColor = {0xFF70F8A8, 0xFF58D080};
    private boolean touching = false;

    /**
     * Used for values below 20.
     */
    private int[] lowHPColor = {0xFFFF5027, 0xFFDC3E19};

    /**
     * Used for values from 20 to 49.
     */
    private int[] mediumHPColor = {0xFFF8E038, 0xFFC8A808};

    private Paint paint = new HPBarPaint(this);
    private ValueChangedListener onValueChangedListener;
    /**
     * Bitmap pixels per view pixel along x, set in onMeasure and used only by setValueFromX.
     */
    private float scale = 1.0f;
    private int viewHeight = 0;

    private int viewWidth = 0;

    public HPBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(this);
        // inScaled false keeps the bitmap at its file pixel size, so the fixed pixel coordinates
        // in onDraw and setValueFromX address the bitmap's own pixels.
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inScaled = false;
        barBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.hp_bar, bitmapOptions);
    }

    private void setValueFromX(float x) {
        // Maps view x to bitmap x, subtracts the fill's left edge at 45 and clamps to 0..100.
        // Example: view width 300 and bitmap width 150 give scale 0.5; x=190 becomes 95-45=50, so
        // the value is 50. A touch left of the fill gives 0, which setValue raises to 1.
        x = Math.min(100, Math.max(0, x * scale - 45)) / 100;
        setValue((int) (x * 100));
    }

    public int[] getHighHPColor() {
        return highHPColor;
    }

    public int[] getLowHPColor() {
        return lowHPColor;
    }

    public int[] getMediumHPColor() {
        return mediumHPColor;
    }

    public ValueChangedListener getOnValueChangedListener() {
        return onValueChangedListener;
    }

    /**
     * Returns the HP value
     */
    public int getValue() {
        return value;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skips drawing until onMeasure has set a size.
        if (viewWidth == 0 || viewHeight == 0) return;

        // Draws into a fresh mutable copy each time, so earlier fills never build up on barBitmap.
        Bitmap bufferBitmap = barBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas bufferCanvas = new Canvas(bufferBitmap);

        Paint gradientPaint = new Paint();
        int topColor, bottomColor;
        // Bands: 50..100 high, 20..49 medium, 1..19 low.
        if (value >= 50) {
            topColor = highHPColor[0];
            bottomColor = highHPColor[1];
        } else if (value >= 20 && value < 50) {
            topColor = mediumHPColor[0];
            bottomColor = mediumHPColor[1];
        } else {
            topColor = lowHPColor[0];
            bottomColor = lowHPColor[1];
        }
        // The gradient runs from the top color at y=10 to the bottom color at y=18, the same rows
        // the fill rectangle covers.
        Shader gradientShader = new LinearGradient(0, 10, 0, 18, 
        		topColor, bottomColor, Shader.TileMode.CLAMP);
        // Works out to value itself, so the fill is one bitmap pixel per HP point, up to 100.
        int fillWidth = (int)(value/100f*100f);
        gradientPaint.setShader(gradientShader);
        bufferCanvas.drawRect(45, 10, 45+fillWidth, 18, gradientPaint);

        // Stretches the whole buffer onto the measured size with HPBarPaint, which has filtering
        // off.
        canvas.drawBitmap(bufferBitmap, new Rect(0, 0, barBitmap.getWidth(), barBitmap.getHeight()),
                new Rect(0, 0, viewWidth, viewHeight), paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // With no measured size the bitmap's own size is used. Otherwise
        // ImageSizes.scaleDimensions gets the bitmap and measured sizes, and its two results
        // become the view size.
        if (viewWidth == 0 && viewHeight == 0) {
            viewWidth = barBitmap.getWidth();
            viewHeight = barBitmap.getHeight();
        } else {
            int[] scaledDims =
                    ImageSizes.scaleDimensions(barBitmap.getWidth(), barBitmap.getHeight(), viewWidth, viewHeight);
            viewWidth = scaledDims[0];
            viewHeight = scaledDims[1];
        }
        this.invalidate();
        // setValueFromX depends on this ratio for touch mapping.
        this.scale = (float) barBitmap.getWidth() / (float) viewWidth;
        this.setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setValueFromX(event.getX());
                touching = true;
                // Stops a scrolling parent from taking over the gesture while the finger drags
                // along the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                if (touching) setValueFromX(event.getX());
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touching = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Consuming every event keeps MOVE and UP events coming to this listener.
        return true;
    }

    /**
     * Sets High HP Color
     */
    public void setHighHPColor(int[] highHPColor) {
        // Only stores the array reference; the new colors appear on the next redraw.
        this.highHPColor = highHPColor;
    }

    /**
     * Sets Low HP Color
     */
    public void setLowHPColor(int[] lowHPColor) {
        this.lowHPColor = lowHPColor;
    }

    /**
     * Sets Medium HP Color
     */
    public void setMediumHPColor(int[] mediumHPColor) {
        this.mediumHPColor = mediumHPColor;
    }

    public void setOnValueChangedListener(ValueChangedListener listener) {
        this.onValueChangedListener = listener;
    }

    /**
     * Sets the HP value, clamped to 1..100.
     */
    public void setValue(int value) {
        int oldValue = this.value;
        // The listener is called on every call, even when the clamped value is unchanged, and
        // receives the new and the previous value.
        this.value = Math.max(1, Math.min(100, value));
        if (onValueChangedListener != null) onValueChangedListener.onValueChanged(this.value, oldValue);
        this.invalidate();
    }
}
