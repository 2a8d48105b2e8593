/*
 * Maps a numeric code fixed at construction to one of twenty-eight static click handlers on
 * MainActivity, so a single listener class can serve many views of the main screen. Each click
 * passes the stored activity and the clicked view, and the listener keeps no other state.
 */
package com.soldemex.client.ui;

import android.view.View;

public final class MainMenuClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;
    /**
     * Codes 0 through 26 each select their own handler, and any other value, including negatives,
     * falls to forwardWireActions17. The code is positional, so reordering or renumbering cases
     * changes which handler every instance built with that number reaches.
     */
    public final int type;

    /**
     * Argument order is activity, then code. For example, (activity, 2) routes clicks to
     * onConnectClick and (activity, 25) to onQrScanClick.
     */
    public MainMenuClickListener(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Handler names do not follow code order: code 0 goes to forwardWireActions8, code 10 to
        // forwardWireActions9 and code 20 to forwardWireActions10, so look up the case rather than
        // inferring from a suffix.
        switch (this.type) {
            case 0:
                MainActivity.forwardWireActions8(this.activity, view);
                return;
            case 1:
                MainActivity.onUnlockClick(this.activity, view);
                return;
            case 2:
                MainActivity.onConnectClick(this.activity, view);
                return;
            case 3:
                MainActivity.forwardWireActions33(this.activity, view);
                return;
            case 4:
                MainActivity.forwardWireActions22(this.activity, view);
                return;
            case 5:
                MainActivity.forwardWireActions23(this.activity, view);
                return;
            case 6:
                MainActivity.onBatteryClick(this.activity, view);
                return;
            case 7:
                MainActivity.forwardWireActions25(this.activity, view);
                return;
            case 8:
                MainActivity.onWireActionTwentySixClick(this.activity, view);
                return;
            case 9:
                MainActivity.onWireActionTwentySevenClick(this.activity, view);
                return;
            case 10:
                MainActivity.forwardWireActions9(this.activity, view);
                return;
            case 11:
                MainActivity.forwardWireActions28(this.activity, view);
                return;
            case 12:
                MainActivity.onWireActionTwentyNineClick(this.activity, view);
                return;
            case 13:
                MainActivity.onRefreshClick(this.activity, view);
                return;
            case 14:
                MainActivity.forwardWireActions31(this.activity, view);
                return;
            case 15:
                MainActivity.forwardWireActions32(this.activity, view);
                return;
            case 16:
                MainActivity.onSupportClick(this.activity, view);
                return;
            case 17:
                MainActivity.forwardWireActions34(this.activity, view);
                return;
            case 18:
                MainActivity.forwardWireActions35(this.activity, view);
                return;
            case 19:
                MainActivity.forwardWireActions36(this.activity, view);
                return;
            case 20:
                MainActivity.forwardWireActions10(this.activity, view);
                return;
            case 21:
                MainActivity.forwardWireActions11(this.activity, view);
                return;
            case 22:
                MainActivity.onWireActionTwelveClick(this.activity, view);
                return;
            case 23:
                MainActivity.forwardWireActions13(this.activity, view);
                return;
            case 24:
                MainActivity.forwardWireActions14(this.activity, view);
                return;
            case 25:
                MainActivity.onQrScanClick(this.activity, view);
                return;
            case 26:
                MainActivity.onStoreClick(this.activity, view);
                return;
            // Reached by code 27 and by every out-of-range code, so a mistyped code silently runs
            // this handler instead of failing.
            default:
                MainActivity.forwardWireActions17(this.activity, view);
                return;
        }
    }
}
