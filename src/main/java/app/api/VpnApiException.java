/*
 * Checked IOException carrying a numeric status, an API error code and a message; getMessage
 * returns the stored message, the same text given to the superclass.
 */
package app.api;

import java.io.IOException;

public class VpnApiException extends IOException {
    public final String apiCode;
    public final String message;
    public final int statusCode;

    public VpnApiException(int statusCode, String apiCode, String message) {
        super(message);
        this.statusCode = statusCode;
        this.apiCode = apiCode;
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
