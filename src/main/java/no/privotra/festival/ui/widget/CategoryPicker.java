/*
 * Shows a multi-choice dialog with one line per item in its category colour, each starting ticked
 * or not according to isSelected. Ticks are recorded in a local array and the items themselves are
 * never changed. Only OK reports the ticked items to the listener, in the order of the given
 * collection; cancel reports nothing.
 */
package no.privotra.festival.ui.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.negusoft.holoaccent.dialog.AccentAlertDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import no.privotra.festival.privotra.R;

/**
 * Multi-choice dialog of categories; the confirmed choice goes back as the items it was given.
 */
public class CategoryPicker {

	public interface CategoryPickerItem {
		String getCategory();

		String getColor();

		boolean isSelected();
	}

	public interface Listener<T> {
		void onItemsSelected(Collection<T> items);
	}

	public static <T extends CategoryPickerItem> void display(View anchor, Collection<T> items, final Listener<T> listener) {
		// Copied to a list so that index i refers to the same item in names, checked and the OK
		// handler.
		final List<T> list = new ArrayList<T>(items);
		CharSequence[] names = new CharSequence[list.size()];
		final boolean[] checked = new boolean[list.size()];
		for (int i = 0; i < list.size(); i++) {
			names[i] = colored(list.get(i).getCategory(), list.get(i).getColor());
			checked[i] = list.get(i).isSelected();
		}

		new AccentAlertDialog.Builder(anchor.getContext())
				.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						// checked is the same array given to setMultiChoiceItems, so it always
						// holds the current ticks.
						checked[which] = isChecked;
					}
				})
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						List<T> selected = new ArrayList<T>();
						for (int i = 0; i < list.size(); i++) {
							if (checked[i]) {
								selected.add(list.get(i));
							}
						}
						// The listener gets an empty list when nothing is ticked.
						listener.onItemsSelected(selected);
					}
				})
				.setNegativeButton(R.string.dialog_cancel, null)
				.show();
	}

	/**
	 * The category in its colour; a colour that does not parse leaves the default, and no category
	 * shows as an empty name.
	 */
	private static CharSequence colored(String category, String color) {
		SpannableString text = new SpannableString(category == null ? "" : category);
		try {
			// Catches both a null colour and a malformed one such as "red1", since parseColor
			// throws on each; the text then keeps the dialog's default colour.
			text.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (RuntimeException ignored) {
		}
		return text;
	}
}
