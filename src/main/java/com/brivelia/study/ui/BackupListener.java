/*
 * There is one callback for both load success and load failure, so an implementer cannot tell the
 * two apart.
 */
package com.brivelia.study.ui;

/**
 * Told when a PictureLoader's picture has loaded (or failed to) and when it has faded out.
 */
public interface BackupListener {
	void onLoaded();

	void onRemoved();
}
