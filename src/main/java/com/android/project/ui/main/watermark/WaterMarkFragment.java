/*
 * Bottom panel for choosing a watermark. Five tab labels map to five WaterMarkItemFragment pages
 * in a ViewPager, with tab index i passed to its page as itemType i. Tab taps and page swipes both
 * end in refreshTabs, which moves the pager, recolours the labels and clears the selection on the
 * other pages. applyItem records the chosen itemType and position, forwards them to the host
 * activity, builds the matching watermark view into the frame, toggles the switch-project button
 * and saves the choice to preferences.
 */
package com.android.project.ui.main.watermark;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.gallery.PreviewFragmentAdapter;
import com.android.project.ui.main.CameraFragment;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.watermark.util.WatermarkTypeRules;
import com.android.project.ui.main.watermark.util.WaterMarkViewFactory;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.util.FontUtil;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ScreenUtil;
import com.android.project.view.XViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 水印选择
 */
public class WaterMarkFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.fragment_watermark_bottomRel)
    RelativeLayout bottomRel;
    @BindView(R.id.fragment_watermark_workBtn)
    TextView workBtn;
    @BindView(R.id.fragment_watermark_babyBtn)
    TextView babyBtn;
    @BindView(R.id.fragment_watermark_recordBtn)
    TextView recordBtn;
    @BindView(R.id.fragment_watermark_tripBtn)
    TextView tripBtn;
    @BindView(R.id.fragment_watermark_moodBtn)
    TextView moodBtn;
    @BindView(R.id.fragment_watermark_switchProjectBtn)
    Button switchProjectBtn;
    @BindView(R.id.fragment_watermark_emptyBottomView)
    ImageView emptyBottomView;
    @BindView(R.id.fragment_watermark_frame)
    FrameLayout mFrameLayout;
    @BindView(R.id.fragment_watermark_viewpage)
    XViewPager mXViewPager;

    /**
     * An index in this list equals the tab index and the itemType given to that page.
     */
    private List<BaseFragment> pageFragments;
    private List<TextView> tabViews;
    /**
     * Kept equal to the pager's current page. onPageSelected compares against it to skip redundant
     * refreshes.
     */
    private int currentTab = 0;
    private BaseWaterMarkView currentWaterMark;
    /**
     * When this is 270, a newly set watermark view is added while the frame stays invisible.
     */
    private int rotation;
    /**
     * The last applied choice, which is -1 and -1 after clearing. It is used by the frame tap and
     * by updateSwitchProjectButton.
     */
    private int itemType, position;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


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
        return R.layout.fragment_watermark;
    }


    @Override
    protected void initViewsAndEvents() {
        initTabs();
        initViewPager();
        adjustBottomLayout();
    }

    /**
     * The order of this list fixes the tab indices: record 0, work 1, baby 2, trip 3, mood 4,
     * matching the cases in onClick.
     */
    private void initTabs() {
        FontUtil.setTypeface(recordBtn);
        FontUtil.setTypeface(workBtn);
        FontUtil.setTypeface(babyBtn);
        FontUtil.setTypeface(tripBtn);
        FontUtil.setTypeface(moodBtn);
        tabViews = new ArrayList<>();
        tabViews.add(recordBtn);
        tabViews.add(workBtn);
        tabViews.add(babyBtn);
        tabViews.add(tripBtn);
        tabViews.add(moodBtn);
    }

    /**
     * The offscreen limit equals the page count, so all five page fragments stay created,
     * including the ones refreshTabs clears while they are off screen.
     */
    private void initViewPager() {
        pageFragments = new ArrayList<>();
        for (int i = 0; i < tabViews.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("itemType", i);
            WaterMarkItemFragment pageFragment = WaterMarkItemFragment.newInstance(bundle);
            pageFragments.add(pageFragment);
        }
        mXViewPager.setEnableScroll(true);
        mXViewPager.setOffscreenPageLimit(pageFragments.size());
        mXViewPager.setAdapter(new PreviewFragmentAdapter(getChildFragmentManager(), pageFragments));
        mXViewPager.addOnPageChangeListener(this);
    }

    /**
     * Restores a selection and ignores negative values, which mean nothing is chosen. refreshTabs
     * clears the other pages first, and then the target page marks the row.
     */
    public void selectItem(int tabIndex, int position) {
        if (tabIndex < 0 || position < 0) return;
        currentTab = tabIndex;
        refreshTabs();
        ((WaterMarkItemFragment) pageFragments.get(tabIndex)).setSelectedPosition(position);
    }


    @OnClick({R.id.fragment_watermark_workBtn, R.id.fragment_watermark_babyBtn, R.id.fragment_watermark_recordBtn, R.id.fragment_watermark_tripBtn,
            R.id.fragment_watermark_emptyBtn, R.id.fragment_watermark_emptyImg, R.id.fragment_watermark_moodBtn,
            R.id.fragment_watermark_switchProjectBtn, R.id.fragment_watermark_frame})
    public void onClick(View view) {
        switch (view.getId()) {
            // Returns before refreshTabs so the tab stays put. applyItem(-1, -1) resets the host,
            // the button, the frame and the stored choice.
            case R.id.fragment_watermark_emptyBtn://清空水印
                ((WaterMarkItemFragment) pageFragments.get(currentTab)).clearSelection();
                applyItem(-1, -1);
                return;
            // Hides the watermark panel in the host without touching the tabs.
            case R.id.fragment_watermark_emptyImg:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) (getActivity())).setWaterMarkVisible(false);
                } else if (getActivity() instanceof LocalEditActivity) {
                    ((LocalEditActivity) (getActivity())).toggleWatermark(false);
                }
                return;
            // Uses break rather than return, so refreshTabs still runs and logs the page event
            // again.
            case R.id.fragment_watermark_switchProjectBtn://切换工程
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) (getActivity())).toggleSwitchProject(true);
                } else if (getActivity() instanceof LocalEditActivity) {
                    ((LocalEditActivity) (getActivity())).toggleSwitchProject(true);
                }
                break;
            case R.id.fragment_watermark_workBtn:
                currentTab = 1;
                break;
            case R.id.fragment_watermark_babyBtn:
                currentTab = 2;
                break;
            case R.id.fragment_watermark_recordBtn:
                currentTab = 0;
                break;
            case R.id.fragment_watermark_tripBtn:
                currentTab = 3;
                break;
            case R.id.fragment_watermark_moodBtn:
                currentTab = 4;
                break;
            // Opens the editor for the last applied choice, which can be -1 and -1 after clearing.
            case R.id.fragment_watermark_frame://打开水印编辑
                openWatermarkEditor(itemType, position);
                break;
        }
        refreshTabs();
    }

    /**
     * Logs an analytics event with the tab index as text, smooth-scrolls the pager and colours the
     * active label. Every other page loses its selection, so at most one watermark appears chosen
     * across all tabs.
     */
    private void refreshTabs() {
        MobclickAgent.onEvent(getContext(), "takewatermark_page", currentTab + "");
        mXViewPager.setCurrentItem(currentTab, true);
        for (int i = 0; i < tabViews.size(); i++) {
            TextView view = tabViews.get(i);
            if (i == currentTab) {
                view.setTextColor(getResources().getColor(R.color.color_049ef7));
            } else {
                view.setTextColor(getResources().getColor(R.color.color_333333));
                //把原来的清空
                ((WaterMarkItemFragment) pageFragments.get(i)).clearSelection();
            }
        }
    }


    /**
     * [设置主题颜色]
     */
    public void applyTheme() {
        if (currentWaterMark != null) {
            currentWaterMark.setTheme();
        }
    }

    //根据传入的地址刷新地址内容
    public void applyLocation(String address) {
        if (currentWaterMark != null) {
            currentWaterMark.setLocation(address);
        }
    }

    //点击选择
    public void applyItem(int itemType, int position) {
        // Handles a pick. The switch-project button appears only for styles accepted by
        // isSpecialStyle, and updateSwitchProjectButton then chooses its label. The pick,
        // including the cleared -1 and -1, is written under key_watermark_itemtype and
        // key_watermark_position.
        this.itemType = itemType;
        this.position = position;
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) (getActivity())).applyWatermark(itemType, position);
        } else if (getActivity() instanceof LocalEditActivity) {
            ((LocalEditActivity) (getActivity())).setWatermark(itemType, position);
        }
        if (WatermarkTypeRules.isSpecialStyle(itemType, position)) {
            switchProjectBtn.setVisibility(View.VISIBLE);
            updateSwitchProjectButton();
        } else {
            switchProjectBtn.setVisibility(View.GONE);
        }
        BaseWaterMarkView waterMarkView = WaterMarkViewFactory.createView(getActivity(), itemType, position);
        setWaterMarkView(waterMarkView);
        PreferenceUtil.getInstance().putInt("key_watermark_itemtype", itemType);
        PreferenceUtil.getInstance().putInt("key_watermark_position", position);
    }

    /**
     * Shows the switch label when hasMultipleItems holds for the current choice, otherwise the
     * create label.
     */
    public void updateSwitchProjectButton() {
        if (WatermarkTypeRules.hasMultipleItems(this.itemType, this.position)) {
            switchProjectBtn.setText(R.string.switch_project);
        } else {
            switchProjectBtn.setText(R.string.creat_project);
        }
    }

    //设置水印位置，（用于跳转选择页面）
    public void openWatermarkEditor(int itemType, int position) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openWatermarkEditor(itemType, position);
        } else if (getActivity() instanceof LocalEditActivity) {
            ((LocalEditActivity) getActivity()).openEditor(itemType, position);
        }
    }

    /**
     * Replaces any earlier watermark in the frame. A null view hides the frame and leaves
     * currentWaterMark null, so applyTheme and applyLocation do nothing. At rotation 270 the view
     * is still added and filled with data, but the frame stays invisible.
     */
    public void setWaterMarkView(BaseWaterMarkView waterMarkView) {
        this.currentWaterMark = waterMarkView;
        mFrameLayout.removeAllViews();
        if (waterMarkView == null) {
            mFrameLayout.setVisibility(View.INVISIBLE);
            return;
        }
        if (rotation == 270) {//水平
            mFrameLayout.setVisibility(View.INVISIBLE);
        } else {
            showFrame();
        }
        mFrameLayout.addView(waterMarkView);
        waterMarkView.setData();
    }

    //刷新水印内容
    public void refreshWatermark() {
        // Re-reads data into the current view. The button label is refreshed only while the button
        // is shown, and the null check covers calls made before views are bound.
        if (currentWaterMark != null) {
            currentWaterMark.setData();
        }
        if (switchProjectBtn != null && switchProjectBtn.getVisibility() == View.VISIBLE) {
            updateSwitchProjectButton();
        }
    }

    /**
     * 调整下方按钮位置
     */
    public void adjustBottomLayout() {
        // Only on MainActivity, sizes emptyBottomView to fill the gap below a 3:4 preview.
        // Example: a width of 1080 gives a preview 1440 high, so a screen 2340 high with a 300 px
        // bottom bar has diffHeight 900 and a spacer 600 high. A ratio of 1 and ordinary screens
        // get height 0 and a visible frame, and the special-screen branch leaves the frame's
        // visibility unchanged.
        if (getActivity() instanceof MainActivity) {
            double ratio = CameraFragment.ratio;
            int screenWidth = ScreenUtil.getScreenWidth();
            int height = 0;
            if (ratio == 1) {//1:1情况
                mFrameLayout.setVisibility(View.VISIBLE);
            } else if (ScreenUtil.isSpecialScreen(getActivity())) {
                int bottomRelHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.watermark_bottomRel_height);
                int diffHeight = ScreenUtil.getScreenHeight() - (int) (screenWidth / 3f * 4);
                if (diffHeight > bottomRelHeight) {
                    height = diffHeight - bottomRelHeight;
                }
            } else {
                mFrameLayout.setVisibility(View.VISIBLE);
            }

            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) emptyBottomView.getLayoutParams();
            layoutParams.height= height;
            layoutParams.width= screenWidth;
            emptyBottomView.setLayoutParams(layoutParams);
        }
    }

    private void showFrame() {
        mFrameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleMessage(Message message) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // setCurrentItem in refreshTabs fires this callback with currentTab already updated, so
        // the guard prevents a second refresh and only swipes get through.
        if (currentTab != position) {//点标签时已刷新过
            currentTab = position;
            refreshTabs();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


}
