package com.lantevik.app.measurecontrol.adapter1;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantevik.app.measurecontrol.R;

import java.io.File;

/**
 * 待合并的文件: one row per file with its name and a delete button, reported as a child click.
 */
public class MargeFileAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    public MargeFileAdapter() {
        super(R.layout.item_marge_file);
    }

    @Override
    protected void convert(BaseViewHolder holder, File item) {
        holder.setText(R.id.tvName, item.getName());
        holder.addOnClickListener(R.id.ivDelete);
    }
}
