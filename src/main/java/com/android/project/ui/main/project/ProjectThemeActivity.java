/*
 * Lets the user pick one of five theme colours and one of two transparency options, saves each
 * choice in PreferenceUtil and redraws the selection marks from the saved values. onClick maps the
 * clicked row to an index and passes it to setColorPosition or setThemePosition. Each of those
 * writes the preference and then calls refreshSelection, which reads both keys back and updates
 * the indicators. initViewsAndEvents groups the bound images into arrays and draws the first
 * state, so the arrays must exist before any click is handled.
 */
package com.android.project.ui.main.project;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.PreferenceUtil;

public class ProjectThemeActivity extends BaseActivity {

    @BindView(R.id.activity_projecttheme_colorSelect0)
    ImageView colorSelect0;
    @BindView(R.id.activity_projecttheme_colorSelect1)
    ImageView colorSelect1;
    @BindView(R.id.activity_projecttheme_colorSelect2)
    ImageView colorSelect2;
    @BindView(R.id.activity_projecttheme_colorSelect3)
    ImageView colorSelect3;
    @BindView(R.id.activity_projecttheme_colorSelect4)
    ImageView colorSelect4;
    @BindView(R.id.buildtheme_transparent_halfImg)
    ImageView halfImg;
    @BindView(R.id.buildtheme_transparent_allImg)
    ImageView allImg;

    private ImageView colorSelectViews[];
    private ImageView transparentViews[];
    /**
     * These are the last chosen indices; refreshSelection overwrites them from preferences and
     * uses the current values only as defaults when nothing is stored.
     */
    private int colorPosition = 0;
    private int themePosition = 0;

    @Override
    public void handleMessage(Message msg) {

    }


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }


    @Override
    protected int getContentViewLayoutID() {
        // fullScreen runs as a side effect of asking for the layout id, before the id is returned.
        fullScreen();
        return R.layout.activity_projecttheme;
    }

    @OnClick({R.id.activity_projecttheme_colorRel0, R.id.activity_projecttheme_colorRel1, R.id.activity_projecttheme_colorRel2,
            R.id.activity_projecttheme_colorRel3, R.id.activity_projecttheme_colorRel4,
            R.id.buildtheme_transparent_halfLinear, R.id.buildtheme_transparent_allLinear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_projecttheme_colorRel0:
                setColorPosition(0);
                break;
            case R.id.activity_projecttheme_colorRel1:
                setColorPosition(1);
                break;
            case R.id.activity_projecttheme_colorRel2:
                setColorPosition(2);
                break;
            case R.id.activity_projecttheme_colorRel3:
                setColorPosition(3);
                break;
            case R.id.activity_projecttheme_colorRel4:
                setColorPosition(4);
                break;
            // In transparentViews halfImg is index 0 and allImg is index 1, so these values must
            // follow that array order.
            case R.id.buildtheme_transparent_allLinear:
                setThemePosition(1);
                break;
            case R.id.buildtheme_transparent_halfLinear:
                setThemePosition(0);
                break;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.close_grey);
        mHeadView.setTitle(getString(R.string.set_project_buildtheme));
        // Array order defines the indices: colorSelectViews[2] is the mark for colorRel2, and
        // transparentViews holds half at 0 and all at 1.
        colorSelectViews = new ImageView[]{colorSelect0, colorSelect1, colorSelect2, colorSelect3, colorSelect4};
        transparentViews = new ImageView[]{halfImg, allImg};

        refreshSelection();


    }


    private void refreshSelection() {
        // Preferences decide the state, and each field is only the fallback; with nothing stored,
        // colorPosition stays 0 and the first colour mark shows.
        colorPosition = (int) PreferenceUtil.getInstance().get("key_project_theme_color_position", colorPosition);
        themePosition = (int) PreferenceUtil.getInstance().get("key_project_theme_position", themePosition);

        // Exactly one colour mark is visible for an index from 0 to 4; a stored value outside that
        // range hides all five.
        for (int i = 0; i < colorSelectViews.length; i++) {
            if (i == colorPosition) {
                colorSelectViews[i].setVisibility(View.VISIBLE);
            } else {
                colorSelectViews[i].setVisibility(View.GONE);
            }

        }


        // The chosen transparency row gets the selected icon and the other row the unselected one.
        for (int i = 0; i < transparentViews.length; i++) {
            if (i == themePosition) {
                transparentViews[i].setImageResource(R.drawable.icon_select);
            } else {
                transparentViews[i].setImageResource(R.drawable.icon_unselect);
            }
        }


    }

    private void setColorPosition(int i) {
        colorPosition = i;
        // The preference is written before the refresh because refreshSelection reads the index
        // back from preferences rather than trusting the field.
        PreferenceUtil.getInstance().put("key_project_theme_color_position", i);


        refreshSelection();
    }

    private void setThemePosition(int i) {
        themePosition = i;
        PreferenceUtil.getInstance().put("key_project_theme_position", i);


        refreshSelection();
    }


}
