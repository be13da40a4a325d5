/*
 * Runs the settings screen, which has six image toggles for stored camera and watermark options, a
 * definition picker, a version row and rows that open other screens. updateSwitches reads every
 * option from AppConfig and PreferenceUtil into the private flags and redraws the screen. It runs
 * once in initViewsAndEvents and again after each toggle is written back. Every tap arrives in
 * onClick, which switches on the view id and either updates storage or opens another screen. Every
 * handled id except the definition row also logs an event with MobclickAgent. The VersionBean
 * given to start may be null, and it decides whether the update badge and a download are offered.
 */
package com.android.project.ui.main.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.pro.bean.VersionBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.feedback.FeedBackActivity;
import com.android.project.ui.main.watermark.dialog.DefinitionView;
import com.android.project.ui.privacy.PrivacyActivity;
import com.android.project.ui.workspath.WorkPathActivity;
import com.android.project.util.AppConfig;
import com.android.project.util.AppVersionUtil;
import com.android.project.util.MarketUtils;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * The annotated views are filled by SetActivity_ViewBinding. Its unbind sets them back to null, so
 * they are usable only while the binding is live.
 */
public class SetActivity extends BaseActivity {
    @BindView(R.id.activity_set_saveOriginPictureSwitch)
    ImageView originImgSwitch;
    @BindView(R.id.activity_set_mirrorImagSwitch)
    ImageView mirrorImgSwitch;
    @BindView(R.id.activity_set_takeCameraAudioSwitch)
    ImageView takeCameraAudioSwitch;
    @BindView(R.id.activity_set_showWatermarkSwitch)
    ImageView showWaterMarkSwitch;
    @BindView(R.id.activity_set_customFileNameSwitch)
    ImageView customFileNameSwitch;
    @BindView(R.id.activity_set_waterMarkMoveSwitch)
    ImageView waterMarkMoveSwitch;

    @BindView(R.id.activity_set_definitionText)
    TextView definitionText;
    @BindView(R.id.activity_set_dateText)
    TextView dateText;
    @BindView(R.id.activity_set_versionText)
    TextView versionText;
    @BindView(R.id.activity_set_definitionView)
    DefinitionView definitionView;
    @BindView(R.id.activity_set_recommendationFriendsTips)
    TextView recommendationFriendsTips;
    @BindView(R.id.activity_set_goTogScoreTips)
    TextView goTogScoreTips;
    @BindView(R.id.activity_set_versionRedCircle)
    ImageView versionRedCircle;

    /**
     * These flags hold the stored AppConfig values. A toggle flips its flag and writes it, then
     * updateSwitches reloads all six from storage, so afterwards the flags and images match what
     * was saved.
     */
    private boolean saveOriginPicture;//保存原图
    private boolean mirrorImage;//镜像
    private boolean takeCameraAudio;//拍照声音
    private boolean showWatermark;//显示水印
    private boolean customFileName;//自定义文件命名
    private boolean waterMarkMove;//水印自由移动

    /**
     * The value comes from the "versionBean" extra and is null when the extra is absent. A null
     * value hides the update badge and sends the version row down the up-to-date branch.
     */
    private VersionBean versionBean;

    /**
     * Created in initViewsAndEvents and used only by the version row, so a version-row click must
     * not reach onClick before that method has run.
     */
    private ApkDownloadHelper downloadHelper;

    /**
     * The bean is stored with putExtra and read back with getSerializableExtra under the same
     * "versionBean" key, so the two key strings must stay identical.
     */
    public static void start(Activity activity, VersionBean versionBean) {
        Intent intent = new Intent(activity, SetActivity.class);
        intent.putExtra("versionBean", versionBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        // fullScreen runs here as a side effect of supplying the layout id, before
        // initViewsAndEvents builds the screen.
        fullScreen();
        return R.layout.activity_set;
    }

    @Override
    protected void initViewsAndEvents() {
        // Read before updateSwitches, because the badge check in that method depends on this
        // value.
        versionBean = (VersionBean) getIntent().getSerializableExtra("versionBean");
        mHeadView.setLeftButton(R.drawable.icon_close);
        mHeadView.setTitle("设置");
        downloadHelper = new ApkDownloadHelper();
        updateSwitches();
    }

    /**
     * Calling this again only re-reads storage and redraws. Each toggle shows the _p drawable when
     * its option is true and the _n drawable when it is false.
     */
    private void updateSwitches() {
        saveOriginPicture = AppConfig.isSaveOriginPicture();
        if (saveOriginPicture) {
            originImgSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            originImgSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        mirrorImage = AppConfig.isMirrorImage();
        if (mirrorImage) {
            mirrorImgSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            mirrorImgSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        takeCameraAudio = AppConfig.isTakeCameraAudio();
        if (takeCameraAudio) {
            takeCameraAudioSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            takeCameraAudioSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        showWatermark = AppConfig.isShowWatermark();
        if (showWatermark) {
            showWaterMarkSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            showWaterMarkSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        customFileName = AppConfig.isCustomFileName();
        if (customFileName) {
            customFileNameSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            customFileNameSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        waterMarkMove = AppConfig.isWaterMarkMove();
        if (waterMarkMove) {
            waterMarkMoveSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            waterMarkMoveSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        // The label comes from DefinitionView's current choice, not from a value that this class
        // stores.
        definitionText.setText(definitionView.getDefinition());
        // If the version name is 2.1.0, for example, the row shows V2.1.0.
        versionText.setText("V" + AppVersionUtil.getVersionName());//当前的版本号

        // Once its row has been tapped, each of these preferences holds a non-empty marker. An
        // empty or missing value leaves the tip visible, so the tip shows until the first tap.
        String friends = PreferenceUtil.getInstance().getString("key_recommendation_friends");
        if (TextUtils.isEmpty(friends)) {
            recommendationFriendsTips.setVisibility(View.VISIBLE);
        } else {
            recommendationFriendsTips.setVisibility(View.GONE);
        }
        String gotogscore = PreferenceUtil.getInstance().getString("key_gotogscore");
        if (TextUtils.isEmpty(gotogscore)) {
            goTogScoreTips.setVisibility(View.VISIBLE);
        } else {
            goTogScoreTips.setVisibility(View.GONE);
        }

        // The badge shows only for a strictly newer build. A versionCode of 12 against an
        // installed 11 shows it, while 11 against 11 hides it, and a null versionBean also hides
        // it.
        if (versionBean != null && versionBean.versionCode > AppVersionUtil.getVersionCode()) {
            versionRedCircle.setVisibility(View.VISIBLE);
        } else {
            versionRedCircle.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.activity_set_saveOriginPictureSwitch, R.id.activity_set_mirrorImagSwitch, R.id.activity_set_takeCameraAudioSwitch,
            R.id.activity_set_showWatermarkSwitch, R.id.activity_set_definitionRel, R.id.activity_set_dateRel,
            R.id.activity_set_savePathRel, R.id.activity_set_recommendationFriendsRel,R.id.activity_set_goTogScoreRel,
            R.id.activity_set_customFileNameSwitch, R.id.activity_set_contactUsRel,
            R.id.activity_set_privacyRel, R.id.activity_set_versionRel, R.id.activity_set_waterMarkMoveSwitch})
    public void onClick(View view) {
        // Each toggle case flips its flag first, then stores it, then redraws. This order means
        // storage receives the new value, and the redraw reads that value back.
        switch (view.getId()) {
            case R.id.activity_set_saveOriginPictureSwitch:
                // persistSaveOrigin does the same store-then-redraw that the other toggles write
                // inline.
                saveOriginPicture = !saveOriginPicture;
                persistSaveOrigin();
                MobclickAgent.onEvent(this, "setView_click", "set_saveOriginPicture");
                break;

            case R.id.activity_set_mirrorImagSwitch:
                mirrorImage = !mirrorImage;
                AppConfig.setMirrorImage(mirrorImage);
                updateSwitches();
                MobclickAgent.onEvent(this, "setView_click", "set_zipai_mirror");
                break;

            case R.id.activity_set_takeCameraAudioSwitch:
                takeCameraAudio = !takeCameraAudio;
                AppConfig.setTakeCameraAudio(takeCameraAudio);
                updateSwitches();
                MobclickAgent.onEvent(this, "setView_click", "set_takeCameraAudio");
                break;

            case R.id.activity_set_showWatermarkSwitch:
                showWatermark = !showWatermark;
                AppConfig.setShowWatermark(showWatermark);
                updateSwitches();
                MobclickAgent.onEvent(this, "setView_click", "set_show_logoWatermark");
                break;

            case R.id.activity_set_customFileNameSwitch:
                customFileName = !customFileName;
                AppConfig.setCustomFileName(customFileName);
                updateSwitches();
                MobclickAgent.onEvent(this, "setView_click", "set_worksFileName");
                break;

            case R.id.activity_set_waterMarkMoveSwitch:
                waterMarkMove = !waterMarkMove;
                AppConfig.setWaterMarkMove(waterMarkMove);
                updateSwitches();
                MobclickAgent.onEvent(this, "setView_click", "set_watermarkmove");
                break;

            case R.id.activity_set_definitionRel:
                // The listener only changes the label, and this class stores nothing for the
                // chosen definition.
                definitionView.show(new DefinitionView.DefinitionSelectListener() {
                    @Override
                    public void onDefinitionSelected(String definition) {
                        definitionText.setText(definition);
                    }
                });
                break;

            case R.id.activity_set_savePathRel:
                WorkPathActivity.start(this);
                MobclickAgent.onEvent(this, "setView_click", "set_workspath");
                break;

            case R.id.activity_set_contactUsRel:
                FeedBackActivity.launch(this);
                MobclickAgent.onEvent(this, "setView_click", "set_linkme");
                break;

            case R.id.activity_set_recommendationFriendsRel:
                // The tip is hidden at once, and the marker written next keeps it hidden the next
                // time updateSwitches runs.
                RecommendActivity.start(this);
                recommendationFriendsTips.setVisibility(View.GONE);
                PreferenceUtil.getInstance().putString("key_recommendation_friends", "FRIENDS");
                MobclickAgent.onEvent(this, "setView_click", "set_shareFriendapp");
                break;

            case R.id.activity_set_goTogScoreRel:
                // Opens the store page for this app's package name, then hides the score tip and
                // stores its marker in the same way as the recommend row.
                MarketUtils.goToMarket(this, AppVersionUtil.getPackageName(this));
                goTogScoreTips.setVisibility(View.GONE);
                PreferenceUtil.getInstance().putString("key_gotogscore", "GOTOGSCORE");
                MobclickAgent.onEvent(this, "setView_click", "set_GoToScore");
                break;
            case R.id.activity_set_privacyRel:
                PrivacyActivity.start(this, 0);
                MobclickAgent.onEvent(this, "setView_click", "set_privacy");
                break;

            case R.id.activity_set_versionRel:
                // This repeats the badge test from updateSwitches, so the outcome agrees with the
                // badge. A newer build passes its download URL and force flag to the helper.
                // Otherwise a toast shows the version_last string and the badge is hidden.
                if (versionBean != null && versionBean.versionCode > AppVersionUtil.getVersionCode()) {
                    versionRedCircle.setVisibility(View.VISIBLE);
                    downloadHelper.checkVersion(this, versionBean.downloadUrl, versionBean.force);
                } else {
                    ToastUtil.show(BaseApplication.getResString(R.string.version_last));
                    versionRedCircle.setVisibility(View.GONE);
                }
                MobclickAgent.onEvent(this, "setView_click", "set_version");
                break;
        }
    }

    /**
     * The write must come before the redraw, because updateSwitches reloads from AppConfig and
     * would otherwise put back the old value.
     */
    private void persistSaveOrigin() {
        AppConfig.setSaveOriginPicture(saveOriginPicture);
        updateSwitches();
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false to the base class's event-bus check, and the subBusComming handler above
        // is left empty.
        return false;
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
