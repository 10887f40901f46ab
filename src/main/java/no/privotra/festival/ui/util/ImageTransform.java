/*
 * Builds a Picasso Transformation that redraws a bitmap as a rounded rectangle on a transparent
 * bitmap of the same size.
 */
package no.privotra.festival.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class ImageTransform {

	/**
	 * Draws the image with rounded corners, inset by the margin on every side.
	 */
	public static Transformation roundTransform(final int radiusPx, final int marginPx) {
		return new Transformation() {
			@Override
			public Bitmap transform(Bitmap source) {
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
				// Pixels outside the rectangle stay transparent; for a 100x100 source with a
				// margin of 4, the image fills only 4 to 96 on each axis.
				Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
				new Canvas(output).drawRoundRect(new RectF(marginPx, marginPx, source.getWidth() - marginPx,
						source.getHeight() - marginPx), radiusPx, radiusPx, paint);
				if (source != output) {
					// Picasso expects a transformation to recycle its input when it returns a
					// different bitmap.
					source.recycle();
				}
				return output;
			}

			@Override
			public String key() {
				// Picasso caches results by this key, so the key must differ for each radius and
				// margin pair.
				return "rounded(" + radiusPx + "," + marginPx + ")";
			}
		};
	}
}
