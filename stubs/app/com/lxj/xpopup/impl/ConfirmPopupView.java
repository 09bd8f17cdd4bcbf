// Stand-in for XPopup's confirm dialog (served by no registry here): title, content and a confirm
// button that calls the listener; a cancel button unless hidden.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * XPopup's ConfirmPopupView is a popup view; this one is an AlertDialog that takes everything in
 * its constructor.
 */
public class ConfirmPopupView extends AlertDialog {

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener,
                            com.lxj.xpopup.interfaces.OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        setTitle(title);
        setMessage(content);
        setButton(BUTTON_POSITIVE, confirmText, (dialog, which) -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        if (!isHideCancel) {
            setButton(BUTTON_NEGATIVE, cancelText, (dialog, which) -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            });
        }
    }
}
