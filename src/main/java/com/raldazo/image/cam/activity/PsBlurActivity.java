/*
 * Shows a picture in a BlurView sized to fit its frame, lets a seek bar set the blur strength, and
 * hands the saved image back to the caller as a result. initViews loads the picture through the
 * base class, passing BitmapCallback for success and ErrorAction for failure, and the callback
 * sizes and fills the BlurView on the UI thread. The right top-bar button calls confirm; when
 * onConfirmed runs, it posts saveBlurredPicture, which shows a loading indicator and runs
 * SaveAction on a new thread. The static call methods and the view cache give the inner classes
 * and listeners access to the activity's members and views.
 */
package com.raldazo.image.cam.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.raldazo.image.cam.App;
import com.raldazo.image.cam.R$id;
import com.raldazo.image.cam.utils.BitmapUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zero.magicshow.widget.BlurView;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import original.image.cam.R;

/**
 * PS虚化
 */
public final class PsBlurActivity extends PsBaseActivity {

	public static final Companion companion = new Companion(null);
	/**
	 * Maps view ids to the views findCachedView has looked up; it is created on the first lookup.
	 */
	private HashMap viewCache;

	/**
	 * Static forwarders like this one give the inner classes and listeners a route to the
	 * activity's private methods and base-class members.
	 */
	public static final void callSaveBlurredPicture(PsBlurActivity activity) {
		activity.saveBlurredPicture();
	}

	public static final Context getActivityContext(PsBlurActivity activity) {
		return activity.mContext;
	}

	public static final void callHideLoading(PsBlurActivity activity) {
		activity.hideLoading();
	}

	public static final void callShowError(PsBlurActivity activity, View view, String message) {
		activity.showError(view, message);
	}

	public static final void callDisplayBitmap(PsBlurActivity activity, Bitmap bitmap) {
		activity.displayBitmap(bitmap);
	}

	public static final void callConfirm(PsBlurActivity activity) {
		activity.confirm();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ps_blur;
	}

	@Override
	protected void initViews() {
		// A true result from checkPictureExtra ends setup here, so no buttons, listeners, picture
		// loading or ads are set up.
		if (checkPictureExtra()) {
			return;
		}
		((QMUITopBarLayout) findCachedView(R$id.top_bar))
				.setTitle("\u865a\u5316");
		((QMUITopBarLayout) findCachedView(R$id.top_bar))
				.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View it) {
						PsBlurActivity.this.finish();
					}
				});
		((QMUITopBarLayout) findCachedView(R$id.top_bar))
				.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View it) {
						PsBlurActivity.callConfirm(PsBlurActivity.this);
					}
				});
		// BitmapCallback receives the loaded picture, and ErrorAction reports a failure on the top
		// bar.
		loadPicture(new PsBlurActivity.BitmapCallback(), new PsBlurActivity.ErrorAction());
		((SeekBar) findCachedView(R$id.sb_size)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// The blur level is applied only when the user lets go of the thumb, not on every
			// progress step; progress is divided by 100, so a progress of 50 gives 0.5.
			public void onStopTrackingTouch(SeekBar seekBar) {
				BlurView blur = (BlurView) findCachedView(R$id.blur);
				SeekBar sb_size = (SeekBar) findCachedView(R$id.sb_size);
				blur.setBlurLevel((float) sb_size.getProgress() / 100.0F);
			}
		});
		showAds((FrameLayout) findCachedView(R$id.fl_ad1), (FrameLayout) findCachedView(R$id.fl_ad2));
	}

	private final void saveBlurredPicture() {
		showLoading();
		// The thread starts at once as a non-daemon with no class loader or name, and -1 leaves
		// its priority unchanged, so the save runs off the UI thread while the loading indicator
		// shows.
		ThreadsKt.thread(true, false, null, null, -1, new PsBlurActivity.SaveAction());
	}

	/**
	 * Posting to the frame runs the sizing on the UI thread after pending layout work, so the
	 * frame's measured width and height can be read.
	 */
	private final void displayBitmap(Bitmap bitmap) {
		((FrameLayout) findCachedView(R$id.fl_picture)).post(new Runnable() {
			@Override
			public final void run() {
				BlurView blur = (BlurView) findCachedView(R$id.blur);
				ViewGroup.LayoutParams layoutParams = blur.getLayoutParams();
				// The view is scaled to fit inside the frame while keeping the bitmap's shape: a
				// 2000x1000 bitmap (ratio 2.0) in a 1080x1440 frame (ratio 0.75) gets 1080x540,
				// and a 1000x2000 bitmap (ratio 0.5) gets 720x1440.
				float bitmapRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
				FrameLayout pictureLayout = (FrameLayout) findCachedView(R$id.fl_picture);
				float fixRatio = (float) pictureLayout.getWidth() / (float) pictureLayout.getHeight();
				if (bitmapRatio > fixRatio) {
					layoutParams.width = pictureLayout.getWidth();
					layoutParams.height = (int) ((float) pictureLayout.getWidth() / bitmapRatio);
				} else {
					layoutParams.width = (int) ((float) pictureLayout.getHeight() * bitmapRatio);
					layoutParams.height = pictureLayout.getHeight();
				}

				blur.setLayoutParams(layoutParams);
				blur.setImageBitmap(bitmap);
			}
		});
	}

	/**
	 * Each id is searched once and then served from the map; a null result is stored as well, but
	 * the null check makes the next call search again.
	 */
	public View findCachedView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View) this.viewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}

	@Override
	protected void onConfirmed() {
		// The save is posted to the top bar so it runs after the current UI work, once the base
		// class has handled the confirmation.
		super.onConfirmed();
		QMUITopBarLayout qMUITopBarLayout = (QMUITopBarLayout) findCachedView(R$id.top_bar);
		qMUITopBarLayout.post(new Runnable() {
			@Override
			public final void run() {
				PsBlurActivity.callSaveBlurredPicture(PsBlurActivity.this);
			}
		});
	}

	/**
	 * Adapts display to the one-argument function that loadPicture takes; invoke casts its
	 * argument to Bitmap and returns Unit.
	 */
	final class BitmapCallback extends Lambda implements Function1 {
		BitmapCallback() {
			super(1);
		}

		public final void display(Bitmap it) {
			PsBlurActivity.callDisplayBitmap(PsBlurActivity.this, it);
		}

		public Object invoke(Object bitmap) {
			display((Bitmap) bitmap);
			return Unit.INSTANCE;
		}
	}

	/**
	 * Reports a failed picture load with a fixed message anchored on the top bar; invoke adapts it
	 * to a no-argument function.
	 */
	final class ErrorAction extends Lambda implements Function0 {
		ErrorAction() {
			super(0);
		}

		public final void onError() {
			PsBlurActivity.callShowError(PsBlurActivity.this, (QMUITopBarLayout) findCachedView(R$id.top_bar), "\u56fe\u7247\u9519\u8bef");
		}

		public Object invoke() {
			onError();
			return Unit.INSTANCE;
		}
	}

	/**
	 * Runs on the worker thread. The result is set with RESULT_OK and the saved path, then the
	 * screen closes.
	 */
	final class SaveAction extends Lambda implements Function0 {
		SaveAction() {
			super(0);
		}

		public final void save() {
			Context context = PsBlurActivity.getActivityContext(PsBlurActivity.this);
			BlurView blur = (BlurView) findCachedView(R$id.blur);
			// The bitmap read back from the BlurView is what gets written into the app's temporary
			// cache path.
			Bitmap bitmap = blur.getImageBitmap();
			final String path = BitmapUtils.saveBitmap(context, bitmap, App.getInstance().getCacheTempPath());
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					PsBlurActivity.callHideLoading(PsBlurActivity.this);
					setResult(RESULT_OK, createResultIntent(path));
					PsBlurActivity.this.finish();
				}
			});
		}

		public Object invoke() {
			save();
			return Unit.INSTANCE;
		}
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * Builds an intent that carries the picture path under the key "Picture".
		 */
		public final Intent createIntent(Context context, String picture) {
			Intent intent = new Intent(context, PsBlurActivity.class);
			intent.putExtra("Picture", picture);
			return intent;
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
