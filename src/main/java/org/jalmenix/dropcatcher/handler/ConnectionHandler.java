/*
 * Declares an empty handler class with no fields or methods.
 */
package org.jalmenix.dropcatcher.handler;

public class ConnectionHandler {
}
