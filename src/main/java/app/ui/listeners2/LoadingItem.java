/*
 * DocState variant with no fields of its own.
 */
package app.ui.listeners2;

public final class LoadingItem extends DocState {}
