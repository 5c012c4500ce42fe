/*
 * Shows the course lists. It loads the categories, builds one tab for the experience list plus one
 * tab per category, and fills a single horizontal RecyclerView with whichever list the selected
 * tab asks for. The field category holds the selected tab's tag, which is -1 for the experience
 * tab. That value steers paging, the refresh after an unlock, and the scan and unlock requests,
 * while pageNo and hasMore drive paging from the scroll listener. Item taps check login, then
 * fetch a code's details and open the Unity screen with them as JSON; pay and scan taps lead to
 * the balance check, the unlock request or the scan screen.
 */
package com.belrinix.enmagicruler.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.UnityPlayerActivity;
import com.belrinix.enmagicruler.adapter.CodeListAdapter;
import com.belrinix.enmagicruler.adapter.ExperienceCodeListAdapter;
import com.belrinix.enmagicruler.base.BaseApplication;
import com.belrinix.enmagicruler.callback.Convert;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.event.UnLockEvent;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.CategoryListModel;
import com.belrinix.enmagicruler.model.CodeDetailModel;
import com.belrinix.enmagicruler.model.CodeListModel;
import com.belrinix.enmagicruler.model.Data3DModel;
import com.belrinix.enmagicruler.model.ExperienceCodeListModel;
import com.belrinix.enmagicruler.model.UnlockCategoryModel;
import com.belrinix.enmagicruler.model.UserModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.ToastUtils;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 魔幺课程列表页面
 */
public class RulerCourseActivity extends AppCompatActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.iv_next1)
    ImageView ivNext1;
    @BindView(R.id.iv_next2)
    ImageView ivNext2;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.fl_guide)
    FrameLayout flGuide;
    /**
     * Categories from the server, in the same order as their tabs, which come after the experience
     * tab.
     */
    private List<CategoryListModel> categoryList;
    //用于存放经验列表
    private List<ExperienceCodeListModel.ListBean> experienceCodeList;
    //当前分类id
    private int category;
    //当前页码
    private int pageNo;
    /**
     * The last code list loaded for a category. A fresh load replaces it and an extra page appends
     * to its list. Its lock flag, price and category title feed the item taps, gotoScan and
     * checkMomey, so those need a category list loaded first.
     */
    private CodeListModel codeListModel;
    /**
     * Created on the first category load and reused afterwards, as experienceCodeListAdapter is;
     * switching tabs swaps which of the two the RecyclerView holds.
     */
    private CodeListAdapter codeListAdapter;
    private ExperienceCodeListAdapter experienceCodeListAdapter;

    //是否有更多数据（加载更多返回空列表时停止）
    private boolean hasMore = true;
    /**
     * Current step of the guide overlay: 0 is the first picture, 1 the second and 2 the last;
     * checkGuide sets it back to 0.
     */
    private int step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler_course);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so unlock receives UnLockEvent only while
        // the activity exists.
        EventBus.getDefault().register(this);
        //列表信息
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置为水平布局
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyview.setLayoutManager(manager);
        // On success getTypeList builds the tabs and then loads the experience list, so the
        // experience list is the first one shown.
        getTypeList();
        recyview.addOnScrollListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels every request tagged with this activity, so no callback touches the views after
        // the activity is gone.
        OkGo.getInstance().cancelTag(this);
    }

    //列表滑动监听，滑到末尾时加载下一页
    private RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Paging only runs on category tabs, because the experience tab's tag -1 fails
            // category > 0. hasMore is false while a page is in flight or after an empty page, so
            // scrolling can't queue a second request.
            if (hasMore && category > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //当前显示的最后一个item角标
                int lastVisibleItemPostion = layoutManager.findLastVisibleItemPosition();
                //item的总数
                int count = recyclerView.getAdapter().getItemCount();

                // Loads more once the last item is visible: with 10 items the request starts when
                // position 9 shows. The > 0 test keeps a one-item list (position 0) or an empty
                // list (-1) from paging.
                if (lastVisibleItemPostion > 0 && lastVisibleItemPostion >= count - 1) {
                    getCodeList(true);
                }
            }
        }
    };

    /**
     * 菊花显示
     */
    private void showProgressDialog() {
        progress.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE makes the window ignore touches while a request runs. Each show has
        // to be matched by hideProgressDialog, which clears the flag, or the screen stays
        // untouchable.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * 菊花隐藏
     */
    private void hideProgressDialog() {
        progress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    //获取产品类型列表
    private void getTypeList() {
        showProgressDialog();
        OkGo.<BaseModel<List<CategoryListModel>>>get("https://api.example/Api/Product/categoryList").tag(this)//
                .execute(new JsonCallback<BaseModel<List<CategoryListModel>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<CategoryListModel>>> response) {
                        // The spinner stays up here; initTab ends in getExperience, which shows it
                        // again and hides it in its callbacks.
                        categoryList = response.body().result;
                        initTab();
                    }

                    @Override
                    public void onError(Response<BaseModel<List<CategoryListModel>>> response) {
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtils.showShortToast(RulerCourseActivity.this, ExceptionUtil.getException(response.getException()));
                    }
                });
    }

    //初始化tab栏
    private void initTab() {
        TabLayout.Tab experienceTab = tab.newTab();
        experienceTab.setText("Experience");
        // The tag becomes the value of category: -1 marks the experience tab and the others hold
        // the category id parsed from its string, which throws NumberFormatException if the id
        // isn't an integer.
        experienceTab.setTag(-1);
        tab.addTab(experienceTab);
        for (CategoryListModel model : categoryList) {
            TabLayout.Tab categoryTab = tab.newTab();
            categoryTab.setText(model.getName());
            categoryTab.setTag(Integer.parseInt(model.getId()));
            tab.addTab(categoryTab);
        }
        // The listener is added after the tabs, so it is not told about the first tab's initial
        // selection; that is why initTab ends by calling getExperience itself.
        tab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A negative tag loads the experience list, and any other tag, 0 included, loads
                // page 1 of that category; paging and the unlock refresh both need category > 0.
                category = (int) tab.getTag();
                if (category < 0) {
                    getExperience();
                } else {
                    getCodeList(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        getExperience();
    }

    //解锁成功时重新获取列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unlock(UnLockEvent event) {
        // Reloads page 1 of the selected category so its lock state is read again; on the
        // experience tab (-1) nothing is reloaded. unlockprice also calls this method directly
        // once its request succeeds.
        if (category > 0) {
            getCodeList(false);
        }
    }

    //获取经验列表
    private void getExperience() {
        showProgressDialog();
        OkGo.<BaseModel<ExperienceCodeListModel>>get("https://api.example/Api/Product/ExperienceCodeList").tag(this)//
                .execute(new JsonCallback<BaseModel<ExperienceCodeListModel>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<ExperienceCodeListModel>> response) {
                        hideProgressDialog();
                        experienceCodeList = response.body().result.getList();
                        // Built once together with its click listener. Later loads give the new
                        // list to the same adapter and set it again, because a category tab may
                        // have put codeListAdapter into the RecyclerView in the meantime.
                        if (experienceCodeListAdapter == null) {
                            experienceCodeListAdapter = new ExperienceCodeListAdapter(RulerCourseActivity.this, experienceCodeList);
                            recyview.setAdapter(experienceCodeListAdapter);
                            experienceCodeListAdapter.setmListener(new ExperienceCodeListAdapter.onItemClickListener() {
                                @Override
                                public void onListFragmentInteraction(int position) {
                                    if (UserInfoUtils.isLogin()) {
                                        // Reads the field experienceCodeList at tap time, so a tap
                                        // uses the latest loaded list, not the one present when
                                        // the listener was made.
                                        getData(experienceCodeList.get(position).getId());
                                    } else {
                                        //弹出登录提示
                                        showLoginTips();
                                    }
                                }
                            });
                        } else {
                            experienceCodeListAdapter.upDateList(experienceCodeList);
                            recyview.setAdapter(experienceCodeListAdapter);
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel<ExperienceCodeListModel>> response) {
                        super.onError(response);
                        hideProgressDialog();
                        // The list shown belongs to the tab left behind, so it is taken away.
                        recyview.setAdapter(null);
                        ToastUtils.showShortToast(RulerCourseActivity.this, ExceptionUtil.getException(response.getException()));
                    }
                });
    }

    //获取码内容列表
    private void getCodeList(final boolean isLoadMore) {
        // For example, with page 3 loaded, reaching the end asks for page 4, while a tab switch or
        // an unlock starts again at page 1.
        if (isLoadMore) {
            pageNo += 1;
        } else {
            pageNo = 1;
        }
        showProgressDialog();
        // Cleared before the request so the scroll listener can't queue another one. It is set
        // true again only on a fresh load or a non-empty or failed extra page.
        hasMore = false;
        OkGo.<BaseModel<CodeListModel>>get("https://api.example/Api/Product/codeList").tag(this)//
                .params("category", category)
                .params("pageNo", pageNo)
                .params("userid", UserInfoUtils.getUid())
                .execute(new JsonCallback<BaseModel<CodeListModel>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<CodeListModel>> response) {
                        hideProgressDialog();
                        if (isLoadMore) {

                            // An empty extra page leaves hasMore false, which ends paging for this
                            // category until a fresh load sets it true again.
                            if (response.body().result.getList().size() > 0) {
                                // Appends to the list inside codeListModel, which is the model the
                                // adapter was given, then redraws.
                                codeListModel.getList().addAll(response.body().result.getList());
                                codeListAdapter.notifyDataSetChanged();
                                hasMore = true;
                            }
                        } else {
                            codeListModel = response.body().result;
                            hasMore = true;
                            if (codeListAdapter == null) {
                                codeListAdapter = new CodeListAdapter(RulerCourseActivity.this, codeListModel);
                                recyview.setAdapter(codeListAdapter);
                                codeListAdapter.setmListener(new CodeListAdapter.onItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        if (UserInfoUtils.isLogin()) {
                                            //判断是否已经解锁此模型
                                            if (codeListModel.getIs_lock() == 1) {
                                                showLockedTips();
                                            } else {
                                                // Reads codeListModel at tap time, so taps follow
                                                // later reloads and appended pages.
                                                getData(codeListModel.getList().get(position).getId());
                                            }
                                        } else {
                                            //弹出登录提示
                                            showLoginTips();
                                        }
                                    }

                                    @Override
                                    public void onScanClick() {
                                        if (UserInfoUtils.isLogin()) {
                                            gotoScan();
                                        } else {
                                            //弹出登录提示
                                            showLoginTips();
                                        }
                                    }

                                    @Override
                                    public void onPayClick() {
                                        if (UserInfoUtils.isLogin()) {
                                            buyConfrim();
                                        } else {
                                            //弹出登录提示
                                            showLoginTips();
                                        }
                                    }
                                });
                            } else {
                                codeListAdapter.upDateList(codeListModel);
                                recyview.setAdapter(codeListAdapter);
                            }
                        }
                        //检查新手指导
                        checkGuide();
                    }

                    @Override
                    public void onError(Response<BaseModel<CodeListModel>> response) {
                        super.onError(response);
                        hideProgressDialog();
                        // A failed extra page is asked for again on the next scroll. A failed first
                        // page takes away the list shown, which belongs to the tab left behind.
                        if (isLoadMore) {
                            // For example, if asking for page 4 fails, pageNo goes back to 3, so
                            // the next scroll asks for page 4 again.
                            pageNo -= 1;
                            hasMore = true;
                        } else {
                            recyview.setAdapter(null);
                        }
                        ToastUtils.showShortToast(RulerCourseActivity.this, ExceptionUtil.getException(response.getException()));
                    }
                });
    }

    //获取码内容详情
    private void getData(String codeId) {
        showProgressDialog();
        OkGo.<BaseModel<CodeDetailModel>>get("https://api.example/Api/Product/codeDetail").tag(this)//
                .params("id", codeId)
                .params("userid", UserInfoUtils.getUid())
                .execute(new JsonCallback<BaseModel<CodeDetailModel>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<CodeDetailModel>> response) {
                        hideProgressDialog();
                        CodeDetailModel model = response.body().result;
                        Data3DModel data3DModel = new Data3DModel();
                        data3DModel.setSaveUrl("");
                        data3DModel.setBuyUrl("");
                        data3DModel.setUserid(UserInfoUtils.getUid());
                        data3DModel.setId(model.getId());
                        data3DModel.setMoney(BaseApplication.getInstance().getLoginUser().getMoney());
                        // Price "0" and Is_Bought "1" are passed for each code opened from this
                        // screen, and the balance comes from the logged-in user.
                        data3DModel.setPrice("0");
                        data3DModel.setTitle(model.getTitle());
                        data3DModel.setCategoryId(model.getCategory_id());
                        data3DModel.setColorId(model.getColor_id());
                        data3DModel.setIs_Bought("1");
                        data3DModel.setIsSelf("0");
                        data3DModel.setIsEnglish("1");
                        data3DModel.setGuideKey(UserInfoUtils.getGuideKey());
                        // Joins four detail fields with ";;" after removing "Pieces" from the
                        // category text. For example, category "12Pieces", color "red", main code
                        // "A1" and type "2" give "12;;red;;A1;;2".
                        String magruData = model.getCategory().replace("Pieces", "")
                                + ";;" + model.getColor_value()
                                + ";;" + model.getMain_code()
                                + ";;" + model.getType();
                        data3DModel.setMagruData(magruData);
                        //跳转到Unity界面
                        startActivity(new Intent(RulerCourseActivity.this, UnityPlayerActivity.class)
                                .putExtra("type", 1)
                                .putExtra("data", Convert.toJson(data3DModel)));
                    }

                    @Override
                    public void onError(Response<BaseModel<CodeDetailModel>> response) {
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtils.showShortToast(RulerCourseActivity.this, ExceptionUtil.getException(response.getException()));
                    }
                });
    }

    /**
     * 登录提示
     */
    private void showLoginTips() {
        // The positive button closes the dialog and opens LoginActivity; the negative button only
        // closes it.
        new AlertDialog.Builder(this)
                .setTitle("登录提示")
                .setMessage("你还未登录，请问现在登录吗？")
                .setNegativeButton("看看再说", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 取消
                        dialog.cancel();
                    }
                })
                .setPositiveButton("马上登录", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                        //启动登录界面
                        startActivity(new Intent(RulerCourseActivity.this, LoginActivity.class));
                    }
                }).create().show();
    }

    /**
     * 上锁提示
     */
    private void showLockedTips() {
        new AlertDialog.Builder(this)
                .setTitle("prompt")
                .setMessage("The magic ruler model has not been unlocked yet,please unlock the model first！")
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 取消
                        dialog.cancel();
                    }
                })
                .setPositiveButton("confirm", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                        //跳转到扫描解锁页面
                        gotoScan();
                    }
                }).create().show();
    }

    //跳转到扫描解锁页面
    private void gotoScan() {
        // Passes the price and category title from codeListModel and the selected category id. It
        // is reached only from a category list's callbacks, after codeListModel has been loaded.
        startActivity(new Intent(this, ScanCodeActivity.class)
                .putExtra("price", codeListModel.getPrice())
                .putExtra("category", codeListModel.getCategory_title())
                .putExtra("id", category));
    }

    /**
     * 购买提示
     */
    private void buyConfrim() {
        new AlertDialog.Builder(this)
                .setTitle("Purchase model")
                .setMessage("Are you sure to buy the model?")
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 取消
                        dialog.cancel();
                    }
                })
                .setPositiveButton("confirm", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                        //购买
                        checkMomey();
                    }
                }).create().show();
    }

    //检查金额
    private void checkMomey() {
        // The balance is a string parsed as an int, and the price is cut to an int by intValue.
        // For example, balance "30" against price 50 shows the top-up prompt, while "50" against
        // 50 goes on to unlock. A balance that isn't an integer makes parseInt throw
        // NumberFormatException.
        if (Integer.parseInt(BaseApplication.getInstance().getLoginUser().getMoney()) < codeListModel.getPrice().intValue()) {
            //咒语不足弹出去充值提示框
            shownoMoney();
        } else {
            //解锁当前类型
            unlockprice();
        }
    }

    /**
     * 咒语不足提示
     */
    private void shownoMoney() {
        new AlertDialog.Builder(this)
                .setTitle("Insufficient")
                .setMessage("Your spell is not enough，you can't buy this tutorial，go to top up？")
                .setNegativeButton("next time", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 取消
                        dialog.cancel();
                    }
                })
                .setPositiveButton("Recharge", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                        startActivity(new Intent(RulerCourseActivity.this, MyWalletActivity.class));
                    }
                }).create().show();
    }

    //解锁当前类型
    private void unlockprice() {
        // No spinner is shown here, so the screen stays touchable while the unlock request runs.
        OkGo.<BaseModel<UnlockCategoryModel>>get("https://api.example/Api/Product/unlockCategory").tag(this)//
                .params("source", 1)
                .params("userid", UserInfoUtils.getUid())
                .params("category", category)
                .execute(new JsonCallback<BaseModel<UnlockCategoryModel>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<UnlockCategoryModel>> response) {
                        ToastUtils.showShortToast(RulerCourseActivity.this, response.body().error_msg);
                        //更新用户信息
                        UserModel userModel = BaseApplication.getInstance().getLoginUser();
                        // Stores the balance the server returns on the logged-in user and saves
                        // it, so later calls to checkMomey and getData read the new value.
                        userModel.setMoney(response.body().result.getMoney());
                        UserInfoUtils.setUserInfo(userModel);
                        // Calls the event handler directly instead of posting the event, so this
                        // activity reloads page 1 of the unlocked category.
                        unlock(new UnLockEvent());
                    }

                    @Override
                    public void onError(Response<BaseModel<UnlockCategoryModel>> response) {
                        super.onError(response);
                        ToastUtils.showShortToast(RulerCourseActivity.this, ExceptionUtil.getException(response.getException()));
                    }
                });
    }

    @OnClick({R.id.iv_finish, R.id.iv_back, R.id.fl_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_finish://退出引导层

                // Hides the overlay at any step; step is left as it is until checkGuide resets it.
                flGuide.setVisibility(View.GONE);
                break;
            case R.id.fl_guide:
                // Each tap on the overlay moves one step. At step 0 it shows the second picture
                // and its next button, at step 1 the third picture and the close button, and at
                // step 2 it hides the overlay.
                if (step == 0) {
                    step = 1;
                    flGuide.setBackgroundResource(R.mipmap.tutorial_list2);
                    ivNext1.setVisibility(View.GONE);
                    ivNext2.setVisibility(View.VISIBLE);
                } else if (step == 1) {
                    step = 2;
                    flGuide.setBackgroundResource(R.mipmap.tutorial_list3);
                    ivNext2.setVisibility(View.GONE);
                    ivClose.setVisibility(View.VISIBLE);
                } else {
                    flGuide.setVisibility(View.GONE);
                }
                break;
        }
    }

    //检查新手指导
    private void checkGuide() {
        // The overlay is shown only while UserInfoUtils.getTutorialGuide returns true; since this
        // runs after every successful list load, it is checked again on each load.
        if (UserInfoUtils.getTutorialGuide()) {
            // Waits 1000 ms before showing the overlay, then starts it at step 0 and calls
            // UserInfoUtils.closeTutorialGuide.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    flGuide.setVisibility(View.VISIBLE);
                    //第一步引导
                    step = 0;
                    //关闭引导
                    UserInfoUtils.closeTutorialGuide();
                }
            }, 1000);
        }
    }
}
