/*
 * Shows the logged-in user's profile screen and routes its buttons to other screens or to logout.
 * onResume fills the avatar, name and money views from the application's login user. All taps go
 * through one click handler, which needs ButterKnife.bind in onCreate to have run first. Logout
 * asks for confirmation and then sends a GET request with the user id. While that request runs,
 * the progress bar and a not-touchable window flag block input; success clears the stored sign-in
 * and closes the screen.
 */
package com.belrinix.enmagicruler.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.base.BaseApplication;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.UserModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class UserInfoCentreActivity extends AppCompatActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_name)
    TextView ivName;
    @BindView(R.id.tv_dou)
    TextView tvDou;
    @BindView(R.id.iv_jifen)
    TextView ivJifen;
    @BindView(R.id.progress)
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_centre);
        ButterKnife.bind(this);
    }

    /**
     * Shows the progress bar and sets FLAG_NOT_TOUCHABLE so the window takes no touches until
     * hideProgressDialog clears it; every show must be matched by a hide on each request outcome,
     * or the screen stays unresponsive.
     */
    private void showProgressDialog() {
        progress.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void hideProgressDialog() {
        progress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView(BaseApplication.getInstance().getLoginUser());
    }

    /**
     * The head image and iv_centre open the same account screen; iv_shop opens the model list with
     * extra tag=2 while iv_model opens it with no extra, so only that value tells the two apart.
     */
    @OnClick({R.id.iv_back, R.id.btn_message, R.id.btn_out, R.id.iv_centre, R.id.iv_head, R.id.iv_model, R.id.iv_package, R.id.iv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_message:
                startActivity(new Intent(this, MessageListActivity.class));
                break;
            case R.id.iv_centre:
                startActivity(new Intent(this, AccountCenterActivity.class));
                break;
            case R.id.iv_head:
                startActivity(new Intent(this, AccountCenterActivity.class));
                break;
            case R.id.iv_model:
                startActivity(new Intent(this, ModelListActivity.class));
                break;
            case R.id.iv_shop:
                startActivity(new Intent(this, ModelListActivity.class).putExtra("tag",2));
                break;
            case R.id.iv_package:
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
            // Logout runs only from the positive button; the negative button just cancels the
            // dialog and sends no request.
            case R.id.btn_out:
                new AlertDialog.Builder(this)
                        .setTitle("Tips")
                        .setMessage("退出登录？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                loginOut();
                            }
                        }).create().show();
                break;
        }
    }

    /**
     * Glide crops the avatar to a circle and shows default_head if loading fails; the user's money
     * value goes into tvDou.
     */
    private void initView(UserModel userModel) {
        Glide.with(this).load(userModel.getHead_image()).apply(new RequestOptions()
                .circleCrop().error(R.mipmap.default_head)).into(ivHead);
        ivName.setText(userModel.getName());
        tvDou.setText(userModel.getMoney());
    }

    /**
     * The request is tagged with this activity and sends the stored user id as the userid
     * parameter.
     */
    private void loginOut(){
        showProgressDialog();
        OkGo.<BaseModel<Object>>get("https://api.example/Api/Login/logout").tag(this)
                .params("userid", UserInfoUtils.getUid())
                .execute(new JsonCallback<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        // The server's error_msg is shown as a toast even on success; the stored
                        // sign-in is then cleared through UserInfoUtils before the screen closes.
                        hideProgressDialog();
                        ToastUtils.showShort(response.body().error_msg);
                        UserInfoUtils.signOut();
                        finish();
                    }

                    @Override
                    public void onError(Response<BaseModel<Object>> response) {
                        super.onError(response);
                        // On failure the user stays signed in and on this screen; the window is
                        // only unblocked and the exception is turned into a toast message.
                        hideProgressDialog();
                        ToastUtils.showShort(ExceptionUtil.getException(response.getException()));
                    }
                });
    }
}
