/*
 * Setup steps as an enum, with DONE as the last constant.
 */
package unnamed;

public enum SetupStep {
	QUERY_ALL_PKGS,
	ACCESS_USAGE_STATS,
	POST_NOTIFICATIONS,
	DONE,
}
