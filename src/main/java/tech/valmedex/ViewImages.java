/*
 * Puts images into views. An image URL or ad image is handed to ImageLoader with a target chosen
 * by view type, and the set helpers write the content into an ImageView or, for any other view,
 * into its background.
 */
package tech.valmedex;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.NativeAd;

public class ViewImages {
	public static void loadAdImage(final NativeAd.Image img, final View target) {
		if (img == null || target == null) return;
		final Uri uri = img.getUri();
		// An ad image without a URI loads nothing and leaves the view as it is.
		if (uri != null) {
			final String url = uri.toString();
			ImageLoader.getInstance().displayImage(url, targetFor(target));
		}
	}

	public static void loadUrl(final String url, final View target) {
		if (url == null || target == null) return;
		ImageLoader.getInstance().displayImage(url, targetFor(target));
	}

	public static void setDrawable(View view, Drawable drawable) {
		if (view instanceof ImageView) {
			final ImageView iv = (ImageView) view;
			iv.setImageDrawable(drawable);
		} else {
			// Views that are not ImageViews show the drawable as their background.
			view.setBackgroundDrawable(drawable);
		}
	}

	public static void setBitmap(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			final ImageView iv = (ImageView) view;
			iv.setImageBitmap(bitmap);
		} else {
			// The bitmap is wrapped in a BitmapDrawable so it can serve as a background.
			view.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
	}

	public static ImageTarget targetFor(View target) {
		// An ImageView gets an ImageViewTarget; any other view gets a ViewBackgroundTarget.
		return target instanceof ImageView ? new ImageViewTarget((ImageView) target) : new ViewBackgroundTarget(target);
	}

	/**
	 * Sends the loader's results through setDrawable and setBitmap, so an ImageView passed here
	 * still receives image content rather than a background.
	 */
	public static class ViewBackgroundTarget extends ImageTarget {
		public ViewBackgroundTarget(View view) {
			super(view);
		}

		@Override
		protected void setImageDrawableInto(Drawable drawable, View view) {
			ViewImages.setDrawable(view, drawable);
		}

		@Override
		protected void setImageBitmapInto(Bitmap bitmap, View view) {
			ViewImages.setBitmap(view, bitmap);
		}
	}
}
