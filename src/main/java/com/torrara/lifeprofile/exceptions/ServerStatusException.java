package com.torrara.lifeprofile.exceptions;

/**
 * Keeps the raw response body so callers can inspect it beyond the message.
 */
public final class ServerStatusException extends RuntimeException {

    private final String responseBody;

    public ServerStatusException(String message, String responseBody) {
        super(message);
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }

    /**
     * What the error handling shows beside the status code: the body the server sent.
     */
    public String getServerMessage() {
        return responseBody;
    }

}
