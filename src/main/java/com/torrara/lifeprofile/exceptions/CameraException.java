/*
 * Unchecked exception that carries only the message it is given.
 */
package com.torrara.lifeprofile.exceptions;

public class CameraException extends RuntimeException {
    public CameraException(String message) {
        super(message);
    }
}
