/*
 * Fragment hosting an EditInfoView form. The host calls setEditParams to show the form for a
 * watermark type and position with a listener, and setContent to put a location string into it.
 * Close and confirm clicks are first handled by the form itself, and the listener then gets
 * onContentChanged(null) once the form has hidden itself.
 */
package com.android.project.ui.main.watermark;

import android.os.Message;
import android.view.View;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.watermark.dialog.EditInfoView;

/**
 * 对话式编辑：电子表、宝宝、旅行水印的标题、位置等（表单在EditInfoView中）
 */
public class DialogEditFragment extends BaseFragment {

    private EditInfoView editInfoView;

    private ContentListener listener;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_dialog_edit;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // getView is non-null here because BaseFragment calls initViewsAndEvents from
        // onViewCreated.
        editInfoView = getView().findViewById(R.id.fragment_dialog_edit_editInfoView);
        View.OnClickListener finishListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editInfoView.onClick(v);
                // 表单已保存或关闭时通知宿主收起面板
                if (editInfoView.getVisibility() == View.GONE && listener != null) {
                    listener.onContentChanged(null);
                }
            }
        };
        // Setting both buttons' listeners routes them through finishListener, which still forwards
        // each click to editInfoView.onClick.
        editInfoView.findViewById(R.id.fragment_build_edit_closeImg).setOnClickListener(finishListener);
        editInfoView.findViewById(R.id.fragment_build_edit_confirm).setOnClickListener(finishListener);
    }

    /**
     * @param itemType 水印分类（0记录的电子表、2宝宝、3旅行）
     * @param position 分类中的水印
     */
    public void setEditParams(int itemType, int position, ContentListener listener) {
        // Must be called after the view is created, since editInfoView is only looked up in
        // initViewsAndEvents.
        this.listener = listener;
        editInfoView.setVisibility(View.VISIBLE);
        editInfoView.setType(itemType, position);
    }

    public void setContent(String content) {
        editInfoView.setLocation(content);
    }

    public interface ContentListener {
        void onContentChanged(String content);
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {
    }
}
