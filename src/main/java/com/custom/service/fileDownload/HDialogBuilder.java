package com.custom.service.fileDownload;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selralia.selralia.kjoj.R;

/**
 * A dialog with a title, a custom view and one negative button, built by chained calls.
 */
public class HDialogBuilder {

    private final Dialog dialog;
    private final TextView title;
    private final FrameLayout customPanel;
    private final Button negativeButton;

    public HDialogBuilder(Context context) {
        dialog = new Dialog(context, R.style.hd_dialog);
        dialog.setContentView(R.layout.layout_hd_builder_dialog);
        dialog.setCancelable(false);
        title = dialog.findViewById(R.id.alertTitle);
        customPanel = dialog.findViewById(R.id.customPanel);
        negativeButton = dialog.findViewById(R.id.dialog_btn_n);
    }

    public HDialogBuilder setCustomView(View view) {
        customPanel.removeAllViews();
        customPanel.addView(view);
        return this;
    }

    public HDialogBuilder title(CharSequence text) {
        title.setText(text);
        return this;
    }

    public HDialogBuilder nBtnText(CharSequence text) {
        negativeButton.setText(text);
        return this;
    }

    public HDialogBuilder nBtnClickListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
        return this;
    }

    public HDialogBuilder show() {
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
