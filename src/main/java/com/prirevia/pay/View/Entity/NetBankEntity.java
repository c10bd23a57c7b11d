/*
 * Parcelable holder for one bank entry, with six string fields filled through setters after the
 * no-argument constructor or restored from a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, bankCode first and ptPriority last. CREATOR is what Android
 * uses to rebuild single instances and arrays from a Parcel.
 */
package com.prirevia.pay.View.Entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求的接口数据
 */
public class NetBankEntity implements Parcelable {
    private String bankCode;
    private String title;
    private String pgId;
    private String showForm;
    private String bankId;
    private String ptPriority;

    public NetBankEntity() {
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPgId() {
        return pgId;
    }

    public void setPgId(String pgId) {
        this.pgId = pgId;
    }

    public String getShowForm() {
        return showForm;
    }

    public void setShowForm(String showForm) {
        this.showForm = showForm;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getPtPriority() {
        return ptPriority;
    }

    public void setPtPriority(String ptPriority) {
        this.ptPriority = ptPriority;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these six writes is the wire format; the constructor below must read them
        // back in the same order.
        dest.writeString(this.bankCode);
        dest.writeString(this.title);
        dest.writeString(this.pgId);
        dest.writeString(this.showForm);
        dest.writeString(this.bankId);
        dest.writeString(this.ptPriority);
    }

    /**
     * Adding a field means adding a write and a read at the same position in both methods; a
     * mismatch shifts every later value into the wrong field.
     */
    protected NetBankEntity(Parcel in) {
        this.bankCode = in.readString();
        this.title = in.readString();
        this.pgId = in.readString();
        this.showForm = in.readString();
        this.bankId = in.readString();
        this.ptPriority = in.readString();
    }

    /**
     * Android finds this through reflection, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Parcelable.Creator<NetBankEntity> CREATOR = new Parcelable.Creator<NetBankEntity>() {
        @Override
        public NetBankEntity createFromParcel(Parcel source) {
            return new NetBankEntity(source);
        }

        @Override
        public NetBankEntity[] newArray(int size) {
            return new NetBankEntity[size];
        }
    };

    @Override
    public String toString() {
        // Null fields show up as 'null' inside the quotes.
        return "NetBankEntity{" +
                "bankCode='" + bankCode + '\'' +
                ", title='" + title + '\'' +
                ", pgId='" + pgId + '\'' +
                ", showForm='" + showForm + '\'' +
                ", bankId='" + bankId + '\'' +
                ", ptPriority='" + ptPriority + '\'' +
                '}';
    }
}
