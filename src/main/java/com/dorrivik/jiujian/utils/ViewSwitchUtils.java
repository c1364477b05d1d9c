/*
 * Cross-fades an ImageView from its current picture to a new bitmap over one second, reusing a
 * TransitionDrawable installed by an earlier call.
 */
package com.dorrivik.jiujian.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class ViewSwitchUtils {
    public static void startSwitchBackgroundAnim(ImageView target,  Bitmap bitmap) {
        Drawable currentDrawable = target.getDrawable();
        Drawable oldDrawable;
        TransitionDrawable td;
        if (currentDrawable instanceof TransitionDrawable) {
            td = (TransitionDrawable) currentDrawable;
            // Layer 1 holds the bitmap from the previous switch, so it becomes the starting
            // picture for this fade.
            oldDrawable = td.findDrawableByLayerId(td.getId(1));
        } else {
            if (currentDrawable instanceof BitmapDrawable) {
                oldDrawable = currentDrawable;
            } else {
                // With no bitmap to fade from, a light grey fill is the starting layer.
                oldDrawable = new ColorDrawable(0xFFC2C2C2);
            }
            td = null;
        }
        if (td == null) {
            td = new TransitionDrawable(new Drawable[]{oldDrawable, new BitmapDrawable(bitmap)});
            // Ids 0 and 1 let later calls find and replace both layers by id.
            td.setId(0, 0);
            td.setId(1, 1);
            td.setCrossFadeEnabled(true);
            target.setImageDrawable(td);
        } else {
            // Moves the previous end bitmap into layer 0 and puts the new one in layer 1 before
            // the fade restarts.
            td.setDrawableByLayerId(td.getId(0), oldDrawable);
            td.setDrawableByLayerId(td.getId(1), new BitmapDrawable( bitmap));
        }
        td.startTransition(1000);
    }
}
