/*
 * Ordered onboarding stages; the description and permission steps each have a matching _DONE
 * state.
 */
package unnamed;

public enum OnboardingStep {
    GET_STARTED,
    SHOW_DESC,
    SHOW_DESC_DONE,
    REQUEST_PERMISSION,
    REQUEST_PERMISSION_DONE
}
