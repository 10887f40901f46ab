/*
 * Unchecked base exception for the festival code. Its four constructors pass a message, a cause,
 * both or neither straight to RuntimeException.
 */
package no.privotra.festival.bl.exception;

public class FestivalException extends RuntimeException {

    public FestivalException() {
    }

    public FestivalException(final String detailMessage) {
        super(detailMessage);
    }

    public FestivalException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }

    public FestivalException(final Throwable throwable) {
        super(throwable);
    }
}
