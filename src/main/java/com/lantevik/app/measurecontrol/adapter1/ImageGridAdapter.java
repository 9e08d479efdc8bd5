package com.lantevik.app.measurecontrol.adapter1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dravovo.camerasdk.model.CameraSdkParameterInfo;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.entity.ImageInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 显示选择的图片: one grid cell per ImageInfo of the caller's list, which it keeps (not a copy),
 * so the caller adds to it and calls notifyDataSetChanged. The add-button entry shows the add
 * picture; every other entry shows its picture with a delete button.
 */
public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    private List<ImageInfo> list;

    /**
     * The picker settings are kept by the caller, which starts the picker itself.
     */
    public ImageGridAdapter(Context context, CameraSdkParameterInfo parameterInfo) {
        this.context = context;
    }

    public void setList(List<ImageInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ImageInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.iv_gridview_imageview);
        ImageView deleteButton = convertView.findViewById(R.id.delete);
        ImageInfo item = getItem(position);
        if (item.isAddButton()) {
            image.setImageResource(R.drawable.add_a);
            deleteButton.setVisibility(View.GONE);
        } else {
            // A picture is either a URL or a local file path.
            String source = item.getSource_image();
            image.setImageResource(R.drawable.picture);
            ImageLoader.getInstance().displayImage(source.startsWith("http") ? source : "file://" + source, image);
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteItem(position);
                }
            });
        }
        return convertView;
    }
}
