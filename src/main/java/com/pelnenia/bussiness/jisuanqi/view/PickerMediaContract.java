/*
 * ActivityResultContract that launches PickerMediaActivity with the options and the preselected
 * list as extras, then turns its reply into a PickerMediaResult. createIntent stores the request
 * code in a field and parseResult reads it back, so each instance reports the code of its latest
 * launch. Null options keep the previous or default code.
 */
package com.pelnenia.bussiness.jisuanqi.view;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.pelnenia.bussiness.jisuanqi.activity.PickerMediaActivity;
import com.pelnenia.bussiness.jisuanqi.entity.MediaModel;
import com.pelnenia.bussiness.jisuanqi.entity.PickerMediaParameter;
import com.pelnenia.bussiness.jisuanqi.entity.PickerMediaResult;

import java.util.ArrayList;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {

    private int requestCode = PickerMediaParameter.DEFAULT_REQUEST_CODE;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter options) {
        Intent intent = new Intent(context, PickerMediaActivity.class);
        // Null options launch the activity with no extras.
        if (options != null) {
            requestCode = options.getRequestCode();
            intent.putExtra(PickerMediaParameter.PICKER_MEDIA, options);
            intent.putExtra(PickerMediaParameter.PICKER_MEDIA_DATA, options.getPickerData());
        }
        return intent;
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        PickerMediaResult result = new PickerMediaResult(requestCode);
        // Only the custom result code 1000 counts. Any other code, including Activity.RESULT_OK,
        // yields a result with isPicker false and an empty list.
        if (resultCode == PickerMediaParameter.RESULT_OK && intent != null) {
            // The selection comes back under PICKER_MEDIA, the same key used for the options going
            // in, not PICKER_MEDIA_DATA.
            ArrayList<MediaModel> selectedResource = intent.getParcelableArrayListExtra(PickerMediaParameter.PICKER_MEDIA);
            // An empty or absent list is skipped, so isPicker stays false.
            if (selectedResource != null && selectedResource.size() > 0) {
                result.addData(selectedResource);
            }
        }
        return result;
    }
}
