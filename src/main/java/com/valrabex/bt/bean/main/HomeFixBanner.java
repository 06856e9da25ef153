/*
 * Serializable Banner subtype with no members of its own; it only marks the bottom banner.
 */
package com.valrabex.bt.bean.main;

import com.valrabex.bt.bean.common.Banner;

/**
 * A banner fixed at the bottom of the home page (HomeResult.banner_bottom_element).
 */
public class HomeFixBanner extends Banner {

    private static final long serialVersionUID = 1L;
}
