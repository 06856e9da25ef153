/*
 * Receives the avatar load outcome; the path is null when loading failed.
 */
package com.valrabex.bt.activity.main;

public interface AvatarLoadCallback
{
    public void onAvatarLoaded(String filePath);
}
