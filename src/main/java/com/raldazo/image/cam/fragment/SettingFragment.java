/*
 * Settings screen that shows a toggle for personalized recommendations, an optional provider text
 * line and a banner ad. The toggle icon reflects NoticePrefs at view creation. viewClick handles
 * four buttons that SettingFragment_ViewBinding wires up: feedback, two PrivacyActivity entries
 * and the recommendation toggle, which flips NoticePrefs and the icon together and confirms with a
 * toast.
 */
package com.raldazo.image.cam.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldazo.image.cam.activity.FeedbackActivity;
import com.raldazo.image.cam.activity.PrivacyActivity;
import com.raldazo.image.cam.ad.AdFragment;
import com.raldazo.image.cam.ad.NoticePrefs;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import original.image.cam.R;

public class SettingFragment extends AdFragment {
    /**
     * Shown in tvProvider; an empty value hides that view entirely.
     */
    private String icpText = "粤ICP备00000000号-1A";

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.tv_provider)
    TextView tvProvider;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        // The icon is chosen from the stored flag, so it matches whatever earlier visits saved.
        this.qib_user_notice.setImageResource(NoticePrefs.isEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        if (TextUtils.isEmpty(this.icpText)) {
            this.tvProvider.setVisibility(View.GONE);
        } else {
            this.tvProvider.setVisibility(View.VISIBLE);
            this.tvProvider.setText(this.icpText);
        }
        this.showBannerAd(this.flFeed);
    }

    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_advice:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.qib_private:
                // PrivacyActivity is started with 0 here and 1 below; the argument is the only
                // thing that distinguishes the two entries.
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.qib_user:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.qib_user_notice: {
                // Branches on the stored flag rather than on the icon, so each tap writes the
                // opposite of what is stored and sets the icon to match.
                if (NoticePrefs.isEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    NoticePrefs.setEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    NoticePrefs.setEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }
}
