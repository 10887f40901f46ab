/*
 * Unchecked FestivalException for network failures. InstagramApi wraps an IOException from reading
 * a response body in it. The constructors forward to FestivalException.
 */
package no.privotra.festival.bl.exception;

public class NetworkException extends FestivalException {

    public NetworkException() {
    }

    public NetworkException(final String detailMessage) {
        super(detailMessage);
    }

    public NetworkException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NetworkException(final Throwable throwable) {
        super(throwable);
    }
}
