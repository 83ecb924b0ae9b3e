/*
 * Immutable record of one shop quotation entry, filled either by the constructor or by Gson from
 * JSON. SerializedName maps snake_case keys such as quotation_id and sum_insured onto camelCase
 * fields, while pincode and status use their field names as keys. Every getter returns its field
 * exactly as stored, with no conversion.
 */
package in.drarovia.quickinsure.model.shop;

import com.google.gson.annotations.SerializedName;

public final class ShopIndexDTO {
    public static final int $stable = 0;
    private final String pincode;
    private final String status;
    @SerializedName("f_created_at")
    private final String fCreatedAt;
    @SerializedName("h_status")
    private final String hStatus;
    /**
     * Boxed Double, so an absent amount stays null instead of becoming 0.0.
     */
    @SerializedName("sum_insured")
    private final Double sumInsured;
    @SerializedName("shop_category")
    private final String shopCategory;
    @SerializedName("customer_type")
    private final String customerType;
    @SerializedName("customer_name")
    private final String customerName;
    @SerializedName("quotation_id")
    private final String quotationId;

    /**
     * Parameter order differs from field order: quotationId comes first, then pincode. Positional
     * callers must follow this list, because most parameters are Strings and a swap would still
     * compile.
     */
    public ShopIndexDTO(String quotationId, String pincode, String status, String fCreatedAt, String hStatus, Double sumInsured, String shopCategory, String customerType, String customerName) {
        this.quotationId = quotationId;
        this.pincode = pincode;
        this.status = status;
        this.fCreatedAt = fCreatedAt;
        this.hStatus = hStatus;
        this.sumInsured = sumInsured;
        this.shopCategory = shopCategory;
        this.customerType = customerType;
        this.customerName = customerName;
    }

    public final String getCustomerName() {
        return this.customerName;
    }

    public final String getCustomerType() {
        return this.customerType;
    }

    public final String getFCreatedAt() {
        return this.fCreatedAt;
    }

    public final String getHStatus() {
        return this.hStatus;
    }

    public final String getPincode() {
        return this.pincode;
    }

    public final String getQuotationId() {
        return this.quotationId;
    }

    public final String getShopCategory() {
        return this.shopCategory;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Double getSumInsured() {
        return this.sumInsured;
    }
}
