/*
 * Three feature names as enum constants, ordinals in listed order.
 */
package app.model;

public enum FeatureFlag {
    FERTILITY, INTIMACY, CYCLE_DAY
}
