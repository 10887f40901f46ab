package no.privotra.festival.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * Loads list thumbnails: the placeholder at once, then the image, if there is a URL.
 */
public class ListImageLoader {

	private Context context;

	@Inject
	public ListImageLoader(Context context) {
		this.context = context;
	}

	public void load(int placeholderRes, String url, ImageView imageView) {
		Picasso picasso = Picasso.with(context);
		if (TextUtils.isEmpty(url)) {
			// A recycled row may still be loading another image.
			picasso.cancelRequest(imageView);
			imageView.setImageResource(placeholderRes);
		} else {
			picasso.load(url).placeholder(placeholderRes).into(imageView);
		}
	}
}
