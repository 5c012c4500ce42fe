/*
 * Searches the user's models by keyword in one of three lists chosen by the searchType extra, and
 * opens a chosen result in the Unity 3D screen. onCreate binds the views and reads searchType. It
 * then sets the title and keyboard search handling, and loads the saved search history into a list
 * whose taps run a search directly. Keyboard searches go to the front of the history and are
 * saved, and each search sends a GET request tagged with this activity that fills a four-column
 * result grid. onDestroy cancels pending requests, and choosing a result builds a Data3DModel
 * whose flags and launch type depend on searchType.
 */
package com.belrinix.enmagicruler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.UnityPlayerActivity;
import com.belrinix.enmagicruler.adapter.ModelSearchResultAdapter;
import com.belrinix.enmagicruler.adapter.UserModelSearchHistoryAdapter;
import com.belrinix.enmagicruler.base.BaseApplication;
import com.belrinix.enmagicruler.callback.Convert;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.Data3DModel;
import com.belrinix.enmagicruler.model.SearchCodeListNewModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.LogUtil;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class UserModelSeacrhActivity extends AppCompatActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ry_history)
    RecyclerView ryHistory;
    @BindView(R.id.sv_history)
    NestedScrollView svHistory;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ry_result)
    RecyclerView ryResult;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Read once from the intent, defaulting to 0; values 0, 1 and 2 select the title, the request
     * parameter and the 3D launch settings, while any other value leaves the title unset and makes
     * result taps do nothing.
     */
    private int searchType;
    /**
     * Newest search first, with no duplicates; checkHistory replaces it with the stored list.
     */
    private List<String> history = new ArrayList<>();
    /**
     * Keeps the latest result list so it outlives the request callback.
     */
    private List<SearchCodeListNewModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_model_seacrh);
        ButterKnife.bind(this);
        searchType = getIntent().getIntExtra("searchType", 0);
        initView();
        checkHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so that a late response does not update views
        // after the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Blocks all touches on the window while a search runs; both the success and error callbacks
     * call hideProgressDialog to undo it.
     */
    private void showProgressDialog() {
        progress.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void hideProgressDialog() {
        progress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void initView() {
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the search, done or send IME actions, or a hardware Enter key-down;
                // event may be null, so it is checked before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEND || event != null &&
                        KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Blank or whitespace-only text starts no search, but true is still returned
                    // so the key action is consumed.
                    if (StringUtils.isTrimEmpty(etSearch.getText().toString())) {
                        return true;
                    }
                    KeyboardUtils.hideSoftInput(etSearch);
                    // The term is saved to history before the request starts, so it is remembered
                    // even if the search fails.
                    addHistory(etSearch.getText().toString());
                    search(etSearch.getText().toString());
                    svHistory.setVisibility(View.GONE);
                }
                // Returning true for every action, matched or not, means the editor never falls
                // back to its default handling.
                return true;
            }
        });
        // Any searchType other than 0, 1 or 2 leaves the title text as the layout set it.
        switch (searchType) {
            case 0:
                tvTitle.setText(R.string.wcjdmx);
                break;
            case 1:
                tvTitle.setText(R.string.wgmdmx);
                break;
            case 2:
                tvTitle.setText(R.string.wfbdmx);
                break;
        }
        // The result grid's layout is set once here; each search then only swaps in a new adapter.
        ryResult.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @OnClick({R.id.iv_back, R.id.ll_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Hides the history panel and empties both the in-memory list and the saved copy.
            case R.id.ll_clean:
                svHistory.setVisibility(View.GONE);
                history.clear();
                UserInfoUtils.cleanModelSearchHistory();
                break;
        }
    }

    /**
     * With nothing saved, the panel stays hidden and no adapter is attached; tapping a history
     * item skips addHistory because the term is already saved.
     */
    private void checkHistory() {
        history = UserInfoUtils.getModelSearchHistory();
        if (history.size() > 0) {
            svHistory.setVisibility(View.VISIBLE);
            ryHistory.setLayoutManager(new LinearLayoutManager(this));
            UserModelSearchHistoryAdapter adapter = new UserModelSearchHistoryAdapter(history);
            ryHistory.setAdapter(adapter);
            adapter.setmListener(new UserModelSearchHistoryAdapter.onItemClickListener() {
                @Override
                public void onListFragmentInteraction(String name) {
                    search(name);
                    svHistory.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Example: with history [b, a], searching c gives [c, b, a] and saves it; searching a again
     * changes nothing, and a stays where it is rather than moving to the front.
     */
    private void addHistory(String search) {
        if (!history.contains(search)) {
            history.add(0, search);
            UserInfoUtils.setModelSearchhistory(history);
        }
    }

    // Searches the models by keyword
    private void search(String keys) {
        // Guards the history-tap path, which does not check for blank text itself.
        if (StringUtils.isTrimEmpty(keys)) {
            return;
        }
        showProgressDialog();
        OkGo.<BaseModel<List<SearchCodeListNewModel>>>get("https://api.example/Api/User/searchCodeListNew").tag(this)
                .params("keys", keys)
                .params("searchType", searchType)
                .params("userid", UserInfoUtils.getUid())
                .execute(new JsonCallback<BaseModel<List<SearchCodeListNewModel>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<SearchCodeListNewModel>>> response) {
                        hideProgressDialog();
                        // A non-empty list gets a new adapter and click listener on each search;
                        // an empty list only hides llResult.
                        list = response.body().result;
                        if (list.size() > 0) {
                            ModelSearchResultAdapter adapter = new ModelSearchResultAdapter(UserModelSeacrhActivity.this, list);
                            ryResult.setAdapter(adapter);
                            llResult.setVisibility(View.VISIBLE);
                            adapter.setmListener(new ModelSearchResultAdapter.onItemClickListener() {
                                @Override
                                public void onItemClick(SearchCodeListNewModel model) {
                                    get3dData(model);
                                }
                            });
                        } else {
                            llResult.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel<List<SearchCodeListNewModel>>> response) {
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtils.showShort(ExceptionUtil.getException(response.getException()));
                    }
                });
    }

    /**
     * The three branches fill the same fields and differ only here: case 0 sets a save URL with
     * is_bought 1 and isSelf 1 and launches type 1; case 1 sets is_bought 1 and isSelf 0 and
     * launches type 3; case 2 sets is_bought 0 and isSelf 1 and launches type 3. Price is "0" in
     * all three, and money comes from the logged-in user.
     */
    private void get3dData(SearchCodeListNewModel model) {
        switch (searchType) {
            case 0:
                Data3DModel data3DModel = new Data3DModel();
                data3DModel.setSaveUrl("https://api.example/Api/User/editUserCode");
                data3DModel.setBuyUrl("");
                data3DModel.setUserid(UserInfoUtils.getUid());
                data3DModel.setId(model.getId());
                data3DModel.setMoney(BaseApplication.getInstance().getLoginUser().getMoney());
                data3DModel.setPrice("0");
                data3DModel.setTitle(model.getTitle());
                data3DModel.setCategoryId(model.getCategory_id());
                data3DModel.setColorId(model.getColor_id());
                data3DModel.setIs_Bought("1");
                data3DModel.setIsSelf("1");
                data3DModel.setIsEnglish("1");
                data3DModel.setGuideKey(UserInfoUtils.getGuideKey());
                // Joins four fields with ";;" after removing every "Pieces" from the category;
                // e.g. category "DoorPieces", colour value "red", main code "A1" and type "2" give
                // "Door;;red;;A1;;2".
                data3DModel.setMagruData(model.getCategory().replace("Pieces", "") + ";;" + model.getColor_value() + ";;" + model.getMain_code() + ";;" + model.getType());
                // The model is passed to UnityPlayerActivity as a JSON string in the data extra,
                // next to the integer type extra.
                startActivity(new Intent(this, UnityPlayerActivity.class).putExtra("type", 1).putExtra("data", Convert.toJson(data3DModel)));
                break;
            case 1:
                Data3DModel data3DModel1 = new Data3DModel();
                data3DModel1.setSaveUrl("");
                data3DModel1.setBuyUrl("");
                data3DModel1.setUserid(UserInfoUtils.getUid());
                data3DModel1.setId(model.getId());
                data3DModel1.setMoney(BaseApplication.getInstance().getLoginUser().getMoney());
                data3DModel1.setPrice("0");
                data3DModel1.setTitle(model.getTitle());
                data3DModel1.setCategoryId(model.getCategory_id());
                data3DModel1.setColorId(model.getColor_id());
                data3DModel1.setIs_Bought("1");
                data3DModel1.setIsSelf("0");
                data3DModel1.setIsEnglish("1");
                LogUtil.Log("UnityPlayerActivity", UserInfoUtils.getGuideKey());
                data3DModel1.setGuideKey(UserInfoUtils.getGuideKey());
                data3DModel1.setMagruData(model.getCategory().replace("Pieces", "") + ";;" + model.getColor_value() + ";;" + model.getMain_code() + ";;" + model.getType());
                startActivity(new Intent(this, UnityPlayerActivity.class).putExtra("type", 3).putExtra("data", Convert.toJson(data3DModel1)));
                break;
            case 2:
                Data3DModel data3DModel2 = new Data3DModel();
                data3DModel2.setSaveUrl("");
                data3DModel2.setBuyUrl("");
                data3DModel2.setUserid(UserInfoUtils.getUid());
                data3DModel2.setId(model.getId());
                data3DModel2.setMoney(BaseApplication.getInstance().getLoginUser().getMoney());
                data3DModel2.setPrice("0");
                data3DModel2.setTitle(model.getTitle());
                data3DModel2.setCategoryId(model.getCategory_id());
                data3DModel2.setColorId(model.getColor_id());
                data3DModel2.setIs_Bought("0");
                data3DModel2.setIsSelf("1");
                data3DModel2.setIsEnglish("1");
                LogUtil.Log("UnityPlayerActivity", UserInfoUtils.getGuideKey());
                data3DModel2.setGuideKey(UserInfoUtils.getGuideKey());
                data3DModel2.setMagruData(model.getCategory().replace("Pieces", "") + ";;" + model.getColor_value() + ";;" + model.getMain_code() + ";;" + model.getType());
                startActivity(new Intent(this, UnityPlayerActivity.class).putExtra("type", 3).putExtra("data", Convert.toJson(data3DModel2)));
                break;
        }
    }
}
