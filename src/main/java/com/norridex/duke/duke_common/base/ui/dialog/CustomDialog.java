/*
 * Builds confirmation dialogs with up to three buttons from one inflated layout.
 * CustomDialogBuilder collects text, listeners and an optional custom body through chained
 * setters. create or createWithGravity then inflates the layout, shows or hides each button and
 * its divider depending on which texts were set, wires the clicks, and puts either the message or
 * the custom view into the body. The two create methods differ only in how the message text is
 * aligned and spaced. The builder's fields stay live after creation, because the click handlers
 * read the listener fields when a button is clicked, not when the dialog was built.
 */
package com.norridex.duke.duke_common.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;

/**
 * Custom Dialog
 */

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, boolean cancelable,
                        OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The builder below uses only this constructor, passing its own no-title theme.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class CustomDialogBuilder {
        /**
         * Resolves string resource ids in the int setters and supplies the inflater and theme in
         * create, so it must be usable when those are called.
         */
        private Context context;
        private String message;
        private View customView;
        /**
         * A null text means that button is hidden. The neutral button also needs both of the other
         * texts to be non-null before it appears.
         */
        private String positiveText, negativeText, neutralText;
        /**
         * Applied only when negativeText is also set; only the three-argument setNegativeButton
         * fills it.
         */
        private ColorStateList negativeTextColor;
        /**
         * May be null. A button that has text but no listener simply dismisses the dialog. The
         * created dialog's handlers read these fields again at click time.
         */
        private OnClickListener positiveListener, negativeListener, neutralListener;
        /**
         * Reassigned on every create call to the message view of the layout just inflated, so
         * after two calls it refers to the second dialog's view.
         */
        private TextView messageView;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */
        public CustomDialogBuilder setMessage(String message) {
            // Each setter overwrites the earlier value and returns the builder for chaining. A
            // message set here takes precedence over any custom view in create.
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public CustomDialogBuilder setMessage(int message) {
            // Styled string resources are read as plain text.
            this.message = context.getString(message);
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         * If a message is set, the contentView is not
         * added to the Dialog...
         */
        public CustomDialogBuilder setCustomView(View v) {
            // create adds this view to the dialog body with addView, so it must not already have a
            // parent when create runs, including a parent from an earlier create call.
            this.customView = v;
            return this;
        }

        public CustomDialogBuilder setPositiveButton(int textId,
                                                     OnClickListener listener) {
            // The text is resolved from the resource here, when the setter is called, not later in
            // create.
            this.positiveText = context.getString(textId);
            this.positiveListener = listener;
            return this;
        }

        public CustomDialogBuilder setPositiveButton(String text,
                                                     OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomDialogBuilder setNegativeButton(int textId,
                                                     OnClickListener listener) {
            this.negativeText = context.getString(textId);
            this.negativeListener = listener;
            return this;
        }

        public CustomDialogBuilder setNegativeButton(String text,
                                                     OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * This is the only setter that sets the negative button's text color. The other negative
         * setters leave a previously set color in place.
         */
        public CustomDialogBuilder setNegativeButton(String text,
                                                     ColorStateList colorStateList, OnClickListener listener) {
            this.negativeText = text;
            this.negativeTextColor = colorStateList;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Setting neutral text alone shows nothing, because create also requires the positive and
         * negative texts before it reveals the neutral button.
         */
        public CustomDialogBuilder setNeutralButton(int textId,
                                                    OnClickListener listener) {
            this.neutralText = context.getString(textId);
            this.neutralListener = listener;
            return this;
        }

        public CustomDialogBuilder setNeutralButton(String text,
                                                    OnClickListener listener) {
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public CustomDialog create(boolean isCanceledOnTouch) {
            // Each call inflates a fresh layout and builds a new dialog, so one builder can
            // produce several dialogs that share its listener fields.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.mystyle_no_title);
            // Inflated without a parent, so the root's XML layout parameters are not applied. The
            // MATCH_PARENT width and WRAP_CONTENT height passed next take their place.
            View layout = inflater.inflate(R.layout.duke_common_dialog_custom_no_title, null);
            dialog.addContentView(layout, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            // Only touches outside the window are controlled here; cancelling with the back key
            // keeps the dialog's default behavior.
            dialog.setCanceledOnTouchOutside(isCanceledOnTouch);

            // set the message
            messageView = ((TextView) layout.findViewById(R.id.message));

            // set the neutral button
            if (neutralText != null && positiveText != null && negativeText != null) {
                ((Button) layout.findViewById(R.id.neutral_btn))
                        .setText(neutralText);
                // With a listener, the dialog stays open after the click unless the listener
                // dismisses it. Without one, the click just dismisses.
                if (neutralListener != null) {
                    layout.findViewById(R.id.neutral_btn).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    // neutralListener is read from the builder when the click
                                    // happens, so a later setNeutralButton on the same builder
                                    // changes what an already created dialog calls.
                                    neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                                }
                            });
                } else {
                    layout.findViewById(R.id.neutral_btn).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            } else {
                // Taken whenever any of the three texts is null. For example, positive and neutral
                // text with no negative text still hides the neutral button and its divider line.
                layout.findViewById(R.id.neutral_btn).setVisibility(View.GONE);
                layout.findViewById(R.id.single_line).setVisibility(View.GONE);
            }

            // The text is set first; the handler follows the same listener-or-dismiss rule as the
            // neutral button.
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.confirm_btn))
                        .setText(positiveText);
                if (positiveListener != null) {
                    layout.findViewById(R.id.confirm_btn).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Passes the dialog and BUTTON_POSITIVE, so one
                                    // DialogInterface.OnClickListener can serve several buttons by
                                    // checking its second argument.
                                    positiveListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                } else {
                    layout.findViewById(R.id.confirm_btn).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
                layout.findViewById(R.id.second_line).setVisibility(View.GONE);
                // With the confirm button gone, the cancel button gets the single-button
                // background. If the negative text is missing too, the cancel branch below hides
                // that button as well.
                layout.findViewById(R.id.cancel_btn).setBackgroundResource(R.drawable.duek_common_custom_dialog_single_btn_select);
            }
            // set the cancel button
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.cancel_btn))
                        .setText(negativeText);
                // The color is applied only when the three-argument setter supplied one; otherwise
                // the layout's color stays.
                if (negativeTextColor != null) {
                    ((Button) layout.findViewById(R.id.cancel_btn)).setTextColor(negativeTextColor);
                }
                if (negativeListener != null) {
                    layout.findViewById(R.id.cancel_btn).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                } else {
                    layout.findViewById(R.id.cancel_btn).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
                layout.findViewById(R.id.second_line).setVisibility(View.GONE);
                // Mirrors the confirm case: a lone confirm button gets the single-button
                // background. With neither text set, both buttons and the second divider are
                // hidden.
                layout.findViewById(R.id.confirm_btn).setBackgroundResource(R.drawable.duek_common_custom_dialog_single_btn_select);
            }

            // set the content message
            if (message != null) {
                // A non-null message wins, and even an empty string takes this branch, so any
                // custom view is left unused.
                messageView.setText(message);
                // Centered both ways in create, whereas createWithGravity lets the caller choose
                // the horizontal alignment.
                messageView.setGravity(Gravity.CENTER);
            } else if (customView != null) {
                // if no message set
                // add the contentView to the dialog body
                LinearLayout layout2 = (LinearLayout) layout.findViewById(R.id.layout);
                // Clears whatever the layout placed in the body container, then adds the custom
                // view sized to wrap its content. If neither a message nor a custom view is set,
                // the body keeps its layout contents unchanged.
                layout2.removeAllViews();
                layout2.addView(customView, new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            // Installs the fully wired layout as the dialog content. The dialog is returned
            // without being shown, so the caller must still call show().
            dialog.setContentView(layout);
            return dialog;
        }


        /**
         * gravity 文字居中，左对齐，右对齐
         */
        public CustomDialog createWithGravity(boolean isCanceledOnTouch, int gravity) {
            // Runs the same steps and button handling as create; only the message formatting below
            // differs. A change to the button logic in one method needs repeating in the other.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.mystyle_no_title);
            View layout = inflater.inflate(R.layout.duke_common_dialog_custom_no_title, null);
            dialog.addContentView(layout, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            dialog.setCanceledOnTouchOutside(isCanceledOnTouch);

            // set the message
            messageView = ((TextView) layout.findViewById(R.id.message));

            // set the neutral button
            if (neutralText != null && positiveText != null && negativeText != null) {
                ((Button) layout.findViewById(R.id.neutral_btn))
                        .setText(neutralText);
                if (neutralListener != null) {
                    layout.findViewById(R.id.neutral_btn).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                                }
                            });
                } else {
                    layout.findViewById(R.id.neutral_btn).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.neutral_btn).setVisibility(View.GONE);
                layout.findViewById(R.id.single_line).setVisibility(View.GONE);
            }

            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.confirm_btn))
                        .setText(positiveText);
                if (positiveListener != null) {
                    layout.findViewById(R.id.confirm_btn).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                } else {
                    layout.findViewById(R.id.confirm_btn).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
                layout.findViewById(R.id.second_line).setVisibility(View.GONE);
                layout.findViewById(R.id.cancel_btn).setBackgroundResource(R.drawable.duek_common_custom_dialog_single_btn_select);
            }
            // set the cancel button
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.cancel_btn))
                        .setText(negativeText);
                if (negativeTextColor != null) {
                    ((Button) layout.findViewById(R.id.cancel_btn)).setTextColor(negativeTextColor);
                }
                if (negativeListener != null) {
                    layout.findViewById(R.id.cancel_btn).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                } else {
                    layout.findViewById(R.id.cancel_btn).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
                layout.findViewById(R.id.second_line).setVisibility(View.GONE);
                layout.findViewById(R.id.confirm_btn).setBackgroundResource(R.drawable.duek_common_custom_dialog_single_btn_select);
            }

            // set the content message
            if (message != null) {
                messageView.setText(message);
                // Combines the caller's gravity with vertical centering. Passing Gravity.LEFT, for
                // example, gives vertically centered, left-aligned text, while
                // Gravity.CENTER_HORIZONTAL matches the layout create produces.
                messageView.setGravity(Gravity.CENTER_VERTICAL | gravity);
                // Adds the dp3 dimension, converted to whole pixels, as extra space between lines
                // and keeps the line-height multiplier at 1.
                messageView.setLineSpacing(context.getResources().getDimensionPixelOffset(R.dimen.dp3), 1);
            } else if (customView != null) {
                // if no message set
                // add the contentView to the dialog body
                LinearLayout layout2 = (LinearLayout) layout.findViewById(R.id.layout);
                // As in create, the custom view replaces the body's children only when no message
                // is set.
                layout2.removeAllViews();
                layout2.addView(customView, new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
