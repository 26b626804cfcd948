/*
 * Shows a picture in a CropImageView sized to fit its frame, lets a radio group choose a free or
 * fixed crop ratio, and saves the selected area before opening PsSaveActivity with it. initViews
 * loads the picture through the base class, passing BitmapCallback for success and ErrorAction for
 * failure. The right top-bar button calls saveCroppedPicture directly, which shows a loading
 * indicator and runs SaveAction on a new thread. SaveAction crops and writes the file there, then
 * returns to the UI thread to hide the indicator, start the next screen and close this one. The
 * static call methods and the view cache let the inner classes reach the activity's members and
 * views.
 */
package com.raldazo.image.cam.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.raldazo.image.cam.App;
import com.raldazo.image.cam.R$id;
import com.raldazo.image.cam.utils.BitmapUtils;
import com.raldazo.image.cam.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zero.magicshow.crop.CropImageView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

import original.image.cam.R;

/**
 * PS裁剪
 */
public final class PsCropActivity extends PsBaseActivity {
	/**
	 * {@link Companion}
	 */
	public static final Companion companion = new Companion(null);
	/**
	 * Maps view ids to the views findCachedView has looked up; it is created on the first lookup.
	 */
	private HashMap viewCache;

	/**
	 * Static forwarders like this one let the inner classes reach private methods and base-class
	 * fields; getBaseActivity supplies the activity used to start PsSaveActivity.
	 */
	public static final void callSaveCroppedPicture(PsCropActivity activity) {
		activity.saveCroppedPicture();
	}

	public static final BaseActivity getBaseActivity(PsCropActivity activity) {
		return activity.mActivity;
	}

	public static final Context getActivityContext(PsCropActivity activity) {
		return activity.mContext;
	}

	public static final void callHideLoading(PsCropActivity activity) {
		activity.hideLoading();
	}

	public static final void callShowError(PsCropActivity activity, View view, String message) {
		activity.showError(view, message);
	}

	public static final void callDisplayBitmap(PsCropActivity activity, Bitmap bitmap) {
		activity.displayBitmap(bitmap);
	}

	protected int getLayoutId() {
		return R.layout.activity_ps_crop;
	}

	protected void initViews() {
		// A true result from checkPictureExtra ends setup here, so no buttons, listeners, picture
		// loading or ads are set up.
		if (checkPictureExtra()) {
			return;
		}
		((QMUITopBarLayout) findCachedView(R$id.top_bar))
				.setTitle("\u88c1\u526a");
		((QMUITopBarLayout) findCachedView(R$id.top_bar))
				.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View it) {
						PsCropActivity.this.finish();
					}
				});
		((QMUITopBarLayout) findCachedView(R$id.top_bar))
				.addRightImageButton(R.mipmap.edit_btn_save, R.id.top_bar_right_image)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View it) {
						// Unlike the blur screen, saving starts straight from this button, with no
						// confirm step and no onConfirmed override.
						PsCropActivity.callSaveCroppedPicture(PsCropActivity.this);
					}
				});
		// BitmapCallback receives the loaded picture, and ErrorAction reports a failure on the top
		// bar.
		loadPicture(new PsCropActivity.BitmapCallback(), new PsCropActivity.ErrorAction());
		((RadioGroup) findCachedView(R$id.rg_crop))
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					// rb_crop1 turns the fixed aspect ratio off. Every other option turns it on
					// before calling setAspectRatio with its pair of numbers. An unmatched id leaves
					// the crop settings unchanged.
					public final void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.rb_crop1) {
							((CropImageView) findCachedView(R$id.crop_image)).setFixedAspectRatio(false);
						} else if (checkedId == R.id.rb_crop2) {
							((CropImageView) findCachedView(R$id.crop_image)).setFixedAspectRatio(true);
							((CropImageView) findCachedView(R$id.crop_image)).setAspectRatio(10, 10);
						} else if (checkedId == R.id.rb_crop3) {
							((CropImageView) findCachedView(R$id.crop_image)).setFixedAspectRatio(true);
							((CropImageView) findCachedView(R$id.crop_image)).setAspectRatio(4, 3);
						} else if (checkedId == R.id.rb_crop4) {
							((CropImageView) findCachedView(R$id.crop_image)).setFixedAspectRatio(true);
							((CropImageView) findCachedView(R$id.crop_image)).setAspectRatio(4, 5);
						} else if (checkedId == R.id.rb_crop5) {
							((CropImageView) findCachedView(R$id.crop_image)).setFixedAspectRatio(true);
							((CropImageView) findCachedView(R$id.crop_image)).setAspectRatio(3, 2);
						} else if (checkedId == R.id.rb_crop6) {
							((CropImageView) findCachedView(R$id.crop_image)).setFixedAspectRatio(true);
							((CropImageView) findCachedView(R$id.crop_image)).setAspectRatio(2, 1);
						}

					}
				});
		showAds((FrameLayout) findCachedView(R$id.fl_ad1), (FrameLayout) findCachedView(R$id.fl_ad2));
	}

	private final void saveCroppedPicture() {
		showLoading();
		// The thread starts at once as a non-daemon with its priority left unchanged, so the crop
		// and the file write run off the UI thread while the loading indicator shows.
		ThreadsKt.thread(true, false, null, null, -1, new SaveAction());
	}

	/**
	 * Posting to the frame runs the sizing on the UI thread after pending layout work, so the
	 * frame's measured width and height can be read.
	 */
	private final void displayBitmap(Bitmap bitmap) {
		((FrameLayout) findCachedView(R$id.fl_picture)).post(new Runnable() {
			@Override
			public final void run() {
				CropImageView cropImage = (CropImageView) findCachedView(R$id.crop_image);
				ViewGroup.LayoutParams layoutParams = cropImage.getLayoutParams();
				// The view is scaled to fit inside the frame while keeping the bitmap's shape: in
				// a 1000x1000 frame (ratio 1.0), a 1600x900 bitmap (ratio about 1.78) gets
				// 1000x562, and a 1200x1600 bitmap (ratio 0.75) gets 750x1000.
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

				cropImage.setLayoutParams(layoutParams);
				cropImage.setImageBitmap(bitmap);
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

	/**
	 * Adapts display to the one-argument function that loadPicture takes; invoke casts its
	 * argument to Bitmap and returns Unit.
	 */
	final class BitmapCallback extends Lambda implements Function1 {
		BitmapCallback() {
			super(1);
		}

		public final void display(Bitmap it) {
			PsCropActivity.callDisplayBitmap(PsCropActivity.this, it);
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
			PsCropActivity.callShowError(PsCropActivity.this, (QMUITopBarLayout) findCachedView(R$id.top_bar), "\u56fe\u7247\u9519\u8bef");
		}

		public Object invoke() {
			onError();
			return Unit.INSTANCE;
		}
	}

	/**
	 * Task for the worker thread: it crops and saves the picture, then passes the saved path to
	 * the UI thread.
	 */
	final class SaveAction extends Lambda implements Function0 {
		SaveAction() {
			super(0);
		}

		public final void save() {
			Context context = PsCropActivity.getActivityContext(PsCropActivity.this);
			CropImageView crop_image = (CropImageView) findCachedView(R$id.crop_image);
			// What gets saved is the bitmap returned by getCroppedImage, not the full source
			// picture that was loaded.
			Bitmap bitmap = crop_image.getCroppedImage();
			final String path = BitmapUtils.saveBitmap(context, bitmap, App.getInstance().getCacheTempPath());
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					// The indicator is hidden before PsSaveActivity starts with the saved path,
					// and finish then removes this screen, so it does not stay beneath the save
					// screen.
					PsCropActivity.callHideLoading(PsCropActivity.this);
					PsSaveActivity.companion.start(PsCropActivity.getBaseActivity(PsCropActivity.this), path);
					PsCropActivity.this.finish();
				}
			});
		}

		public Object invoke() {
			save();
			return Unit.INSTANCE;
		}
	}

	/**
	 * 单例类
	 */
	public static final class Companion {
		private Companion() {
		}

		/**
		 * Builds an intent that carries the picture path under the key "Picture".
		 */
		public final Intent createIntent(Context context, String picture) {
			Intent intent = new Intent(context, PsCropActivity.class);
			intent.putExtra("Picture", picture);
			return intent;
		}

		/**
		 * A null context does nothing; otherwise this activity starts with the same "Picture"
		 * extra that createIntent sets.
		 */
		public final void start(Context context, String picture) {
			if (context != null) {
				AnkoInternals.internalStartActivity(context, PsCropActivity.class, new Pair[]{TuplesKt.to("Picture", picture)});
			}
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
