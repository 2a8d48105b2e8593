package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class AppPaymentMethod {

    public final long id;

    public final String provider;

    public final String accountName;

    public final String accountNo;

    public final String note;

    public final String iconData;

    public final String qrData;

    public AppPaymentMethod(long id, String provider, String accountName, String accountNo, String note, String iconData, String qrData) {
        this.id = id;
        this.provider = provider;
        this.accountName = accountName;
        this.accountNo = accountNo;
        this.note = note;
        this.iconData = iconData;
        this.qrData = qrData;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppPaymentMethod)) return false;
        AppPaymentMethod that = (AppPaymentMethod) other;
        if (id != that.id) return false;
        if (!Intrinsics.areEqual(provider, that.provider)) return false;
        if (!Intrinsics.areEqual(accountName, that.accountName)) return false;
        if (!Intrinsics.areEqual(accountNo, that.accountNo)) return false;
        if (!Intrinsics.areEqual(note, that.note)) return false;
        if (!Intrinsics.areEqual(iconData, that.iconData)) return false;
        if (!Intrinsics.areEqual(qrData, that.qrData)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + provider.hashCode();
        result = 31 * result + accountName.hashCode();
        result = 31 * result + accountNo.hashCode();
        result = 31 * result + note.hashCode();
        result = 31 * result + iconData.hashCode();
        result = 31 * result + qrData.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AppPaymentMethod(id=" + id + ", provider=" + provider + ", accountName=" + accountName + ", " +
                "accountNo=" + accountNo + ", note=" + note + ", iconData=" + iconData + ", qrData=" + qrData + ')';
    }
}
