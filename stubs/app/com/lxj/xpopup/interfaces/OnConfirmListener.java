// Stand-in for XPopup's listener (XPopup is served by no registry here).
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
