/*
 * Shows a four-column grid of models that match a search key, optionally narrowed by category and
 * label ids passed in the intent. onCreate reads the extras, shows the category and label names,
 * and runs the first search. Pressing the keyboard's search action replaces the key and searches
 * again. Each response fills or refreshes the adapter, and replies for an older key are ignored.
 * Tapping an item fetches its detail, packs it into a Data3DModel and opens UnityPlayerActivity
 * with it as JSON, and requests still tagged with the activity are cancelled in onDestroy.
 */
package com.belrinix.enmagicruler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.UnityPlayerActivity;
import com.belrinix.enmagicruler.adapter.SearchResultAdapter;
import com.belrinix.enmagicruler.base.BaseApplication;
import com.belrinix.enmagicruler.callback.Convert;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.Data3DModel;
import com.belrinix.enmagicruler.model.ModelingDetailModel;
import com.belrinix.enmagicruler.model.ModelingListSearchModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.StringUtils;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

public class SearchResultActivity extends AppCompatActivity {

	@BindView(R.id.et_search)
	EditText etSearch;
	@BindView(R.id.tv_text_1)
	TextView tvText1;
	@BindView(R.id.tv_text_2)
	TextView tvText2;
	@BindView(R.id.ry_result)
	RecyclerView ryResult;

	/**
	 * Names and ids for the optional filters: the names only feed the headers, and the ids only
	 * feed the request.
	 */
	private String category;
	private String label;
	private String labelId;
	private String categoryId;
	/**
	 * Current search text. getResult reads it and the search action overwrites it, so callbacks
	 * compare against it to spot stale replies.
	 */
	private String key;

	private SearchResultAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		ButterKnife.bind(this);

		category = getIntent().getStringExtra("category");
		categoryId = getIntent().getStringExtra("categoryId");
		label = getIntent().getStringExtra("label");
		labelId = getIntent().getStringExtra("labelId");
		key = getIntent().getStringExtra("key");

		ryResult.setLayoutManager(new GridLayoutManager(this, 4));

		initView();
		getResult();
	}

	private void initView() {
		// When both names are set, both headers are filled. With only one of them, tvText1 shows
		// it and tvText2 keeps its layout visibility; with neither, both headers keep their layout
		// visibility.
		if (StringUtils.isNotBlank(category) && StringUtils.isNotBlank(label)) {
			tvText1.setVisibility(View.VISIBLE);
			tvText2.setVisibility(View.VISIBLE);
			tvText1.setText(category);
			tvText2.setText(label);
		} else if (StringUtils.isNotBlank(category)) {
			tvText1.setVisibility(View.VISIBLE);
			tvText1.setText(category);
		} else if (StringUtils.isNotBlank(label)){
			tvText1.setVisibility(View.VISIBLE);
			tvText1.setText(label);
		}

		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action triggers a query, and returning false leaves the event
				// unconsumed for default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					key=etSearch.getText().toString();
					getResult();
				}
				return false;
			}
		});
	}

	@OnClick(R.id.iv_back)
	public void onViewClicked() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any search or detail request still in flight, so no callback runs against this
		// finished activity.
		OkGo.getInstance().cancelTag(this);
	}

	private void getResult() {
		// A blank key, such as a launch without a "key" extra or an empty search box, sends
		// nothing and only shows a toast.
		if (StringUtils.isBlank(key)) {
			ToastUtils.showShort("Please enter the search content");
			return;
		}
		GetRequest request = OkGo.get("https://api.example/Api/CreativeModelingMarket/ModelingListSearch").tag(this)
				.params("userid", UserInfoUtils.getUid())
				.params("keys", key);
		// Each filter is added only when its id is non-blank, so a blank id means no narrowing.
		if (StringUtils.isNotBlank(categoryId)) {
			request.params("category", categoryId);
		}
		if (StringUtils.isNotBlank(labelId)) {
			request.params("label_id", labelId);
		}
		// Snapshot of the key this request was sent with, because the field can change before the
		// reply arrives.
		final String keys = key;
		request.execute(new JsonCallback<BaseModel<List<ModelingListSearchModel>>>() {
			@Override
			public void onSuccess(Response<BaseModel<List<ModelingListSearchModel>>> response) {
				// The answer to an earlier search that comes in late is dropped.
				if (!keys.equals(key)) {
					return;
				}
				// The adapter and its click listener are created once, on the first accepted
				// reply; later replies only swap its list.
				if (adapter == null) {
					adapter = new SearchResultAdapter(SearchResultActivity.this, response.body().result);
					ryResult.setAdapter(adapter);
					adapter.setmListener(new SearchResultAdapter.onItemClickListener() {
						@Override
						public void onListFragmentInteraction(String id) {
							get3dData(id);
						}
					});
				} else {
					adapter.upDateList(response.body().result);
				}
			}

			@Override
			public void onError(Response<BaseModel<List<ModelingListSearchModel>>> response) {
				super.onError(response);
				ToastUtils.showShort(ExceptionUtil.getException(response.getException()));
			}
		});
	}

	private void get3dData(String id) {
		// Detail lookup for the tapped item. On success the result is repackaged for
		// UnityPlayerActivity.
		OkGo.<BaseModel<ModelingDetailModel>>get("https://api.example/Api/CreativeModelingMarket/ModelingDetail")
				.params("id", id).params("userid", UserInfoUtils.getUid()).tag(this)
				.execute(new JsonCallback<BaseModel<ModelingDetailModel>>() {
					@Override
					public void onSuccess(Response<BaseModel<ModelingDetailModel>> response) {
						ModelingDetailModel data = response.body().result;
						Data3DModel model = new Data3DModel();
						model.setSaveUrl("");
						model.setBuyUrl("https://api.example/Api/CreativeModelingMarket/buyModeling");
						model.setUserid(UserInfoUtils.getUid());
						model.setId(data.getId());
						// The balance comes from the cached logged-in user, not from this
						// response.
						model.setMoney(BaseApplication.getInstance().getLoginUser().getMoney());
						model.setPrice(data.getPrice());
						model.setTitle(data.getTitle());
						model.setCategoryId(data.getCategory_id());
						model.setColorId(data.getColor_id());
						model.setIs_Bought(data.getIs_bought());
						model.setIsSelf("0");
						model.setIsEnglish("1");
						model.setGuideKey(UserInfoUtils.getGuideKey());
						// Joins four detail fields with ";;" after removing "Pieces" from the
						// category. For example, category "Cube Pieces", colour "red", main code
						// "A1" and type "2" give "Cube ;;red;;A1;;2".
						model.setMagruData(data.getCategory().replace("Pieces", "") + ";;" + data.getColor_value() + ";;" + data.getMain_code() + ";;" + data.getType());
						startActivity(new Intent(SearchResultActivity.this, UnityPlayerActivity.class).putExtra("type", 1).putExtra("data", Convert.toJson
								(model)));
					}

					@Override
					public void onError(Response<BaseModel<ModelingDetailModel>> response) {
						super.onError(response);
						com.belrinix.enmagicruler.util.ToastUtils.showShortToast(SearchResultActivity.this, ExceptionUtil.getException(response.getException()));
					}
				});
	}
}
