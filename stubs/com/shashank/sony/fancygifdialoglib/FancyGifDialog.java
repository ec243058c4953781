// Stand-in for the FancyGifDialog library, which no registry here serves: build() shows a plain
// AlertDialog with the title, message, two coloured buttons and their listeners (no GIF).
package com.shashank.sony.fancygifdialoglib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

public class FancyGifDialog {
    public static class Builder {
        private final Activity activity;
        private String title, message, positiveText, negativeText, positiveColor, negativeColor;
        private boolean cancellable;
        private FancyGifDialogListener positive, negative;

        public Builder(Activity activity) { this.activity = activity; }
        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setMessage(String message) { this.message = message; return this; }
        public Builder setPositiveBtnText(String text) { positiveText = text; return this; }
        public Builder setNegativeBtnText(String text) { negativeText = text; return this; }
        public Builder setPositiveBtnBackground(String color) { positiveColor = color; return this; }
        public Builder setNegativeBtnBackground(String color) { negativeColor = color; return this; }
        public Builder isCancellable(boolean cancellable) { this.cancellable = cancellable; return this; }
        public Builder OnPositiveClicked(FancyGifDialogListener listener) { positive = listener; return this; }
        public Builder OnNegativeClicked(FancyGifDialogListener listener) { negative = listener; return this; }

        public void build() {
            // A plain title would be cut after two lines; this one wraps.
            TextView heading = new TextView(activity);
            heading.setText(title);
            heading.setTextSize(18);
            heading.setPadding(48, 32, 48, 0);
            AlertDialog dialog = new AlertDialog.Builder(activity).setCustomTitle(heading).setMessage(message)
                    .setCancelable(cancellable)
                    .setPositiveButton(positiveText, click(positive))
                    .setNegativeButton(negativeText, click(negative)).show();
            paint(dialog.getButton(AlertDialog.BUTTON_POSITIVE), positiveColor);
            paint(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), negativeColor);
        }

        private static DialogInterface.OnClickListener click(final FancyGifDialogListener listener) {
            return (dialog, which) -> { if (listener != null) listener.OnClick(); };
        }

        private static void paint(Button button, String color) {
            button.setBackgroundColor(Color.parseColor(color));
            button.setTextColor(Color.WHITE);
        }
    }
}
