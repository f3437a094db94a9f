package app.ui.events;

/**
 * A bottom tab of the main shell, as the shell tells its screens which tab was tapped again
 * (PhotosTab, FilesTab, FamilyTab, DocsTab, MoreTab).
 */
public abstract class TabItem {
}
