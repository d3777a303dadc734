package com.syrerix.pokedictlib.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

class LicenseTextView extends TextView {
    LicenseTextView(Context context, LinearLayout.LayoutParams ll_params) {
        super(context);
        setLayoutParams(ll_params);
        setTextSize(14);
        setTextColor(0xFF323232);
        setTypeface(null, Typeface.BOLD);
        // Without a LinkMovementMethod, the anchor would render but taps would not open it.
        setMovementMethod(LinkMovementMethod.getInstance());
        // The HTML parser treats the \n as ordinary whitespace, not as a line break.
        setText(Html.fromHtml("This product contains the open sources SQLCipher, which is licensed under The BSD License \n <a href='https://www.zetetic.net/sqlcipher/license/'>https://www.zetetic.net/sqlcipher/license/</a>"));
    }
}
