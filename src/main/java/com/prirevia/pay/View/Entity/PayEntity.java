/*
 * Holds one order as seven strings that the host fills in. Parcelable lets it travel in an Intent
 * extra to BankActivity. writeToParcel and the Parcel constructor must handle the fields in the
 * same order. Nothing is checked or parsed here, so an amount such as "499.00" or "-5" passes
 * through unchanged.
 */
package com.prirevia.pay.View.Entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order a host app hands to mPausePayPresenter; BankActivity passes it to the fragments as
 * "entity".
 */
public class PayEntity implements Parcelable {
    private String partnerId;
    /**
     * The amount is text, such as "499.00", and is never turned into a number in this class.
     */
    private String amount;
    private String createTime;
    private String mpQueryId;
    private String txnId;
    private String phone;
    private String payerVA;

    public PayEntity() {
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMpQueryId() {
        return mpQueryId;
    }

    public void setMpQueryId(String mpQueryId) {
        this.mpQueryId = mpQueryId;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPayerVA() {
        return payerVA;
    }

    public void setPayerVA(String payerVA) {
        this.payerVA = payerVA;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as PayEntity(Parcel) reads them.
        dest.writeString(this.partnerId);
        dest.writeString(this.amount);
        dest.writeString(this.createTime);
        dest.writeString(this.mpQueryId);
        dest.writeString(this.txnId);
        dest.writeString(this.phone);
        dest.writeString(this.payerVA);
    }

    /**
     * Each read takes the next string in the order writeToParcel wrote it, so adding a field means
     * adding it to both methods at the same position; a null field written by writeString comes
     * back as null.
     */
    protected PayEntity(Parcel in) {
        this.partnerId = in.readString();
        this.amount = in.readString();
        this.createTime = in.readString();
        this.mpQueryId = in.readString();
        this.txnId = in.readString();
        this.phone = in.readString();
        this.payerVA = in.readString();
    }

    /**
     * Android rebuilds the order from a parcel through this public static field named CREATOR.
     */
    public static final Parcelable.Creator<PayEntity> CREATOR = new Parcelable.Creator<PayEntity>() {
        @Override
        public PayEntity createFromParcel(Parcel source) {
            return new PayEntity(source);
        }

        @Override
        public PayEntity[] newArray(int size) {
            // The array holds only nulls until the framework fills it.
            return new PayEntity[size];
        }
    };
}
