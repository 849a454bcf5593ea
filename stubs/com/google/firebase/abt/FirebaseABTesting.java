/*
 * Stand-in for com.google.firebase.abt.FirebaseABTesting, part of Firebase A/B Testing, which no
 * registry serves: only the member that the tree's copies of Remote Config's callbacks use. No
 * experiment is ever run.
 */
package com.google.firebase.abt;

public class FirebaseABTesting {
}
