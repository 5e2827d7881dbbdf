package com.torrara.lifeprofile.network.response.order.checkout;

/**
 * A store user error as shown to the user: a title made from the field name, and the message.
 */
public final class ShopifyUserError {
    /**
     * Both fields stay null until their setters run.
     */
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
