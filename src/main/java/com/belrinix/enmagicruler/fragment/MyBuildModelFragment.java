package com.belrinix.enmagicruler.fragment;

/**
 * The models the user has built (searchType 0); one opens with type 1, the save URL and IsSelf "1".
 */
public class MyBuildModelFragment extends MyModelsFragment {
    public MyBuildModelFragment() {
        super(0, 1, "https://api.example/Api/User/editUserCode", "1");
    }
}
