// Stand-in for XPopup's loading dialog (served by no registry here): a spinner that shows its title.
package com.lxj.xpopup.impl;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A ProgressDialog here; XPopup's is a view.
 */
public class LoadingPopupView extends ProgressDialog {

    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    public void setTitle(CharSequence title) {
        setMessage(title);
    }

    public void smartDismiss() {
        dismiss();
    }
}
