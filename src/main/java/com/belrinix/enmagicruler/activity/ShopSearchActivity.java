/*
 * Search screen with three six-column grids: categories and labels, each loaded by its own GET,
 * and past searches read from UserInfoUtils. Tapping a category or label toggles a single
 * selection and records its name and id in fields. The search button rejects blank input, prepends
 * a new key to the stored history and opens SearchResultActivity with the key plus those four
 * fields. The history grid is reloaded in onResume and after clearing. Network requests are tagged
 * with the activity and cancelled in onDestroy.
 */
package com.belrinix.enmagicruler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.adapter.SearchHistoryAdapter;
import com.belrinix.enmagicruler.adapter.SearchNumberAdapter;
import com.belrinix.enmagicruler.adapter.SearchTagAdapter;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.CategoryListModel;
import com.belrinix.enmagicruler.model.LabelListModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.StringUtils;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

public class ShopSearchActivity extends AppCompatActivity {


    @BindView(R.id.ry_number)
    RecyclerView ryNumber;
    @BindView(R.id.ry_tag)
    RecyclerView ryTag;
    @BindView(R.id.ry_history)
    RecyclerView ryHistory;
    /**
     * These lists back the category and label adapters; the click handlers index them by the
     * tapped position.
     */
    private List<CategoryListModel> categoryListModels;
    private List<LabelListModel> labelListModels;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * The four filter fields are null until the first tap and become "" after a deselect. Either
     * value is forwarded unchanged in the result bundle.
     */
    private String category;
    private String categoryId;
    private String label;
    private String labelId;

    private SearchHistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);
        ButterKnife.bind(this);

        ryNumber.setLayoutManager(new GridLayoutManager(this, 6));
        ryTag.setLayoutManager(new GridLayoutManager(this, 6));
        ryHistory.setLayoutManager(new GridLayoutManager(this, 6));

        getNumber();
        getTag();
    }

    @OnClick({R.id.iv_back, R.id.btn_search, R.id.ll_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_search:
                String key = etSearch.getText().toString();
                // A blank key shows a toast and skips both the history update and the navigation.
                if (StringUtils.isBlank(key)){
                    ToastUtils.showShort("Please enter the search content");
                    return;
                }
                // History is saved before leaving, so onResume shows the new key when the user
                // comes back.
                setHistory(key);
                Bundle bundle= new Bundle();
                bundle.putString("key",key);
                bundle.putString("category",category);
                bundle.putString("categoryId",categoryId);
                bundle.putString("label",label);
                bundle.putString("labelId",labelId);
                startActivity(new Intent(this,SearchResultActivity.class).putExtras(bundle));
                break;
            case R.id.ll_clean:
                // Clears the stored history and reloads it, so the grid updates to the now-empty
                // list.
                UserInfoUtils.cleanSearchHistory();
                getHistory();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so the history adapter is first created here and refreshed on
        // every later return.
        getHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    private void getNumber() {
        GetRequest<BaseModel<List<CategoryListModel>>> getRequest = OkGo.get("https://app.service.example/Api/Product/categoryList");
        getRequest.tag(this)
                .execute(new JsonCallback<BaseModel<List<CategoryListModel>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<CategoryListModel>>> response) {
                        categoryListModels = response.body().result;
                        // The adapter is a local variable; the listener captures it, and no field
                        // keeps it.
                        SearchNumberAdapter adapter = new SearchNumberAdapter(ShopSearchActivity.this, categoryListModels);
                        ryNumber.setAdapter(adapter);
                        adapter.setmListener(new SearchNumberAdapter.onItemClickListener() {
                            @Override
                            public void onListFragmentInteraction(int pos) {
                                // Tapping the selected category again clears the selection (-1)
                                // and empties its name and id. Tapping another category selects it
                                // and copies its name and id.
                                if (adapter.getSelectPosition()==pos){
                                    adapter.setSelectPosition(-1);
                                   category="";
                                   categoryId="";
                                }else {
                                    adapter.setSelectPosition(pos);
                                    category=categoryListModels.get(pos).getName();
                                    categoryId=categoryListModels.get(pos).getId();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Response<BaseModel<List<CategoryListModel>>> response) {
                        super.onError(response);
                        ToastUtils.showShort(ExceptionUtil.getException(response.getException()));
                    }
                });
    }


    private void getTag() {
        GetRequest<BaseModel<List<LabelListModel>>> getRequest = OkGo.get("https://app.service.example/Api/Product/labelList");
        getRequest.tag(this)
                .execute(new JsonCallback<BaseModel<List<LabelListModel>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<LabelListModel>>> response) {
                        labelListModels = response.body().result;
                        SearchTagAdapter adapter = new SearchTagAdapter(ShopSearchActivity.this, labelListModels);
                        ryTag.setAdapter(adapter);
                        adapter.setmListener(new SearchTagAdapter.onItemClickListener() {
                            @Override
                            public void onListFragmentInteraction(int pos) {
                                // Same toggle rule as the category grid, applied to the label
                                // fields.
                                if (adapter.getSelectPosition()==pos){
                                    adapter.setSelectPosition(-1);
                                    label="";
                                    labelId="";
                                }else {
                                    adapter.setSelectPosition(pos);
                                    label=labelListModels.get(pos).getName();
                                    labelId=labelListModels.get(pos).getId();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Response<BaseModel<List<LabelListModel>>> response) {
                        super.onError(response);
                        ToastUtils.showShort(ExceptionUtil.getException(response.getException()));
                    }
                });
    }

    private void getHistory() {
        List<String> historys = UserInfoUtils.getSearchHistory();
        // The adapter is created once; later calls pass the freshly read list through upDataList.
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter(this, historys);
            ryHistory.setAdapter(historyAdapter);
            historyAdapter.setmListener(new SearchHistoryAdapter.onItemClickListener() {
                @Override
                public void onListFragmentInteraction(String key) {
                    // Tapping a history entry only fills the search box; the user still has to
                    // press search.
                    etSearch.setText(key);
                }
            });
        }else {
            historyAdapter.upDataList(historys);
        }
    }

    /**
     * Adds the key at the front only if it is new; existing keys keep their place and no size
     * limit is applied here. For example, [b, a] becomes [c, b, a] after searching "c", and stays
     * unchanged after searching "a".
     */
    private void setHistory(String key){
        List<String> historys = UserInfoUtils.getSearchHistory();
        if (!historys.contains(key)){
            historys.add(0,key);
            UserInfoUtils.setSearchhistory(historys);
        }
    }

}
