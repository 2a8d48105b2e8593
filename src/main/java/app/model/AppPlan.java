package app.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppPlan {

    public final long id;

    public final String kind;

    public final String name;

    public final String nameEn;

    public final int days;

    public final int gb;

    public final int addDevices;

    public final long price;

    public final String currency;

    public final String badge;

    public AppPlan(long id, String kind, String name, String nameEn, int days, int gb, int addDevices, long price, String currency, String badge) {
        this.id = id;
        this.kind = kind;
        this.name = name;
        this.nameEn = nameEn;
        this.days = days;
        this.gb = gb;
        this.addDevices = addDevices;
        this.price = price;
        this.currency = currency;
        this.badge = badge;
    }

    /** Display name for the given language code: [name] for "my", else [nameEn]; each falls back to the other when blank. */
    public final String localizedName(String lang) {
        return (!lang.equals("my") || StringsKt.isBlank(this.name)) && !StringsKt.isBlank(this.nameEn) ? this.nameEn : this.name;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppPlan)) return false;
        AppPlan that = (AppPlan) other;
        if (id != that.id) return false;
        if (!Intrinsics.areEqual(kind, that.kind)) return false;
        if (!Intrinsics.areEqual(name, that.name)) return false;
        if (!Intrinsics.areEqual(nameEn, that.nameEn)) return false;
        if (days != that.days) return false;
        if (gb != that.gb) return false;
        if (addDevices != that.addDevices) return false;
        if (price != that.price) return false;
        if (!Intrinsics.areEqual(currency, that.currency)) return false;
        if (!Intrinsics.areEqual(badge, that.badge)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + kind.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + nameEn.hashCode();
        result = 31 * result + days;
        result = 31 * result + gb;
        result = 31 * result + addDevices;
        result = 31 * result + (int) (price ^ (price >>> 32));
        result = 31 * result + currency.hashCode();
        result = 31 * result + badge.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AppPlan(id=" + id + ", kind=" + kind + ", name=" + name + ", nameEn=" + nameEn + ", days=" + days + ", gb=" + gb + ", addDevices=" + addDevices + ", price=" + price + ", currency=" + currency + ", badge=" + badge + ')';
    }
}
