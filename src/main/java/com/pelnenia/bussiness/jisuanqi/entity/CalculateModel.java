/*
 * Carries one mortgage between screens as a Parcelable. The six fields are written and read back
 * in one fixed order: long, int, String, String, int, int. writeToParcel and the Parcel
 * constructor must therefore change together, or values land in the wrong fields.
 */
package com.pelnenia.bussiness.jisuanqi.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One mortgage as the forms hand it to LoanDetailsActivity: amount in yuan, months, annual rate in
 * percent, first repayment month "yyyy-MM", type 1 commercial / 2 provident fund / 3 combined,
 * calculateType 0 equal installment / 1 equal principal.
 */
public class CalculateModel implements Parcelable {
    public long calculateTotal;
    public int periods;
    /**
     * Kept as the typed text. RepaymentCalculator parses it as a percent per year, so "4.9"
     * becomes a monthly rate of 4.9 / 1200.
     */
    public String interestRate;
    /**
     * RepaymentCalculator splits this on "-" and parses both parts as ints, so a value without a
     * numeric year and month makes the schedule throw.
     */
    public String firstRepaymentTime;
    public int type;
    public int calculateType;

    public CalculateModel() {
    }

    public CalculateModel(long calculateTotal, int periods, String interestRate,
                          String firstRepaymentTime, int type, int calculateType) {
        this.calculateTotal = calculateTotal;
        this.periods = periods;
        this.interestRate = interestRate;
        this.firstRepaymentTime = firstRepaymentTime;
        this.type = type;
        this.calculateType = calculateType;
    }

    protected CalculateModel(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them.
        this(in.readLong(), in.readInt(), in.readString(), in.readString(), in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(calculateTotal);
        dest.writeInt(periods);
        dest.writeString(interestRate);
        dest.writeString(firstRepaymentTime);
        dest.writeInt(type);
        dest.writeInt(calculateType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild the model, for example from an Intent
     * extra.
     */
    public static final Creator<CalculateModel> CREATOR = new Creator<CalculateModel>() {
        @Override
        public CalculateModel createFromParcel(Parcel in) {
            return new CalculateModel(in);
        }

        @Override
        public CalculateModel[] newArray(int size) {
            return new CalculateModel[size];
        }
    };
}
