/*
 * Displays its drawable scaled to the measured width with its aspect ratio kept, so the view's
 * height follows the picture. onMeasure derives a uniform scale from the width and the drawable's
 * intrinsic size and stores it in a matrix, and onDraw applies that matrix when painting the
 * drawable.
 */
package com.raldara.railway.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import util.LogHelper;

public class ImageViewFitX extends ImageView {
    private static final String TAG = "ImageViewFitX";
    /**
     * Uniform scale set in onMeasure and applied in onDraw.
     */
    private Matrix mDrawMatrix = new Matrix();
    private Drawable mDrawable;
    private int mDrawableWidth;
    private int mDrawableHeight;
    private float scale;
    public ImageViewFitX(Context context) {
        super(context);
    }

    public ImageViewFitX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageViewFitX(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mDrawable = getDrawable();

        // Only the width spec's size is used; the height comes from the drawable's ratio, not the
        // height spec.
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        View.MeasureSpec.getSize(heightMeasureSpec);

        if(mDrawable==null) {
            mDrawableWidth = 0;
            mDrawableHeight = 0;
        }else {
            mDrawableWidth=mDrawable.getIntrinsicWidth();
            mDrawableHeight=mDrawable.getIntrinsicHeight();
        }

        // scale the drawable to fill the available width, keeping its aspect ratio
        scale = ((float) w) / (float) mDrawableWidth;
        // Example: width 1080 and a 540 by 300 drawable give scale 2.0 and a measured height of
        // 600.
        mDrawMatrix.setScale(scale, scale);

        int widthSize= w;
        // With no drawable the width is 0, so the float scale is infinite or NaN, the product is
        // NaN and this cast gives height 0.
        int heightSize=(int) (mDrawableHeight*scale);
        setMeasuredDimension(widthSize, heightSize);
        LogHelper.i(TAG, "onMeasure========widthSize:" + widthSize+",heightSize"+heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LogHelper.i(TAG, "onLayout========left:" + left+",top"+top+",right"+right+",bottom"+bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long t=System.currentTimeMillis();
        // Skips drawing when there is no drawable or it has no size, so the scale derived from a
        // zero width is never applied.
        if(mDrawable==null||mDrawableWidth==0||mDrawableHeight==0)
            return ;
        int saveCount = canvas.getSaveCount();
        canvas.save();
        if (mDrawMatrix != null) {
            canvas.concat(mDrawMatrix);
        }
        mDrawable.draw(canvas);
        // Restoring to the saved count removes the scale so later drawing on the canvas is
        // unaffected.
        canvas.restoreToCount(saveCount);
        LogHelper.i(TAG, "onDraw========:" + (System.currentTimeMillis()-t));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        LogHelper.i(TAG, "setImageDrawable========");
    }
}
