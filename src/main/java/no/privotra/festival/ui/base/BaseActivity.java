package no.privotra.festival.ui.base;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import no.privotra.festival.privotra.R;

/**
 * Base of the app's activities: tints the action bar and routes its up button.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(getTintColor())));
		}
	}

	/**
	 * The colour resource the action bar is tinted with.
	 */
	protected int getTintColor() {
		return R.color.primary;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onNavigateUpClicked();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void onNavigateUpClicked() {
		NavUtils.navigateUpFromSameTask(this);
	}
}
