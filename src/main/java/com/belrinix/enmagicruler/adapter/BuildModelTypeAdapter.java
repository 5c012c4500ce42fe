package com.belrinix.enmagicruler.adapter;

import android.content.Context;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.model.CategoryListModel;

import java.util.List;

/**
 * The types a model can be built from. The first row starts selected.
 */
public class BuildModelTypeAdapter extends SelectListAdapter<CategoryListModel> {
    public BuildModelTypeAdapter(Context context, List<CategoryListModel> list) {
        super(context, list, R.layout.item_build_model_option, 0);
    }

    @Override
    protected String getText(CategoryListModel item) {
        return item.getName();
    }
}
