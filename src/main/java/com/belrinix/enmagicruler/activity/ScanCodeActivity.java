/*
 * Unlocks a product category either by scanning the QR code on its packaging or by paying its
 * price in gold. The ZBar view scans while the activity is resumed and passes each decoded text to
 * unlock with source 0. Tapping the tips line instead checks the user's balance, and after
 * confirmation calls unlock with source 1. On success the request updates the cached user money,
 * posts an UnLockEvent and closes the screen; on failure scanning resumes. A two-step guide
 * overlay is shown 1.5 seconds after creation when UserInfoUtils.getScanGuide is true, and taps
 * advance it.
 */
package com.belrinix.enmagicruler.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.base.BaseApplication;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.event.UnLockEvent;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.UnlockCategoryModel;
import com.belrinix.enmagicruler.model.UserModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.ToastUtils;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import org.greenrobot.eventbus.EventBus;

public class ScanCodeActivity extends AppCompatActivity implements QRCodeView.Delegate {

	@BindView(R.id.zbar)
	ZBarView zbar;
	@BindView(R.id.tv_tips)
	TextView tvTips;
	@BindView(R.id.iv_next)
	ImageView ivNext;
	@BindView(R.id.iv_close)
	ImageView ivClose;
	@BindView(R.id.fl_guide)
	FrameLayout flGuide;

	/**
	 * Page of the guide overlay: 0 shows the first image with the next arrow, 1 shows the second
	 * image with the close icon. It is set back to 0 whenever the guide is shown.
	 */
	private int step;

	@SuppressLint("DefaultLocale")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_code);
		ButterKnife.bind(this);

		// Category name and price come from the launching intent, and a missing price prints as 0.
		// The text must end with the 14-character call to action, because the span below is
		// measured from the end.
		String text = String.format("Please note：the QR code is located on the outer packaging of the product %s activation fee is %d gold，Paid unlock >>", getIntent().getStringExtra(
				"category"), getIntent().getIntExtra("price", 0));

		SpannableString string = new SpannableString(text);
		// Highlights the trailing "Paid unlock >>" text
		string.setSpan(new ForegroundColorSpan(Color.parseColor("#25C4FF")), string.length() - 14, string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		tvTips.setText(string);

		zbar.setDelegate(this);

		// After a 1500 ms delay the guide flag is checked, and closeScanGuide is called before the
		// overlay is made visible.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (UserInfoUtils.getScanGuide()) {
					step = 0;
					UserInfoUtils.closeScanGuide();
					flGuide.setVisibility(View.VISIBLE);
				}
			}
		}, 1500);


	}

	@Override
	protected void onResume() {
		super.onResume();
		// The camera opens on each resume and closes in onPause, so it is not held while another
		// screen is in front. startSpot then begins decoding frames.
		zbar.startCamera(0);
		zbar.startSpot();
	}

	@Override
	protected void onPause() {
		super.onPause();
		zbar.stopCamera();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		zbar.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onScanQRCodeSuccess(String result) {
		// Decoding stops so that a second result cannot start another request while this one runs.
		// onError in unlock restarts it.
		zbar.stopSpot();
		unlock(0, result);
	}

	@Override
	public void onScanQRCodeOpenCameraError() {

	}

	@OnClick({R.id.iv_back, R.id.fl_guide, R.id.iv_finish, R.id.tv_tips})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.fl_guide:
				// The first tap swaps in the second guide image and the close icon and moves to
				// step 1; any later tap hides the overlay. iv_finish hides it from either step.
				if (step == 0) {
					flGuide.setBackgroundResource(R.mipmap.scan2);
					ivClose.setVisibility(View.VISIBLE);
					ivNext.setVisibility(View.GONE);
					step = 1;
				} else {
					flGuide.setVisibility(View.GONE);
				}
				break;
			case R.id.iv_finish:
				flGuide.setVisibility(View.GONE);
				break;
			case R.id.tv_tips:
				// Tapping the tips line starts the paid unlock path.
				checkMomey();
				break;
		}
	}

	// Source 0 unlocks with a scanned code, otherwise the category is unlocked by payment
	private void unlock(int source, String code) {
		// The request is tagged with this activity and always carries source and user id. Either
		// the code or the category is added below, depending on source.
		final GetRequest request = OkGo.get("https://api.example/Api/Product/unlockCategory").tag(this)
				.params("source", source).params("userid", UserInfoUtils.getUid());
		if (source == 0) {
			request.params("code", code);
		} else {
			// The category id comes from the intent extra "id" and is 0 when that extra is absent.
			request.params("category", getIntent().getIntExtra("id", 0));
		}
		request.execute(new JsonCallback<BaseModel<UnlockCategoryModel>>() {
			@Override
			public void onSuccess(Response<BaseModel<UnlockCategoryModel>> response) {
				// The server's error_msg is toasted even on success. The returned balance replaces
				// the cached user's money and is saved before UnLockEvent is posted, and then the
				// activity closes.
				ToastUtils.showShortToast(ScanCodeActivity.this, response.body().error_msg);
				UserModel userModel = BaseApplication.getInstance().getLoginUser();
				userModel.setMoney(response.body().result.getMoney());
				UserInfoUtils.setUserInfo(userModel);
				EventBus.getDefault().post(new UnLockEvent());
				finish();
			}

			@Override
			public void onError(Response<BaseModel<UnlockCategoryModel>> response) {
				super.onError(response);
				ToastUtils.showShortToast(ScanCodeActivity.this, ExceptionUtil.getException(response.getException()));
				// Spotting was stopped by the scan that started this request, so restarting it
				// lets the user scan again. On the paid path spotting was never stopped and simply
				// keeps running.
				zbar.startSpot();
			}
		});
	}

	/**
	 * Parses the cached money string as an int and compares it with the intent price. With price
	 * 50, money 30 opens the insufficient-balance dialog, while money of 50 or more asks for
	 * confirmation.
	 */
	private void checkMomey() {
		int price = getIntent().getIntExtra("price", 0);
		int money = Integer.parseInt(BaseApplication.getInstance().getLoginUser().getMoney());
		if (money < price) {
			shownoMoney();
		} else {
			buyConfrim();
		}
	}

	/**
	 * Recharge opens MyWalletActivity but leaves this screen open beneath it.
	 */
	private void shownoMoney() {
		new AlertDialog.Builder(this)
				.setTitle("Insufficient")
				.setMessage("Your spell is not enough，you can't buy this tutorial，go to top up？")
				.setNegativeButton("next time", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.setPositiveButton("Recharge", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						startActivity(new Intent(ScanCodeActivity.this, MyWalletActivity.class));
					}
				})
				.create().show();
	}

	/**
	 * Only the confirm button sends the paid unlock, with source 1 and no code.
	 */
	private void buyConfrim() {
		new AlertDialog.Builder(this)
				.setTitle("Purchase model")
				.setMessage("Are you sure to buy the model?")
				.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.setPositiveButton("confirm", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						unlock(1, null);
					}
				})
				.create().show();
	}
}
