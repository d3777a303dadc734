package com.syrerix.pokedictlib.dialogs;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

class CopyrightTextView extends TextView {
    CopyrightTextView(Context context, LinearLayout.LayoutParams ll_params, String copyright) {
        super(context);
        setLayoutParams(ll_params);
        setTextSize(14);
        // Every #CURRENT_YEAR# is replaced with the device clock's current year. The pattern has
        // no regex metacharacters, so it matches literally.
        setText(copyright.replaceAll("#CURRENT_YEAR#", String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
    }
}
