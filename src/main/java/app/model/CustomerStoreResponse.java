/* The store: plans, payment methods, the customer's orders and the device limits. */
package app.model;

import java.util.List;

/**
 * Fields are final, but the lists are stored exactly as passed. A caller that later changes a list
 * changes what this object holds.
 */
public final class CustomerStoreResponse {
    public final List<AppPlan> plans;
    public final List<AppPaymentMethod> paymentMethods;
    public final List<AppOrder> orders;
    public final String supportUrl;
    public final int maxDevices;
    public final int maxDevicesCap;
    public final boolean requireTrsId;

    /**
     * There are no null checks, so null lists or a null supportUrl pass straight into the fields.
     */
    public CustomerStoreResponse(List<AppPlan> plans, List<AppPaymentMethod> paymentMethods, List<AppOrder> orders,
            String supportUrl, int maxDevices, int maxDevicesCap, boolean requireTrsId) {
        this.plans = plans;
        this.paymentMethods = paymentMethods;
        this.orders = orders;
        this.supportUrl = supportUrl;
        this.maxDevices = maxDevices;
        this.maxDevicesCap = maxDevicesCap;
        this.requireTrsId = requireTrsId;
    }
}
