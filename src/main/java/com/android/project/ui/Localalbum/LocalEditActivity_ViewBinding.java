/*
 * Binds the views of LocalEditActivity's layout into its fields and routes clicks on seven views
 * to the activity's single onClick method. unbind undoes all of it. The constructor looks each
 * view up by id in the given root view and casts it where the field has a specific type. It keeps
 * the seven clickable views in its own fields so that unbind can later detach their listeners.
 * unbind may run only once, because a second call throws, and after it the activity's bound fields
 * are null.
 */
package com.android.project.ui.Localalbum;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.MoodStickerView;
import com.android.project.ui.main.watermark.dialog.MoodZhuFuView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LocalEditActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the bindings. It is set to null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    private LocalEditActivity target;
    /**
     * The clickable views are held here only so unbind can clear their listeners. The last four
     * have no matching field on the activity.
     */
    private View viewFrame0;
    private View viewSwitchProjectBtn;
    private View viewAlbum;
    private View viewRecordButton;
    private View viewWatermark;
    private View viewTopCenterBtn;
    private View viewCancelImg;

    /**
     * Must run on the UI thread. Each required lookup throws if the id is missing from view, so
     * the layout must contain every id used here. The quoted description names the field or method
     * in that error.
     */
    @UiThread
    public LocalEditActivity_ViewBinding(final LocalEditActivity target, View view) {
        this.target = target;
        target.container = Utils.findRequiredViewAsType(view, R.id.activity_localedit_container, "field 'container'", FrameLayout.class);
        target.waterMarkContainer = Utils.findRequiredViewAsType(view, R.id.activity_localedit_waterMarkContainer, "field 'waterMarkContainer'", FrameLayout.class);
        target.switchPeojectContainer = Utils.findRequiredViewAsType(view, R.id.activity_localedit_switchPeojectContainer, "field 'switchPeojectContainer'", FrameLayout.class);
        target.policeEditContainer = Utils.findRequiredViewAsType(view, R.id.activity_localedit_policeEditContainer, "field 'policeEditContainer'", FrameLayout.class);
        target.locationContainer = Utils.findRequiredViewAsType(view, R.id.activity_localedit_locationContainer, "field 'locationContainer'", FrameLayout.class);
        target.buildEditContainer = Utils.findRequiredViewAsType(view, R.id.activity_localedit_buildEditContainer, "field 'buildEditContainer'", FrameLayout.class);
        target.dialogEditContainer = Utils.findRequiredViewAsType(view, R.id.activity_localedit_dialogEditContainer, "field 'dialogEditContainer'", FrameLayout.class);
        target.commonEditContainer = Utils.findRequiredViewAsType(view, R.id.activity_localedit_commonEditContainer, "field 'commonEditContainer'", FrameLayout.class);
        target.bottomEmptyView = Utils.findRequiredView(view, R.id.activity_localedit_bottomEmptyView, "field 'bottomEmptyView'");
        // This view is looked up once as a plain View and then cast. That single instance backs
        // both the typed field and the click listener.
        View frameView = Utils.findRequiredView(view, R.id.activity_localedit_frame0, "field 'mFrameLayout0' and method 'onClick'");
        target.mFrameLayout0 = Utils.castView(frameView, R.id.activity_localedit_frame0, "field 'mFrameLayout0'", FrameLayout.class);
        this.viewFrame0 = frameView;
        // A debouncing listener drops a click that arrives before the previous one has been
        // handled, so rapid taps reach onClick only once. All seven listeners forward to the same
        // onClick, which must tell the views apart by their id.
        frameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View switchBtnView = Utils.findRequiredView(view, R.id.activity_localedit_switchProjectBtn, "field 'switchProjectBtn' and method 'onClick'");
        target.switchProjectBtn = Utils.castView(switchBtnView, R.id.activity_localedit_switchProjectBtn, "field 'switchProjectBtn'", Button.class);
        this.viewSwitchProjectBtn = switchBtnView;
        switchBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View albumView = Utils.findRequiredView(view, R.id.item_localedit_bottom_album, "field 'album' and method 'onClick'");
        target.album = Utils.castView(albumView, R.id.item_localedit_bottom_album, "field 'album'", CircleImageView.class);
        this.viewAlbum = albumView;
        albumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.progressRel = Utils.findRequiredViewAsType(view, R.id.activity_localedit_progressRel, "field 'progressRel'", RelativeLayout.class);
        target.progressText = Utils.findRequiredViewAsType(view, R.id.activity_localedit_progressText, "field 'progressText'", TextView.class);
        target.moodZhuFuView = Utils.findRequiredViewAsType(view, R.id.activity_localedit_moodZhuFuView, "field 'moodZhuFuView'", MoodZhuFuView.class);
        target.moodStickerView = Utils.findRequiredViewAsType(view, R.id.activity_localedit_moodStickerView, "field 'moodStickerView'", MoodStickerView.class);
        // Only the click is bound for this view and the three after it. The activity keeps no
        // field for any of them.
        View recordButtonView = Utils.findRequiredView(view, R.id.item_localedit_bottom_recordButton, "method 'onClick'");
        this.viewRecordButton = recordButtonView;
        recordButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View watermarkView = Utils.findRequiredView(view, R.id.item_localedit_bottom_watermark, "method 'onClick'");
        this.viewWatermark = watermarkView;
        watermarkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View centerBtnView = Utils.findRequiredView(view, R.id.item_localedit_top_centerBtn, "method 'onClick'");
        this.viewTopCenterBtn = centerBtnView;
        centerBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View cancelImgView = Utils.findRequiredView(view, R.id.activity_localEdit_cancelImg, "method 'onClick'");
        this.viewCancelImg = cancelImgView;
        cancelImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalEditActivity target = this.target;
        // Reached on a second call, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.container = null;
        target.waterMarkContainer = null;
        target.switchPeojectContainer = null;
        target.policeEditContainer = null;
        target.locationContainer = null;
        target.buildEditContainer = null;
        target.dialogEditContainer = null;
        target.commonEditContainer = null;
        target.bottomEmptyView = null;
        target.mFrameLayout0 = null;
        target.switchProjectBtn = null;
        target.album = null;
        target.progressRel = null;
        target.progressText = null;
        target.moodZhuFuView = null;
        target.moodStickerView = null;
        // Each listener is an anonymous class that captures target. Leaving the listeners in place
        // would keep the activity reachable from its views after unbind.
        this.viewFrame0.setOnClickListener(null);
        this.viewFrame0 = null;
        this.viewSwitchProjectBtn.setOnClickListener(null);
        this.viewSwitchProjectBtn = null;
        this.viewAlbum.setOnClickListener(null);
        this.viewAlbum = null;
        this.viewRecordButton.setOnClickListener(null);
        this.viewRecordButton = null;
        this.viewWatermark.setOnClickListener(null);
        this.viewWatermark = null;
        this.viewTopCenterBtn.setOnClickListener(null);
        this.viewTopCenterBtn = null;
        this.viewCancelImg.setOnClickListener(null);
        this.viewCancelImg = null;
    }
}
