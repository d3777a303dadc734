/*
 * Grey 16sp text view showing the app_version string formatted with the package's versionName as
 * its one argument. The caller supplies the PackageInfo, so lookup failures are handled there.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerix.pokedictlib.util.StringUtils;

class VersionTextView extends TextView {
    VersionTextView(Context context, LinearLayout.LayoutParams ll_params, Context c, PackageInfo pinfo) {
        super(context);
        setLayoutParams(ll_params);
        setTextSize(16);
        setTextColor(0xFF808080);
        setText(String.format(StringUtils.getStringResource(c, "app_version"), pinfo.versionName));
    }
}
