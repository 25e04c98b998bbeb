package de.valnero.vrpayme.lib;

/**
 * How a request reaches the vr:Pay me app: COMPONENT is the deprecated explicit action with intent
 * extras and an activity result, APP_SCHEME the vrpayme:// deep link answered on the caller's scheme.
 */
public enum DeepLinkType {
    COMPONENT,
    APP_SCHEME
}
