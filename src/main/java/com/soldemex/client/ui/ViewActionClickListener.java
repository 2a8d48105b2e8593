/*
 * Runs one of seven small click actions selected by a type code, with a single untyped target
 * whose class must match that code. Codes 0 to 2 forward to static dialog or activity handlers,
 * while 4, 5 and the default act directly on an input widget's helper object.
 */
package com.soldemex.client.ui;

import core.Callback;

import input.SelectionResult;
import input.DropdownToggle;
import input.PasswordToggle;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class ViewActionClickListener implements android.view.View.OnClickListener {
    public final Object target;
    public final int type;

    public ViewActionClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                QrScanActivity.cancelScan((QrScanActivity) this.target, view);
                return;
            case 1:
                ReferralHubDialog.dismissSheet((BottomSheetDialog) this.target, view);
                return;
            case 2:
                SettingsSheetDialog.onStableModeClick((Callback) this.target, view);
                return;
            case 3:
                ((com.google.android.material.datepicker.k_2) this.target).E();
                throw null;
            case 4:
                SelectionResult selectionResult = (SelectionResult) this.target;
                // With no attached field nothing happens, not even refresh. Otherwise the existing
                // Editable is cleared in place and the helper refreshes.
                if (selectionResult.editText != null) {
                    Editable text = selectionResult.editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    selectionResult.refresh();
                    return;
                }
                return;
            case 5:
                ((DropdownToggle) this.target).toggle();
                return;
            default:
                // Any code outside 0 to 5 toggles password visibility: a field currently masked by
                // PasswordTransformationMethod is unmasked, and anything else is masked.
                PasswordToggle passwordToggle = (PasswordToggle) this.target;
                if (passwordToggle.editText != null) {
                    // The cursor position is read before swapping the transformation so it can be
                    // put back afterwards. getSelectionEnd returns -1 when there is no selection,
                    // and the check below skips that case.
                    int selectionEnd = passwordToggle.editText.getSelectionEnd();
                    if (passwordToggle.editText != null && (passwordToggle.editText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.editText.setTransformationMethod(null);
                    } else {
                        passwordToggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.editText.setSelection(selectionEnd);
                    }
                    passwordToggle.refresh();
                    return;
                }
                return;
        }
    }
}
