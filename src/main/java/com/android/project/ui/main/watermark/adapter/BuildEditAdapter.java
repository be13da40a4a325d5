/*
 * Lists editable watermark fields, each row showing a title, an on/off switch image, the current
 * content text and an optional arrow. setItems copies items into the adapter's own list. On each
 * bind, a helper chosen by the owning fragment's watermarkType first fills the bean's content, and
 * only then is it shown. A row tap is forwarded to the registered ItemSelectListener with the
 * adapter position. A switch tap flips the bean's isSelect flag, asks the fragment to edit the
 * field when it is switched on with no usable content, and then redraws every row.
 */
package com.android.project.ui.main.watermark.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.db.bean.BuildEditBean;
import com.android.project.ui.main.watermark.BuildEditFragment;
import com.android.project.ui.main.watermark.util.BuildContentEditor;
import com.android.project.ui.main.watermark.util.BuildContentSwitchEditor;
import com.android.project.ui.main.watermark.util.WaterMarkEditHelper;
import com.android.project.ui.main.watermark.util.WatermarkDialogEditor;

import java.util.ArrayList;
import java.util.List;

public class BuildEditAdapter extends RecyclerView.Adapter {

  /**
   * Owned by the adapter: setItems clears and refills it instead of keeping the caller's list.
   */
  public List<BuildEditBean> items;

  private Context context;

  /**
   * Supplies watermarkType for choosing the content helper and receives editItem calls from the
   * switch.
   */
  private BuildEditFragment fragment;

  private ItemSelectListener listener;

  public BuildEditAdapter(Context context, BuildEditFragment fragment) {
    this.context = context;
    this.fragment = fragment;
    items = new ArrayList<>();
  }

  /**
   * Copies the given list, so later changes to that list do not reach the adapter until setItems
   * is called again.
   */
  public void setItems(List<BuildEditBean> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_buildedit, parent, false);
    return new BuildEditViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    BuildEditViewHolder buildEditViewHolder = (BuildEditViewHolder) holder;
    final BuildEditBean bean = items.get(position);
    buildEditViewHolder.titleText.setText(bean.title);
    if (bean.isSelect) {
      buildEditViewHolder.switchBtn.setImageResource(R.drawable.item_buildedit_switchbtn_p);
    } else {
      buildEditViewHolder.switchBtn.setImageResource(R.drawable.item_buildedit_switchbtn_n);
    }
    // Does nothing until setOnItemSelectedListener has been called; the position sent is the one
    // captured at this bind.
    buildEditViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onItemSelected(position);
        }
      }
    });
    buildEditViewHolder.switchBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Turning the switch on with empty content or with the hidden-content placeholder opens
        // the editor for bean.position, the bean's own field and not the adapter position; turning
        // it off never does.
        bean.isSelect = !bean.isSelect;
        if (bean.isSelect) {
          if (TextUtils.isEmpty(bean.content) || bean.content.equals(BaseApplication.getResString(R.string.content_hidden))) {
            fragment.editItem(bean.position);
          }
        }
        // Rebinds all rows, which also re-runs the content helper for the toggled bean.
        notifyDataSetChanged();
      }
    });
    // Types 0 to 3 each pick a helper that writes bean.content; any other type leaves whatever
    // content the bean already holds.
    if (fragment.watermarkType == 0) {
      BuildContentSwitchEditor.fillItemContent(fragment, bean);
    }
    else if(fragment.watermarkType == 2)
    {
      WaterMarkEditHelper.fillItemValue(fragment, bean);
    }
    else if(fragment.watermarkType == 1)
    {
      BuildContentEditor.fillItemContent(fragment, bean);
    }
    else if(fragment.watermarkType == 3)
    {
      WatermarkDialogEditor.fillItemContent(fragment, bean);
    }



    buildEditViewHolder.contentText.setText(bean.content);



    // The arrow appears only for beans flagged as clickable.
    if (bean.isClick) {
      buildEditViewHolder.arrowImg.setVisibility(View.VISIBLE);
    } else {
      buildEditViewHolder.arrowImg.setVisibility(View.GONE);
    }
  }

  public void setOnItemSelectedListener(ItemSelectListener linener) {
    this.listener = linener;
  }

  class BuildEditViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout rootLayout;
    private ImageView switchBtn;
    private TextView titleText;
    private TextView hintText;
    private TextView contentText;
    private ImageView redImg;
    private ImageView arrowImg;

    public BuildEditViewHolder(@NonNull View itemView) {
      super(itemView);
      rootLayout = itemView.findViewById(R.id.item_buildedit_rootRel);
      switchBtn = itemView.findViewById(R.id.item_buildedit_switchBtn);
      titleText = itemView.findViewById(R.id.item_buildedit_title);
      hintText = itemView.findViewById(R.id.item_buildedit_hint);
      contentText = itemView.findViewById(R.id.item_buildedit_content);
      redImg = itemView.findViewById(R.id.item_buildedit_redImg);
      arrowImg = itemView.findViewById(R.id.item_buildedit_arrowImg);
    }
  }

  /**
   * Implemented by the screen that handles row taps; it receives the adapter position.
   */
  public interface ItemSelectListener {
    public void onItemSelected(int position);
  }
}
