/*
 * Stand-in for com.google.firebase.abt.AbtException, part of Firebase A/B Testing, which no
 * registry serves.
 */
package com.google.firebase.abt;

public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}
