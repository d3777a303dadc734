/*
 * Progress dialog that shows either a spinner with a message, or a bar with a counter, a
 * percentage and a title. Its views are built lazily by the first show or updateProgress call, so
 * the mode and message must be set before then. The static showLoading keeps one shared
 * indeterminate instance and closes any earlier one first.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrerix.pokedict.R;
import com.syrerix.pokedictlib.util.StringUtils;

public class LoadingDialog {
    /**
     * The dialog started by showLoading; dismissCurrent closes it and forgets it.
     */
    private static LoadingDialog current;
    private Context context = null;
    private boolean built = false;
    private ProgressBar progressBar;
    private TextView counterText;
    private TextView percentText;
    private boolean indeterminate = false;
    private String message = "";
    StyledDialog dialog = null;
    private boolean cancellable = false;
    CancelListener cancelListener;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public static LoadingDialog showLoading(Context context) {
        dismissCurrent();

        current = new LoadingDialog(context);
        current.setIndeterminate(true);
        current.setMessage(StringUtils.getStringResource(context, "loading"));
        current.show();

        return current;
    }

    public static void dismissCurrent() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }

    private void buildDialog() {
        DialogBuilder builder = new DialogBuilder(context);
        // The back key cannot cancel it; cancelling goes only through the optional button.
        builder.setCancelable(false);

        if (cancellable) {
            builder.setPositiveButton(StringUtils.getStringResource(context, "cancel"), new LoadingCancelListener(this));
        }

        View view;
        // Indeterminate mode shows the message inside the layout. Determinate mode uses it as the
        // dialog title and keeps references to the bar and texts for later updates.
        if (indeterminate) {
            view = LayoutInflater.from(context).inflate(R.layout.preloader_dialog_indeterminate, null);
            ((TextView) view.findViewById(R.id.TVTitle)).setText(message);
        } else {
            builder.setTitle(message);
            view = LayoutInflater.from(context).inflate(R.layout.preloader_dialog, null);

            counterText = (TextView) view.findViewById(R.id.TVCounter);
            percentText = (TextView) view.findViewById(R.id.TVPercent);
            progressBar = (ProgressBar) view.findViewById(R.id.ProgressBar);
        }

        builder.setCustomView(view);
        dialog = builder.create();
        built = true;
    }

    public void updateProgress(long progress, long total) {
        if (!built) buildDialog();
        if (!indeterminate) {
            // Float division keeps the fraction: progress 37 of total 200 gives 0.185 * 100 =
            // 18.5, which truncates to 18.
            int percent = (int) ((float) progress / total * 100);
            percentText.setText(new StringBuilder().append(percent).append("%").toString());
            progressBar.setProgress(percent);
        }
    }

    public void setCounterText(String text) {
        if (!indeterminate) {
            // counterText exists only after the dialog has been built in determinate mode.
            counterText.setText(text);
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    public void dismiss() {
        try {
            // Any exception thrown while dismissing is printed and swallowed.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void show() {
        if (!built) buildDialog();
        dialog.show();
    }
}
