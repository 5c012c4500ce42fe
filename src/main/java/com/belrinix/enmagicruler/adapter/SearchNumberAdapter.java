package com.belrinix.enmagicruler.adapter;

import android.content.Context;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.model.CategoryListModel;

import java.util.List;

/**
 * The categories offered as a search filter. No row is selected at first (-1).
 */
public class SearchNumberAdapter extends SelectListAdapter<CategoryListModel> {
    public SearchNumberAdapter(Context context, List<CategoryListModel> list) {
        super(context, list, R.layout.item_search_filter, -1);
    }

    @Override
    protected String getText(CategoryListModel item) {
        return item.getName();
    }
}
