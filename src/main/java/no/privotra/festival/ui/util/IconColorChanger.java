package no.privotra.festival.ui.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import no.privotra.festival.privotra.R;

public class IconColorChanger {

	/**
	 * Tints the icon in place with the menu icon colour.
	 */
	public static void filterMenuIconsColorWithMenuIconsColor(Context context, Drawable drawable) {
		drawable.setColorFilter(ContextCompat.getColor(context, R.color.menu_icons), PorterDuff.Mode.SRC_ATOP);
	}
}
