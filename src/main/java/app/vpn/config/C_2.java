/* ConfigUtils' colour helpers under the short name their callers use. */
package app.vpn.config;

import android.content.Context;
import android.content.res.ColorStateList;

public final class C_2 {

    public static int y(Context context, int id) {
        return ConfigUtils.getColorCompat(context, id);
    }

    public static ColorStateList z(Context context, int id) {
        return context.getColorStateList(id);
    }
}
