/*
 * Value type for one app in the bypass list, holding its package name, display label and a
 * system-app flag. Equality compares all three fields, and hashCode combines the same three, so
 * equal entries hash alike.
 */
package app.vpn;

import checks.NullChecks;

import hash.HashUtils;

public final class BypassAppEntry {
    public final String packageName;
    public final String label;
    public final boolean isSystem;

    public BypassAppEntry(String packageName, String label, boolean isSystem) {
        this.packageName = packageName;
        this.label = label;
        this.isSystem = isSystem;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BypassAppEntry)) {
            return false;
        }
        BypassAppEntry other = (BypassAppEntry) o;
        String otherPackageName = other.packageName;
        if (!NullChecks.areEqual(this.packageName, otherPackageName)) {
            return false;
        }
        if (!NullChecks.areEqual(label, other.label)) {
            return false;
        }
        return isSystem == other.isSystem;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false. The label is
        // mixed in after the scaled package-name hash.
        return HashUtils.mixHash(packageName.hashCode() * 31, 31, label) + (isSystem ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "BypassAppEntry(packageName=" + packageName + ", label=" + label + ", isSystem=" + isSystem + ")";
    }
}
