/*
 * Inline editor panel that collects an optional title and required content, then hands them back
 * through a callback. setData fills the fields and shows the title row only when a title value is
 * given. After a short delay it focuses the content field and opens the keyboard. Confirm checks
 * the fields and reports them, close reports nulls, and both hide the panel and the keyboard.
 * dataType is stored only to be echoed back to the callback.
 */
package com.android.project.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.util.KeyboardUtil;
import com.android.project.util.ToastUtil;

public class BuildContentView extends FrameLayout implements View.OnClickListener {
    private TextView titleView;
    private EditText contentEdit;
    private EditText titleEdit;
    private LinearLayout titleLayout, contentLayout;
    private ContentCallback callback;
    private int dataType;
    private String hiddenText;

    public BuildContentView(Context context) {
        super(context);
        init();
    }

    public BuildContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Placeholder string. setData treats content equal to it as blank.
        hiddenText=getResources().getString(R.string.content_hidden);
        LayoutInflater.from(getContext()).inflate(R.layout.view_buildcontent_edit, this);
        findViewById(R.id.fragment_build_edit_closeImg).setOnClickListener(this);
        findViewById(R.id.fragment_build_edit_confirm).setOnClickListener(this);
        titleView = findViewById(R.id.fragment_build_edit_title);
        titleLayout = findViewById(R.id.view_buildcontent_edit_titleLinear);
        contentLayout = findViewById(R.id.view_buildcontent_edit_contentLinear);
        titleEdit = findViewById(R.id.view_buildcontent_edit_titleEdit);
        contentEdit = findViewById(R.id.view_buildcontent_edit_contentEdit);

    }

    /**
     * A null titleValue hides the title row, so confirm later skips title validation and reports a
     * null title.
     */
    public void setData(final int type,String title,String titleValue,String contentValue){
        this.dataType=type;
        titleView.setText(title);
        if (titleValue == null) {
            titleLayout.setVisibility(GONE);
            titleEdit.setText("");
        } else {
            titleLayout.setVisibility(VISIBLE);
            titleEdit.setText(titleValue);
        }

        // This is posted before the content text is set but runs 500 ms later, so the cursor lands
        // at the end of the new text, e.g. after the 5th character of "hello".
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                contentEdit.setFocusable(true);
                contentEdit.setFocusableInTouchMode(true);
                contentEdit.setSelection(contentEdit.getText().length());
                contentEdit.setCursorVisible(true);
                KeyboardUtil.showKeyboard(contentEdit);
            }
        }, 500);

        if(contentValue == null||contentValue.equals(hiddenText)){
            contentEdit.setText("");
        }else{
            contentEdit.setText(contentValue);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_build_edit_confirm:
                String title = titleEdit.getText().toString();
                String content = contentEdit.getText().toString();
                // A visible but empty title blocks confirm with a toast and returns before the
                // panel is hidden. A hidden title row always yields null.
                if(titleLayout.getVisibility() == View.VISIBLE){
                    if (TextUtils.isEmpty(title)) {
                        ToastUtil.show(R.string.noEmpty_title);
                        return;
                    }
                }else{
                    title=null;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(R.string.noEmpty_content);
                    return;
                }
                // Without a registered callback the edit is discarded, but the panel still hides.
                if (callback != null) {
                    callback.onResult(dataType,title,content);
                }
                break;
            case R.id.fragment_build_edit_closeImg:
                if (callback != null) {
                    callback.onResult(dataType,null,null);
                }
                break;
        }
        // Confirm reaches this after validation, and so do close and any other clicked id. The
        // early validation returns skip it.
        setVisibility(GONE);
        KeyboardUtil.hideKeyboard(BuildContentView.this);
    }

    public void setClickListener(ContentCallback callback) {
        this.callback = callback;
    }

    public interface ContentCallback {
        void onResult(int type,String title,String content);
    }
}
