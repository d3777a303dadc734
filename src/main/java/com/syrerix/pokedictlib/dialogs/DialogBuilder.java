/*
 * Collects a title, a message or custom view, an icon and up to three buttons. create then
 * inflates the advanced_dialog layout into a new StyledDialog and hides every part that was left
 * unset. Setters only store values; nothing is built until create runs, and each create call
 * builds a separate dialog. Each button gets a handler that keeps a reference to this builder and
 * reads its listener and autoDismiss at click time. So setter calls made later still change how an
 * already created dialog responds to clicks.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerix.pokedict.R;

public class DialogBuilder {
    // Builder fields
    private Context context;
    private String title;
    private String message;
    private View customView;
    private int iconResId = 0;
    private String positiveText;
    private String negativeText;
    private String neutralText;
    /**
     * Package-private so that the button handlers can read them on each click.
     */
    DialogInterface.OnClickListener negativeListener;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener neutralListener;
    /**
     * When true, each button handler dismisses the dialog after calling its listener.
     */
    boolean autoDismiss = true;
    /**
     * Read only in create; changing it later does not affect a dialog that was already built.
     */
    private boolean cancelable = true;

    /**
     * Class constructor
     */
    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Allow auto dismiss of the dialog after clicking on a button
     */
    public void setAutoDismiss(boolean autoDismiss) {
        // Returns nothing, so unlike most setters here it cannot be chained.
        this.autoDismiss = autoDismiss;
    }

    /**
     * Build the dialog and returns it
     */
    public StyledDialog create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every dialog built here uses the AdvancedDialog theme.
        final StyledDialog dialog = new StyledDialog(context, R.style.AdvancedDialog);
        dialog.setCancelable(cancelable);
        View layout = inflater.inflate(R.layout.advanced_dialog, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Icon
        boolean footerVisible = false;
        // Only a positive resource id sets the icon, and it is set as the background; 0 or less
        // hides the icon view.
        if (iconResId > 0) {
            layout.findViewById(R.id.IVIcon).setBackgroundResource(iconResId);
        } else {
            layout.findViewById(R.id.IVIcon).setVisibility(View.GONE);
        }

        // Title
        if (title == null || title.equals("")) {
            // A null or empty title hides the whole header, not just the title text.
            layout.findViewById(R.id.LLHeader).setVisibility(View.GONE);
        } else {
            ((TextView) layout.findViewById(R.id.TVTitle)).setText(title);
        }

        // Positive button
        Button bt = (Button) layout.findViewById(R.id.BTPositive);
        // A button appears only when its text is set; a listener given without text is never
        // attached.
        if (positiveText != null) {
            footerVisible = true;
            bt.setText(positiveText);
            bt.setOnClickListener(new PositiveButtonHandler(this, dialog));
        } else {
            bt.setVisibility(View.GONE);
        }

        // Negative button
        bt = (Button) layout.findViewById(R.id.BTNegative);
        if (negativeText != null) {
            footerVisible = true;
            bt.setText(negativeText);
            bt.setOnClickListener(new NegativeButtonHandler(this, dialog));
        } else {
            bt.setVisibility(View.GONE);
        }

        // Neutral button
        bt = (Button) layout.findViewById(R.id.BTNeutral);
        if (neutralText != null) {
            footerVisible = true;
            bt.setText(neutralText);
            bt.setOnClickListener(new NeutralButtonHandler(this, dialog));
        } else {
            bt.setVisibility(View.GONE);
        }

        // Footer
        if (!footerVisible) {
            // When no button text is set at all, the whole footer bar is hidden.
            layout.findViewById(R.id.LLFooter).setVisibility(View.GONE);
        }

        // Content
        if (message != null) {
            ((TextView) layout.findViewById(R.id.TVMessage)).setText(message);
        } else if (customView != null) {
            // A message takes precedence: the custom view replaces the content area's children
            // only when no message is set. With neither set, the layout's default content stays.
            LinearLayout ll = (LinearLayout) layout.findViewById(R.id.LLContent);
            ll.removeAllViews();
            ll.addView(customView);
        }

        // Makes the inflated layout the dialog's entire content view.
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Sets the dialog's icon, from a drawable resource
     */
    public DialogBuilder setIcon(int resourceId) {
        iconResId = resourceId;
        return this;
    }

    /**
     * Sets the dialog's positive button
     */
    public DialogBuilder setPositiveButtonRes(int textResId, DialogInterface.OnClickListener onClickListener) {
        // The text is resolved right away from the builder's context.
        positiveText = context.getString(textResId);
        positiveListener = onClickListener;
        return this;
    }

    /**
     * Sets the dialog's positive button
     */
    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
        positiveText = text;
        positiveListener = onClickListener;
        return this;
    }

    /**
     * Sets the dialog's content view, shown when no message is set
     */
    public DialogBuilder setCustomView(View view) {
        // create ignores it whenever a message is also set.
        customView = view;
        return this;
    }

    /**
     * Sets the dialog's message
     */
    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Sets the dialog's negative button
     */
    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
        negativeText = text;
        negativeListener = onClickListener;
        return this;
    }

    /**
     * Sets the dialog's cancelable state
     */
    public void setCancelable(boolean cancelable) {
        // Returns nothing, so it cannot be chained.
        this.cancelable = cancelable;
    }

    /**
     * Sets the dialog's title
     */
    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Sets the dialog's neutral button
     */
    public DialogBuilder setNeutralButton(String text, DialogInterface.OnClickListener onClickListener) {
        neutralText = text;
        neutralListener = onClickListener;
        return this;
    }
}
