/*
 * Feeds a RecyclerView with picture cells, optionally preceded by one header cell.
 * selectedHeaderIndex 0 means no header; any other value puts a header at position 0, so every
 * content position is shifted down by one when it is read from the picture list. The pictures,
 * header texts and display options are held in fields and read at bind time; setPictures and
 * setHeaderInfo store new values and ask for a rebind. When the list uses a GridLayoutManager, the
 * header gets a full row while each picture takes one span. Tapping the header hands control to
 * the hosting activity's remark editor.
 */
package com.android.project.ui.pingtu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.Localalbum.bean.LocalPicture;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.pingtu.PingTuActivity;
import com.android.project.util.TimeFormatUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PingTuContentAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * 0 means no header; 1 to 4 pick which header panel is shown. It is fixed at construction, so
     * whether a header exists never changes for this adapter.
     */
    private int selectedHeaderIndex;
    /**
     * When pictureLayout is not 1, 0 selects the image34 view and any other value selects the
     * image916 view.
     */
    private int imageStyle = 0;
    /**
     * 1 shows each picture in singleImage; any other value defers to imageStyle.
     */
    private int pictureLayout;

    private String title;
    private String subTitle;
    private String name;
    private String time;
    private String address;

    private final int typeHeader = 0;
    private final int typeContent = 1;

    /**
     * An owned copy: setPictures clears and refills it, so later changes to the caller's list do
     * not reach the adapter.
     */
    private ArrayList<LocalPicture> pictures;

    /**
     * Root of the most recently bound header, reassigned on every header bind; it stays null until
     * a header is bound and is never set when there is no header.
     */
    public View headerView;

    public PingTuContentAdapter(Context context,int selectedHeaderIndex,int pictureLayout,int imageStyle){
        this.context = context;
        this.selectedHeaderIndex = selectedHeaderIndex;
        this.imageStyle = imageStyle;
        this.pictureLayout = pictureLayout;
        pictures = new ArrayList<>();
    }

    public void setPictures(ArrayList<LocalPicture> pictures){
        this.pictures.clear();
        // A null argument makes addAll throw after the list has already been cleared.
        this.pictures.addAll(pictures);
        notifyDataSetChanged();
    }

    public void setHeaderInfo(String title,String subTitle,String name,String address,String time){
        // Without a header there is no row 0 to refresh, so the values are dropped rather than
        // stored.
        if(selectedHeaderIndex == 0) return;

        this.title = title;
        this.subTitle = subTitle;
        this.name = name;
        this.time = time;
        this.address = address;

        // Only the header row is rebound; the picture rows are left untouched.
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // e.g. 4 pictures give 4 rows with no header and 5 rows with one.
        if(selectedHeaderIndex == 0){
            return pictures.size();
        }else{
            return pictures.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(selectedHeaderIndex == 0){
            return typeContent;
        }else{
            if(position == 0){
                return typeHeader;
            }else{
                return typeContent;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            final GridLayoutManager manager = (GridLayoutManager)layoutManager;
            // The header spans the whole row
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // e.g. with a span count of 3 the header takes all 3 spans and each picture
                    // takes 1, so the pictures start on the row below.
                    return getItemViewType(position) == typeHeader ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == typeHeader){
            View view = LayoutInflater.from(context).inflate(R.layout.item_pingtu_header,parent,false);
            return new HeaderViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_pingtu_content,parent,false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(selectedHeaderIndex != 0){
            if(position == 0){
                bindHeader(holder,position);
            }else{
                // Subtracting one turns the adapter position into a picture index, e.g. position 3
                // reads pictures.get(2).
                bindContent(holder,position - 1);
            }
        }else{
            bindContent(holder,position);
        }
    }

    private void bindHeader(RecyclerView.ViewHolder holder, final int position) {
        final HeaderViewHolder holder1 = (HeaderViewHolder)holder;
        headerView = holder1.rootRel;

        // All panels start hidden, and only a value of 1 to 4 reveals one, so any other nonzero
        // index leaves the header row blank.
        holder1.dailyReport0Rel.setVisibility(View.GONE);
        holder1.dailyReport1Rel.setVisibility(View.GONE);
        holder1.dailyReport2Rel.setVisibility(View.GONE);
        holder1.dailyReport3Rel.setVisibility(View.GONE);
        if(selectedHeaderIndex == 1){
            holder1.dailyReport0Rel.setVisibility(View.VISIBLE);
        }else if(selectedHeaderIndex == 2){
            holder1.dailyReport1Rel.setVisibility(View.VISIBLE);
        }else if(selectedHeaderIndex == 3){
            holder1.dailyReport2Rel.setVisibility(View.VISIBLE);
        }else if(selectedHeaderIndex == 4){
            holder1.dailyReport3Rel.setVisibility(View.VISIBLE);
        }

        //设置title
        if(!TextUtils.isEmpty(title)){
            if(selectedHeaderIndex == 1){
                holder1.title1Text.setText(title);
            }else if(selectedHeaderIndex == 2){
                holder1.title2Text.setText(title);
            }else if(selectedHeaderIndex == 3){
                holder1.title3Text.setText(title);
            }else if(selectedHeaderIndex == 4){
                holder1.title4Text.setText(title);
            }
        }
        //设置subtitle
        if(!TextUtils.isEmpty(subTitle) && selectedHeaderIndex == 1){
            holder1.subTitle1Text.setText(subTitle);
        }
        //设置姓名
        String name2;
            // A null name becomes an empty string, so the view is cleared rather than left as it
            // was; panel 4 has no name view.
            name2 = "";
            if (name != null) name2 += name;
        if(selectedHeaderIndex == 1){
            holder1.name1Text.setText(name2);
        }else if(selectedHeaderIndex == 2){
            holder1.name2Text.setText(name2);
        }else if(selectedHeaderIndex == 3){
            holder1.name3Text.setText(name2);
        }
        //设置地址
        String address2;
            // Same null handling for the address, which only panels 1 and 2 show.
            address2 = "";
            if (address != null) address2 += address;
        if(selectedHeaderIndex == 1){
            holder1.address1Text.setText(address2);
        }else if(selectedHeaderIndex == 2){
            holder1.address2Text.setText(address2);
        }

        // The time is written to the first three panels whether or not they are visible; panel 4
        // shows a date instead.
        holder1.time1Text.setText(time);
        holder1.time2Text.setText(time);
        holder1.time3Text.setText(time);

        // The result of formatDate is split on slashes and must yield at least three parts, or the
        // index reads below throw; the first part fills yearText, and the second and third are
        // joined with fixed suffix characters into monthText.
        String[] times = TimeFormatUtil.formatDate(TimeView.systemTime4).split("/");
        holder1.yearText.setText(times[0]);
        holder1.monthText.setText(times[1] + "月" + times[2] + "日");


        // The context must be a PingTuActivity; any other context fails the cast when the header
        // is tapped.
        holder1.rootRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PingTuActivity)context).openRemarkEditor(selectedHeaderIndex);
            }
        });

    }

    private void bindContent(RecyclerView.ViewHolder holder, final int position) {
        ContentViewHolder holder1 = (ContentViewHolder)holder;

        // Exactly one of the three image views is made visible and receives the picture; the other
        // two are hidden.
        if(pictureLayout == 1){
            holder1.singleImage.setVisibility(View.VISIBLE);
            holder1.image34.setVisibility(View.GONE);
            holder1.image916.setVisibility(View.GONE);

            Glide.with(context).load(pictures.get(position).path).into(holder1.singleImage);

        }else{
            holder1.singleImage.setVisibility(View.GONE);
            // e.g. pictureLayout 2 with imageStyle 0 loads into image34, while imageStyle 1 loads
            // into image916.
            if(imageStyle == 0){
                holder1.image34.setVisibility(View.VISIBLE);
                holder1.image916.setVisibility(View.GONE);

                Glide.with(context).load(pictures.get(position).path).into(holder1.image34);
            }else{
                holder1.image34.setVisibility(View.GONE);
                holder1.image916.setVisibility(View.VISIBLE);

                Glide.with(context).load(pictures.get(position).path).into(holder1.image916);
            }
        }

    }


    class ContentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootRel;
        ImageView singleImage;
        ImageView image34;
        ImageView image916;
        public ContentViewHolder(View itemView) {
            super(itemView);
            rootRel = itemView.findViewById(R.id.item_pingtu_content_rootRel);
            singleImage = itemView.findViewById(R.id.item_pingtu_content_image);
            image34 = itemView.findViewById(R.id.item_pingtu_content_image34);
            image916 = itemView.findViewById(R.id.item_pingtu_content_image916);
        }
    }

    /**
     * Holds one set of views for each panel; all four panels share the same child ids, so each
     * lookup is scoped to its own panel to find the right copy.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootRel;
        RelativeLayout dailyReport0Rel;
        RelativeLayout dailyReport1Rel;
        RelativeLayout dailyReport2Rel;
        RelativeLayout dailyReport3Rel;

        TextView title1Text;
        TextView subTitle1Text;
        TextView time1Text;
        TextView name1Text;
        TextView address1Text;

        TextView title2Text;
        TextView time2Text;
        TextView name2Text;
        TextView address2Text;

        TextView title3Text;
        TextView name3Text;
        TextView time3Text;

        TextView title4Text;
        TextView yearText;
        TextView monthText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            rootRel = itemView.findViewById(R.id.item_pingtu_header_rootRel);
            dailyReport0Rel = itemView.findViewById(R.id.item_pingtu_header_ptribao0Rel);
            dailyReport1Rel = itemView.findViewById(R.id.item_pingtu_header_ptribao1Rel);
            dailyReport2Rel = itemView.findViewById(R.id.item_pingtu_header_ptribao2Rel);
            dailyReport3Rel = itemView.findViewById(R.id.item_pingtu_header_ptribao3Rel);

            title1Text = dailyReport0Rel.findViewById(R.id.header_ptribao_titleText);
            subTitle1Text = dailyReport0Rel.findViewById(R.id.header_ptribao_title2Text);
            time1Text = dailyReport0Rel.findViewById(R.id.header_ptribao_timeText);
            name1Text = dailyReport0Rel.findViewById(R.id.header_ptribao_nameText);
            address1Text = dailyReport0Rel.findViewById(R.id.header_ptribao_addressText);

            title2Text = dailyReport1Rel.findViewById(R.id.header_ptribao_titleText);
            time2Text = dailyReport1Rel.findViewById(R.id.header_ptribao_timeText);
            name2Text = dailyReport1Rel.findViewById(R.id.header_ptribao_nameText);
            address2Text = dailyReport1Rel.findViewById(R.id.header_ptribao_addressText);

            title3Text = dailyReport2Rel.findViewById(R.id.header_ptribao_titleText);
            name3Text = dailyReport2Rel.findViewById(R.id.header_ptribao_nameText);
            time3Text = dailyReport2Rel.findViewById(R.id.header_ptribao_timeText);

            title4Text = dailyReport3Rel.findViewById(R.id.header_ptribao_titleText);
            yearText = dailyReport3Rel.findViewById(R.id.header_ptribao_yearText);
            monthText = dailyReport3Rel.findViewById(R.id.header_ptribao_monthText);
        }
    }
}
