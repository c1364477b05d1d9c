/*
 * Paints the text twice in onDraw. The first pass draws the layout with the shared paint switched
 * to a white stroke, offset by hand the way TextView places it. The second pass is the normal fill
 * through super.onDraw.
 */
package com.dorrivik.jiujian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text has a white outline drawn under it, so it stays readable on pictures.
 */
public class StrokeTextView extends AppCompatTextView {

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getLayout() != null) {
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            // The outline width follows the text size: 16 px text gives a 2 px stroke.
            paint.setStrokeWidth(getTextSize() / 8);
            paint.setColor(Color.WHITE);
            canvas.save();
            int voffset = 0;
            int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            int boxht = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
            int textht = getLayout().getHeight();
            if (gravity != Gravity.TOP && textht < boxht) {
                // Matches TextView's vertical placement: with a 100 px box and 60 px text, bottom
                // gravity shifts the text 40 px and centre gravity 20 px.
                voffset = gravity == Gravity.BOTTOM ? boxht - textht : (boxht - textht) >> 1;
            }
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + voffset);
            getLayout().draw(canvas);
            canvas.restore();
            // The paint is shared with super.onDraw, so it must be back to fill before the normal
            // pass.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
        }
        // Draws the text itself over the outline, in the text colour.
        super.onDraw(canvas);
    }
}
