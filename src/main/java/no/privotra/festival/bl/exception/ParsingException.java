/*
 * Unchecked FestivalException subtype for parse failures. Callers can catch it apart from network
 * errors, or together with them through FestivalException. The constructors forward unchanged.
 */
package no.privotra.festival.bl.exception;

public class ParsingException extends FestivalException {

    public ParsingException() {
    }

    public ParsingException(final String detailMessage) {
        super(detailMessage);
    }

    public ParsingException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ParsingException(final Throwable throwable) {
        super(throwable);
    }
}
