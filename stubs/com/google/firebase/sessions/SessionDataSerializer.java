/*
 * Stand-in for com.google.firebase.sessions.SessionDataSerializer.
 * Firebase Remote Config and A/B Testing are not served, and the served Firebase Sessions 2.0.7
 * lacks this class: only the members that the app's files use. Remote config answers with its
 * defaults; nothing is fetched.
 */
package com.google.firebase.sessions;

public class SessionDataSerializer {
}
