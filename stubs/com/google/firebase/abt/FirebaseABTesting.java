/*
 * Stand-in for com.google.firebase.abt.FirebaseABTesting, part of Firebase A/B Testing, which no
 * registry serves: only the member that the tree's copies of Remote Config's callbacks use. No
 * experiment is ever run.
 */
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseABTesting {
    private final List<Map<String, String>> experiments = new ArrayList<>();
}
