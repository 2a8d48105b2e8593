/* Stand-in for Material Components' R (an AAR not served here): the id BottomSheetDialog gives its sheet. */
package com.google.android.material;

public final class R {
    public static final class id {
        public static final int design_bottom_sheet = com.soldemex.client.R.id.design_bottom_sheet;
    }
}
