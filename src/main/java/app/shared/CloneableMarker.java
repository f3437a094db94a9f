package app.shared;

/**
 * Marker interface for cloneable types.
 */
public interface CloneableMarker extends Cloneable {}
