package app.ui.listeners2;

/**
 * A preview state while the preview bitmap is being built.
 */
public final class LoadingState extends PreviewState {}
