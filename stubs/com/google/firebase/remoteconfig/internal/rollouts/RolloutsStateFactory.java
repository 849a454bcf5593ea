/*
 * Stand-in for com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateFactory, part of Firebase Remote Config, which no
 * registry serves: only the members that the tree's copies of the library's callbacks use.
 * Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The rollouts of a container, for its subscribers. */
public class RolloutsStateFactory {
    @SuppressWarnings("unchecked")
    public RolloutsState case_(ConfigContainer container) throws FirebaseRemoteConfigException {
        Set<RolloutAssignment> assignments = new HashSet<>();
        HashMap<String, Map<String, String>> byKey = container.虆();
        for (Map.Entry<String, Map<String, String>> key : byKey.entrySet()) {
            for (Map.Entry<String, String> rollout : key.getValue().entrySet()) {
                assignments.add(RolloutAssignment.builder()
                        .setRolloutId(rollout.getKey())
                        .setVariantId(rollout.getValue())
                        .setParameterKey(key.getKey())
                        .setParameterValue(container.configsJson.optString(key.getKey()))
                        .setTemplateVersion(container.鐹)
                        .build());
            }
        }
        return RolloutsState.create(assignments);
    }
}
