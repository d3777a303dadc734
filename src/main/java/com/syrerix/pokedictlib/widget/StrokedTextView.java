/*
 * Button whose text is drawn with an outline. When the stroke width is positive, onDraw paints the
 * text twice: first as a stroke in strokeColor, then filled in the normal text color on top. The
 * color and width come from XML attributes or from the setters.
 */
package com.syrerix.pokedictlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.syrerix.pokedict.R;

public class StrokedTextView extends Button {
    /**
     * -1 is opaque white as an ARGB color int, used when no attribute is given.
     */
    private int strokeColor = -1;
    private float strokeWidth = 0.0f;

    public StrokedTextView(Context context) {
        this(context, null, 0);
    }

    public StrokedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without attributes the defaults stay, and a width of 0 gives plain text.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.StrokedTextView);
            this.strokeColor = attributes.getColor(R.styleable.StrokedTextView_strokeColor, this.strokeColor);
            this.strokeWidth = attributes.getFloat(R.styleable.StrokedTextView_strokeWidth, this.strokeWidth);
            attributes.recycle();
        }
        // Converts dp to px; e.g. a width of 2 at density 1.5 becomes 3 px.
        this.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.strokeWidth, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.strokeWidth > 0.0f) {
            TextPaint paint = getPaint();
            // The current color is saved first because the stroke pass swaps it out.
            int color = getCurrentTextColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(this.strokeWidth);
            setTextColor(this.strokeColor);
            // The stroke pass comes first, so the fill drawn next covers the inner half of the
            // outline.
            super.onDraw(canvas);
            // The color and paint style are restored so the fill pass and later draws use the
            // normal settings.
            setTextColor(color);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0.0f);
            super.onDraw(canvas);
            return;
        }
        super.onDraw(canvas);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * Unlike the XML value, this width is used as pixels with no dp conversion, and the view is
     * not redrawn until something invalidates it.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
