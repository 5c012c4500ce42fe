package com.belrinix.enmagicruler.adapter;

import android.content.Context;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.model.LabelListModel;

import java.util.List;

/**
 * The labels offered as a search filter. No row is selected at first (-1).
 */
public class SearchTagAdapter extends SelectListAdapter<LabelListModel> {
    public SearchTagAdapter(Context context, List<LabelListModel> list) {
        super(context, list, R.layout.item_search_filter, -1);
    }

    @Override
    protected String getText(LabelListModel item) {
        return item.getName();
    }
}
