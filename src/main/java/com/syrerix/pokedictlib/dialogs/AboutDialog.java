package com.syrerix.pokedictlib.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrerix.pokedict.R;

public class AboutDialog {
    public static void showAboutDialog(Context context, String copyright) {
        RelativeLayout root = new RelativeLayout(context);

        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Padding is given in pixels, so it does not scale with screen density.
        root.setPadding(16, 16, 16, 16);

        ImageView iv = new ImageView(context);
        // getIdentifier returns 0 when no drawable named ic_launcher exists in the app's package.
        iv.setImageResource(context.getResources().getIdentifier("ic_launcher", "drawable", context.getPackageName()));
        root.addView(iv, new AlignEndParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        inner.setLayoutParams(ll_params);
        root.addView(inner);

        inner.addView(new TitleTextView(context, ll_params, context));

        try {
            // If the package lookup fails, the version line is left out and only the stack trace
            // is printed.
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            inner.addView(new VersionTextView(context, ll_params, context, pinfo));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        addDivider(inner);

        inner.addView(new LicenseTextView(context, ll_params));

        if (copyright != null) {
            addDivider(inner);

            inner.addView(new CopyrightTextView(context, ll_params, copyright));
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        dialog.setContentView(root);
        dialog.show();
    }

    public static void addDivider(LinearLayout inner) {
        inner.addView(new DividerView(inner.getContext()), new VerticalMarginParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }
}
