/*
 * Draws the view's image as a filled circle through a BitmapShader. onDraw turns the current
 * drawable into a bitmap once per drawable, scales it to cover the padded content box, centres it
 * there, and paints a circle whose diameter is the shorter side using the shaded paint. The
 * bitmap, the shader and the drawable they were made from are cached in fields and shared between
 * draws.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image center-cropped into the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();
	private Drawable shaderDrawable;
	/**
	 * Null when the last drawable gave no bitmap; onDraw then draws nothing until the drawable
	 * changes.
	 */
	private Bitmap bitmap;
	private BitmapShader shader;

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		if (drawable == null || w <= 0 || h <= 0) {
			return;
		}
		// the bitmap and its shader are made again only when the image changes
		if (drawable != shaderDrawable) {
			shaderDrawable = drawable;
			bitmap = toBitmap(drawable);
			if (bitmap != null) {
				shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
				paint.setShader(shader);
			}
		}
		if (bitmap == null) {
			return;
		}
		// Cover scale: the larger of the two ratios, so the bitmap fills both sides and the
		// overflow is cropped. A 200 x 100 bitmap in a 100 x 100 box gives max(0.5, 1) = 1, and
		// its left edge is shifted by (100 - 200) / 2 = -50 so the middle shows.
		float scale = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(getPaddingLeft() + (w - bitmap.getWidth() * scale) / 2,
				getPaddingTop() + (h - bitmap.getHeight() * scale) / 2);
		shader.setLocalMatrix(shaderMatrix);
		canvas.drawCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f, paint);
	}

	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		if (w <= 0 || h <= 0) {
			// colours and shapes without a size of their own
			w = 2;
			h = 2;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
