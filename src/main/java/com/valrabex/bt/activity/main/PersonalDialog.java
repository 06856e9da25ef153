package com.valrabex.bt.activity.main;

import android.app.Activity;

import com.valrabex.bt.activity.personal.PersonalBaseDialog;

public class PersonalDialog extends PersonalBaseDialog
{

    public PersonalDialog(Activity activity, boolean flag)
    {
        super(activity, flag);
    }
}
