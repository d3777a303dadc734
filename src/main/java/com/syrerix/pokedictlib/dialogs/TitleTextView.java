/*
 * Bold 20sp text view showing the app name, looked up by the resource name app_name through the
 * second context; the first context only creates the view.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerix.pokedictlib.util.StringUtils;

class TitleTextView extends TextView {
    TitleTextView(Context context, LinearLayout.LayoutParams ll_params, Context c) {
        super(context);
        setLayoutParams(ll_params);
        setTextSize(20);
        setTextColor(0xFF323232);
        setTypeface(null, Typeface.BOLD);
        setText(StringUtils.getStringResource(c, "app_name"));
    }
}
