package com.valrabex.bt.bean.common;

/**
 * Marks what opens a screen by link type (SchemeLauncher.launchByType).
 */
public interface ActivityLaunchType {
}
