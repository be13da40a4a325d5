/*
 * Full-screen page that shows the user agreement and privacy policy from string resources under a
 * header with a close button.
 */
package com.android.project.ui.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;

/**
 * 用户协议与隐私政策
 */
public class PrivacyActivity extends BaseActivity {
    /**
     * Filled by ButterKnife in BaseActivity.onCreate before initViewsAndEvents, so these views are
     * non-null when the texts are set.
     */
    @BindView(R.id.activity_userAgreementTitle)
    TextView userAgreementTitle;
    @BindView(R.id.activity_userAgreementContent)
    TextView userAgreementContent;
    @BindView(R.id.activity_privacypolicyTitle)
    TextView privacypolicyTitle;
    @BindView(R.id.activity_privacypolicyContent)
    TextView privacypolicyContent;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        // Called here because BaseActivity asks for the layout before setContentView, while the
        // full-screen flag still applies.
        fullScreen();
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViewsAndEvents() {
        // mHeadView needs header_view in activity_privacy, since BaseActivity looks it up there.
        mHeadView.setLeftButton(R.drawable.icon_close);
        mHeadView.setTitle("用户协议与隐私政策");
        userAgreementTitle.setText(R.string.privacy_user_agreement_title);
        userAgreementContent.setText(R.string.privacy_user_agreement_content);
        privacypolicyTitle.setText(R.string.privacy_policy_title);
        privacypolicyContent.setText(R.string.privacy_policy_content);
    }

    /**
     * No EventBus registration, so subBusComming and handleMessage stay empty.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
