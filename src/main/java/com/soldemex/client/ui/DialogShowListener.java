/*
 * Forwards a dialog's show event, with the sheet and a size value, to the country picker for type
 * 0 or to the settings sheet for any other type.
 */
package com.soldemex.client.ui;

import android.content.DialogInterface;


public final class DialogShowListener implements android.content.DialogInterface.OnShowListener {
    public final BottomSheetDialog sheet;
    public final int type;
    public final int size;

    /**
     * The second argument becomes size and the third becomes type, so callers must not swap them.
     */
    public DialogShowListener(BottomSheetDialog bottomSheetDialog, int i, int i2) {
        this.type = i2;
        this.sheet = bottomSheetDialog;
        this.size = i;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                CountryPickerDialog.onPickerShow(this.sheet, this.size, dialogInterface);
                return;
            default:
                SettingsSheetDialog.onSheetShow(this.sheet, this.size, dialogInterface);
                return;
        }
    }
}
