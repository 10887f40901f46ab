/*
 * Splash screen that asks the auth provider whether a password is needed, then either opens a
 * password dialog or launches MainActivity. The launch is delayed so that the splash stays up for
 * at least three seconds after onCreate, measured against launchTime. Both the auth check and any
 * login run through subscriptionHelper. onStop disposes it together with any pending launch
 * callback, so a restarted activity checks again from scratch.
 */
package no.privotra.festival.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.negusoft.holoaccent.dialog.AccentAlertDialog;

import javax.inject.Inject;

import no.privotra.festival.Festival;
import no.privotra.festival.Injector;
import no.privotra.festival.bl.auth.AuthProvider;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.base.BaseActivity;
import no.privotra.festival.ui.util.DefaultObserver;
import no.privotra.festival.ui.util.SubscriptionHelper;

public class LaunchActivity extends BaseActivity {

	/**
	 * Milliseconds the splash stays visible at minimum, counted from onCreate.
	 */
	private static final long MINIMUM_SPLASH_TIME = 3000L;

	@Inject
	SubscriptionHelper subscriptionHelper;

	@Inject
	AuthProvider authProvider;

	private long launchTime;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injected before super.onCreate, using the application graph extended by this activity's
		// empty module.
		Injector.obtain().addModule(new Module()).inject(this);

		super.onCreate(savedInstanceState);
		launchTime = System.currentTimeMillis();
		setContentView(R.layout.activity_splash);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start; onStop disposes it, so returning to the activity repeats the check.
		subscriptionHelper.subscribe(authProvider.needPassword(), new DefaultObserver<Boolean>() {
			@Override
			public void onNext(Boolean needPassword) {
				if (needPassword) {
					showPasswordDialog(R.string.dialog_enter_password);
				} else {
					startMain();
				}
			}
		});
	}

	@Override
	public void onStop() {
		super.onStop();
		subscriptionHelper.dispose();
		// Drops a launch still waiting out its delay, so MainActivity is not opened after this
		// activity has stopped.
		getWindow().getDecorView().removeCallbacks(startMain);
	}

	private void startMain() {
		getWindow().getDecorView().postDelayed(startMain, calculateRemainingSplashTime());
	}

	private long calculateRemainingSplashTime() {
		// Example: 1200 ms since launch gives 3000 - 1200 = 1800 ms; 4500 ms gives -1500, clamped
		// to 0.
		return Math.max(0L, MINIMUM_SPLASH_TIME - (System.currentTimeMillis() - launchTime));
	}

	private final Runnable startMain = new Runnable() {
		@Override
		public void run() {
			startActivity(new Intent(LaunchActivity.this, MainActivity.class));
			finish();
		}
	};

	private void showPasswordDialog(int messageResId) {
		AccentAlertDialog.Builder ab = new AccentAlertDialog.Builder(this);
		ab.setTitle(messageResId);
		// Not cancelable, so the login button is the only way out of the dialog.
		ab.setCancelable(false);
		final EditText input = new EditText(this);
		input.setFocusable(true);
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		input.setHint(R.string.dialog_password);
		ab.setView(input);
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
		ab.setPositiveButton(R.string.dialog_login, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String password = input.getText().toString();
				subscriptionHelper.subscribe(authProvider.login(password), new DefaultObserver<Boolean>() {
					@Override
					public void onNext(Boolean success) {
						if (success) {
							startMain();
						} else {
							// A wrong password opens a fresh dialog with the wrong-password title;
							// attempts are not limited.
							showPasswordDialog(R.string.dialog_wrong_password);
						}
					}
				});
			}
		});
		AlertDialog dialog = ab.create();
		// Asks for the soft keyboard to be visible when the dialog window appears.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.show();
	}

	@Override
	protected int getTintColor() {
		return R.color.background;
	}

	@dagger.Module(
			addsTo = Festival.Module.class,
			injects = LaunchActivity.class)
	static class Module {
	}

}
