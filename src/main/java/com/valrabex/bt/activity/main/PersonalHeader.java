/*
 * Public subclass that lets the main package build the shared personal header; self chooses
 * whether the edit fields respond to taps.
 */
package com.valrabex.bt.activity.main;

import android.app.Activity;

import com.valrabex.bt.activity.personal.PersonalBaseHeader;

public class PersonalHeader extends PersonalBaseHeader
{

    public PersonalHeader(Activity activity, boolean self)
    {
        super(activity, self);
    }
}
