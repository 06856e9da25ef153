package com.valrabex.bt.bean.common;

/**
 * Marks what opens a screen by app link (SchemeLauncher.launchUrl).
 */
public interface ActivityLaunchSchemeType {
}
