package app.bugly;

/**
 * Declares no members. It serves only as a type marker.
 */
public interface WebFeature {
}
