/*
 * Local problem reporting: obtain() makes a new instance per call; messages print to standard
 * output, stack traces to standard error.
 */
package no.privotra.festival.raporting;

public class WtfReporter {

	public static WtfReporter obtain() {
		return new WtfReporter();
	}

	public void log(Throwable cause) {

		cause.printStackTrace();

	}

	public void log(String message, Throwable cause) {

		System.out.println(message);
		cause.printStackTrace();

	}

	public void log(String message) {
		System.out.println(message);
	}

}
