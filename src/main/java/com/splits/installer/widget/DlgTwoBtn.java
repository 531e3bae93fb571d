package com.splits.installer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

// A dialog's button row: a cancel button and a sure button, each shown once it is given its text.
public class DlgTwoBtn extends LinearLayout {
    private final Button cancelButton;
    private final Button sureButton;

    public DlgTwoBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Cancel is added first, so it comes before sure in the row.
        cancelButton = addButton(context);
        sureButton = addButton(context);
    }

    private Button addButton(Context context) {
        Button button = new Button(context);
        button.setVisibility(GONE);
        // Width 0 with weight 1 lets the visible buttons split the row equally; a GONE button
        // takes no space.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setCancelText(CharSequence text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(VISIBLE);
    }

    public void setCancelClick(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setSureText(CharSequence text) {
        sureButton.setText(text);
        sureButton.setVisibility(VISIBLE);
    }

    /**
     * This sets only the text colour; the button stays hidden until setSureText.
     */
    public void setSureColor(int color) {
        sureButton.setTextColor(color);
    }

    /**
     * Setting a listener doesn't show the button; setSureText does.
     */
    public void setSureClick(View.OnClickListener listener) {
        sureButton.setOnClickListener(listener);
    }
}
