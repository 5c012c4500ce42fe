package com.belrinix.enmagicruler.adapter;

import android.content.Context;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.model.ColorListModel;

import java.util.List;

/**
 * The colours a model can be built in. The first row starts selected.
 */
public class BuildModelColorAdapter extends SelectListAdapter<ColorListModel> {
    public BuildModelColorAdapter(Context context, List<ColorListModel> list) {
        super(context, list, R.layout.item_build_model_option, 0);
    }

    @Override
    protected String getText(ColorListModel item) {
        return item.getValue();
    }
}
