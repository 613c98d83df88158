/*
 * Parcelable launch options for PickerMediaActivity: a media type (picture 1, video 2, audio 3),
 * min and max counts, a request code and a preselected MediaModel list. The chained setters each
 * return this, so calls can be strung together before PickerMediaContract.createIntent puts the
 * object and its list into the Intent. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: type, min, max, requestCode, then the list.
 */
package com.pelnenia.bussiness.jisuanqi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaParameter implements Parcelable {

    /**
     * PickerMediaContract.parseResult reads a selection only when the result code equals this
     * custom 1000. It is not Activity.RESULT_OK (-1).
     */
    public static final int RESULT_OK = 1000;
    public static final int DEFAULT_REQUEST_CODE = 1001;
    /**
     * PickerMediaContract puts these options under PICKER_MEDIA and the preselected list under
     * PICKER_MEDIA_DATA. It also reads the returned selection under PICKER_MEDIA.
     */
    public static final String PICKER_MEDIA = "PickerMediaOptions";
    public static final String PICKER_MEDIA_DATA = "PickerMedia";
    /**
     * 选择图片
     */
    public static final int TYPE_PICTURE = 1;

    /**
     * 选择视频
     */
    public static final int TYPE_VIDEO = 2;

    /**
     * 选择音频
     */
    public static final int TYPE_AUDIO = 3;
    /**
     * 类型
     */
    private int type = TYPE_PICTURE;

    /**
     * 最小选择个数
     */
    private int min = 1;

    /**
     * 最大选择个数
     */
    private int max = 1;

    /**
     * PickerMediaContract copies this into PickerMediaResult so the caller can tell launches
     * apart.
     */
    private int requestCode = DEFAULT_REQUEST_CODE;

    /**
     * The field is final and never reassigned. pickerData(...) and the Parcel constructor refill
     * this same list, and getPickerData hands out the live list.
     */
    private final ArrayList<MediaModel> pickerData = new ArrayList<>();

    public PickerMediaParameter() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one method without the other
     * misreads every later value.
     */
    protected PickerMediaParameter(Parcel in) {
        type = in.readInt();
        min = in.readInt();
        max = in.readInt();
        requestCode = in.readInt();
        in.readTypedList(pickerData, MediaModel.CREATOR);
    }

    public final static Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel source) {
            return new PickerMediaParameter(source);
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };


    /**
     * Replaces any earlier selection rather than appending. Passing a null list throws from
     * addAll.
     */
    public PickerMediaParameter pickerData(List<MediaModel> data) {
        pickerData.clear();
        pickerData.addAll(data);
        return this;
    }

    /**
     * 请求代码
     *
     * @param requestCode requestCode
     * @return PickerMediaParameter
     */
    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * 选择图片
     *
     * @return PickerMediaParameter
     */
    public PickerMediaParameter picture() {
        // The type setters overwrite one another, so whichever of picture, video or audio is
        // called last wins; without any call the type stays picture.
        this.type = TYPE_PICTURE;
        return this;
    }

    /**
     * 选择视频
     *
     * @return PickerMediaParameter
     */
    public PickerMediaParameter video() {
        this.type = TYPE_VIDEO;
        return this;
    }

    /**
     * 选择音频
     *
     * @return PickerMediaParameter
     */
    public PickerMediaParameter audio() {
        this.type = TYPE_AUDIO;
        return this;
    }

    /**
     * 最小选择个数
     *
     * @param min min
     * @return PickerMediaParameter
     */
    public PickerMediaParameter min(int min) {
        // Stored as given; nothing here compares min with max or checks the sign.
        this.min = min;
        return this;
    }

    /**
     * 最大选择个数
     *
     * @param max max
     * @return PickerMediaParameter
     */
    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    /**
     * 获取选择类型 {@link #TYPE_PICTURE} {@link #TYPE_VIDEO} {@link #TYPE_AUDIO}
     *
     * @return type
     */
    public int getType() {
        return this.type;
    }

    /**
     * 获取最小选择个数
     *
     * @return min
     */
    public int getMin() {
        return this.min;
    }

    /**
     * 获取设置的最大选择个数
     *
     * @return max
     */
    public int getMax() {
        return this.max;
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeInt(requestCode);
        // The list goes last, matching the constructor's readTypedList with MediaModel.CREATOR.
        dest.writeTypedList(pickerData);
    }
}
