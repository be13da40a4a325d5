/*
 * Shows a six-column grid of color swatches taken from BackColorPositionStore.backColorResIds. A
 * tap on a swatch reports its index to the listener and hides the panel. The close button and the
 * empty view hide it without a report. show stores the listener and rebinds the grid, so later
 * changes to the static array appear each time the panel opens. The inner adapter reads the outer
 * listener and calls the outer view's methods directly.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;

public class TextColorView extends BaseDialogView implements View.OnClickListener {
    private RecyclerView recyclerView;

    private TextColorAdapter colorAdapter;

    private ColorSelectListener clickListener;

    public TextColorView(@NonNull Context context) {
        super(context);
    }

    public TextColorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.view_textcolor_recyclerView);
        findViewById(R.id.view_textcolor_close).setOnClickListener(this);
        // The empty view dismisses the panel just as the close button does.
        findViewById(R.id.view_textcolor_emptyView).setOnClickListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);

        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        colorAdapter = new TextColorAdapter(getContext());

        recyclerView.setAdapter(colorAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_textcolor_close:
            case R.id.view_textcolor_emptyView:
                setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void show(ColorSelectListener clickListener) {
        this.clickListener = clickListener;
        setVisibility(View.VISIBLE);

        // Rebinds every swatch from the static array's current contents.
        colorAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.view_textcolor;
    }

    public interface ColorSelectListener {
        void onSelected(int position, int type);
    }

    /**
     * Not static, so it reaches the outer clickListener, getResources and setVisibility.
     */
    class TextColorAdapter extends RecyclerView.Adapter {
        private Context context;

        public TextColorAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_textcolor, parent, false);
            return new ColorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ColorViewHolder colorHolder = (ColorViewHolder) holder;

            // The adapter position indexes the shared array directly, and each entry is a color
            // resource id that getColor resolves.
            colorHolder.colorImage.setBackgroundColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));

            colorHolder.colorLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a listener set by a later show call
                    // is the one that receives the click.
                    if (clickListener != null) {
                        // Reports the swatch index with type 0; the panel hides afterwards whether
                        // or not a listener is set.
                        clickListener.onSelected(position, 0);
                    }
                    setVisibility(View.GONE);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null array yields zero items, so no binding and no indexing into it happens.
            if (BackColorPositionStore.backColorResIds == null) {
                return 0;
            }

            return BackColorPositionStore.backColorResIds.length;
        }

        class ColorViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout colorLayout;
            ImageView colorImage;

            public ColorViewHolder(@NonNull View itemView) {
                super(itemView);

                // The casts require item_textcolor to declare these ids as a RelativeLayout and an
                // ImageView.
                colorLayout = (RelativeLayout) itemView.findViewById(R.id.item_textcolor_rel);
                colorImage = (ImageView) itemView.findViewById(R.id.item_textcolor_img);
            }
        }
    }
}
