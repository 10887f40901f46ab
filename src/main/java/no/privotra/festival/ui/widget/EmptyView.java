package no.privotra.festival.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import no.privotra.festival.privotra.R;

/**
 * What a list shows while it has no rows: loading, empty or an error.
 */
public class EmptyView extends TextView {

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void displayLoading() {
		setText(R.string.loading_label);
	}

	public void displayEmpty() {
		setText(R.string.empty_label);
	}

	public void displayError(String message) {
		setText(message);
	}
}
