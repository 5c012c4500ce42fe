package com.belrinix.enmagicruler.fragment;

/**
 * The models the user has bought (searchType 1); one opens with type 3, no save URL and IsSelf "0".
 */
public class MyBuyFragment extends MyModelsFragment {
    public MyBuyFragment() {
        super(1, 3, "", "0");
    }
}
