/*
 * A Dialog subclass themed by the caller, plus static helpers that build common dialogs through
 * DialogBuilder. One helper shows a single-line text input. The others show question or warning
 * dialogs whose buttons report fixed codes to a ResultListener. The input dialog turns auto
 * dismiss off so its OK and Cancel listeners decide when it closes. The message dialogs keep auto
 * dismiss on, so any button closes them after reporting.
 */
package com.syrerix.pokedictlib.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syrerix.pokedict.R;
import com.syrerix.pokedictlib.util.StringUtils;

public class StyledDialog extends Dialog {
    public StyledDialog(Context context, int theme) {
        super(context, theme);
    }

    public static EditText showInputDialog(Context context, String title, final InputDialogCallback callback) {
        final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(title);
        builder.setAutoDismiss(false);

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(15, 15, 15, 10);
        ll.setLayoutParams(lp);

        EditText et = new EditText(context);
        // Single-line text that capitalises the first letter of each sentence.
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        ll.addView(et, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        builder.setCustomView(ll);

        builder.setPositiveButton(StringUtils.getStringResource(context, "ok"), new InputConfirmListener(callback, et, inputMethodManager));
        builder.setNegativeButton(StringUtils.getStringResource(context, "cancel"), new InputCancelListener(callback, et, inputMethodManager));

        builder.create().show();
        // Forces the soft keyboard open once the dialog is showing.
        if (inputMethodManager != null) inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // Returned so the caller can fill or read the field directly.
        return et;
    }

    private static StyledDialog buildDialog(Context context, String title, int icon, String message, int buttons, final ResultListener resultListener) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // Only a positive icon id is passed on; otherwise the builder hides the icon.
        if (icon > 0) {
            builder.setIcon(icon);
        }

        // Button sets by code: 1 gives OK (reports 1), and 4 adds Cancel (0). 2 gives Yes (2) and
        // No (-1), and 3 adds a neutral Cancel (0). Any other value leaves no buttons, so the
        // footer is hidden.
        if (buttons == 1 || buttons == 4) {
            builder.setPositiveButton(StringUtils.getStringResource(context, "ok"), new PositiveClickListener(resultListener));
            if (buttons == 4) {
                builder.setNegativeButton(StringUtils.getStringResource(context, "cancel"), new CancelClickListener(resultListener));
            }
        }

        if (buttons == 2 || buttons == 3) {
            builder.setPositiveButton(StringUtils.getStringResource(context, "yes"), new YesClickListener(resultListener));
            builder.setNegativeButton(StringUtils.getStringResource(context, "no"), new NoClickListener(resultListener));

            if (buttons == 3) {
                builder.setNeutralButton(StringUtils.getStringResource(context, "cancel"), new NeutralClickListener(resultListener));
            }
        }

        return builder.create();
    }

    public static void showQuestionDialog(Context context, String title, String message, int buttons, ResultListener resultListener) {
        // Example: buttons 2 shows Yes and No with the question icon, and a tap on No sends -1.
        buildDialog(context, title, R.drawable.icon_dg_question, message, buttons, resultListener).show();
    }

    public static void showWarningDialog(Context context, String title, String message, int buttons, ResultListener resultListener) {
        buildDialog(context, title, R.drawable.icon_dg_warning, message, buttons, resultListener).show();
    }
}
