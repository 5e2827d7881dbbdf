/*
 * Unchecked exception with no message, fields or extra constructors.
 */
package com.torrara.lifeprofile.exceptions;

public class CaseNotFoundException extends RuntimeException {
}
