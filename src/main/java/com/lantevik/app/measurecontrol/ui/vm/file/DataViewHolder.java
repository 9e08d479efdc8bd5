/*
 * Binds a DataViewEntry row of the file list and turns taps into intents handed to the item action
 * listener. bind picks the shown file name and sync icon and keeps the entry; getItemClickIntent
 * later uses that kept entry to choose the screen to open, looking up image rows in Realm. Clicks
 * are throttled and, while the MultiSelector is in selection mode, toggle selection instead of
 * opening anything; a long press outside selection mode starts the contextual action mode.
 * setmAdapter must be called before any selection tap, because that tap refreshes the adapter.
 */
package com.lantevik.app.measurecontrol.ui.vm.file;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.databinding.MeasureFileListDataItemBinding;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.v.MeasureActivity;
import com.lantevik.app.measurecontrol.ui.v.PhotoView3Activity;
import com.lantevik.app.measurecontrol.ui.v.ReadTxtFileActivity;
import com.lantevik.app.measurecontrol.ui.vm.FileViewModel;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.jakewharton.rxbinding4.view.RxView;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

public class DataViewHolder extends ViewHolder<DataViewEntry, MeasureFileListDataItemBinding> {
    private static final String LOG_TAG = DataViewHolder.class.getSimpleName();

    private Intent result = null;

    /**
     * Search text from setQuery; it is read only in bind, so a new query shows after the row is
     * bound again.
     */
    private String query;

    /**
     * Holds the action mode returned by the last long press that started one.
     */
    public ActionMode actionModel;

    private final AbstractActivity activity;

    /**
     * 点击multiselector后不做跳转操作
     *
     * @param binding  item view
     * @param activity activity
     * @param model    viewModel
     */
    public DataViewHolder(MeasureFileListDataItemBinding binding, AbstractActivity activity, final ActionMode.Callback callback, FileViewModel model, final AbstractAdapter.onItemActionListener listener, MultiSelector selector) {
        super(binding, selector, listener);
        this.activity = activity;
        // The action mode starts only when selection mode is off; returning false reports the long
        // press as not handled.
        binding.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!mMultiSelector.isSelectable()) {
                    actionModel = activity.startSupportActionMode(callback);
                }
                return false;
            }
        });
        // throttleFirst keeps only the first click in each 500 ms window, so a quick double tap
        // opens one screen or toggles once. Outside selection mode the intent comes from
        // getItemClickIntent, which needs bind to have run; in selection mode the row is toggled
        // with its position as both position and id, and the whole list is redrawn to show it.
        RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (!selector.isSelectable()) {
                        final Intent intent = getItemClickIntent();
                        if (intent != null) mOnItemActionListener.onClick(itemView, intent, DataViewHolder.this);
                    } else {
                        selector.tapSelection(getPosition(), getPosition());
                        mAdapter.notifyDataSetChanged();
                    }

                });

    }

    public void setmAdapter(FileViewModel.MeasureListAdapter mAdapter){
        this.mAdapter= mAdapter;
    }
    
    private FileViewModel.MeasureListAdapter mAdapter;

    /**
     * Sends an upload or download intent carrying the entry id; any other state, including the
     * null state image rows have unless setState is called, sends nothing.
     */
    @Override
    public void onClickState(View view) {
        LogUtils.d(LOG_TAG, "onClickState() called.");
        if (item.getState() == MeasureObject.FileState.NEED_UPLOAD) {
            LogUtils.d(LOG_TAG, "item.getState() == MeasureObject.FileState.NEED_UPLOAD");
            mOnItemActionListener.onClick(view, new Intent("_action_UPLOAD").putExtra("id", item.getId()), this);
        } else if (item.getState() == MeasureObject.FileState.NEED_DOWNLOAD) {
            LogUtils.d(LOG_TAG, "item.getState() == MeasureObject.FileState.NEED_DOWNLOAD");
            mOnItemActionListener.onClick(view, new Intent("_action_download").putExtra("id", item.getId()), this);
        }
    }

    /**
     * Set at the end of bind; onClickState and getItemClickIntent both read it, so neither may run
     * before the first bind.
     */
    private DataViewEntry item;

    @Override
    public void bind(DataViewEntry item) {

        binding.setModel(item);
        String fileName;
        // A null imgId marks a measurement row: its name gets .dat appended unless it already ends
        // in .dat or adxyz, so run1 becomes run1.dat, and the sync icon is shown. Image rows show
        // imgName and hide the icon.
        if (item.getImgId() == null) {
            fileName = item.getName();
            if (!(fileName.endsWith(".dat") || fileName.endsWith("adxyz"))) {
                fileName = fileName + ".dat";
            }
            binding.syncState.setVisibility(View.VISIBLE);
        } else {
            fileName = item.getImgName();
            binding.syncState.setVisibility(View.GONE);
        }

        // 通过query 来实现高亮查询的具体字符
        if (TextUtils.isEmpty(query)) {
            binding.name.setText(fileName);
        } else {
            int color = ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary);
            binding.name.setText(highlight(fileName, query, color));
        }

        binding.setHolder(this);
        // Image rows get an icon too, though hidden; their null state falls through to the done
        // icon.
        if (item.getState() == MeasureObject.FileState.NEED_UPLOAD) {
            binding.syncState.setImageResource(R.drawable.ic_upload);
        } else if (item.getState() == MeasureObject.FileState.NEED_DOWNLOAD) {
            binding.syncState.setImageResource(R.drawable.ic_download);
        } else {
            binding.syncState.setImageResource(R.drawable.ic_download_done);
        }

        this.item = item;
    }

    @Override
    protected Intent getItemClickIntent() {
        // For image rows the path is date/deviceName/imgName: the device-lib record found by
        // imgDeviceLibId gives the device name and a libId, which finds the MeasureLibObject whose
        // short date heads the path, e.g. D/dev/a.jpg. Both findFirst results are dereferenced, so
        // both records must exist. The realm is closed only after every string has been read from
        // the managed objects.
        if (item.getImgId() != null) {
            String imgDeviceLibId = item.getImgDeviceLibId();
            Realm realm = Realm.getDefaultInstance();
            MeasureOfDeviceLibObject measureOfDeviceLibObject = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", imgDeviceLibId).findFirst();
            String deviceName = measureOfDeviceLibObject.getDeviceName();
            MeasureLibObject firstMeasureLib = realm.where(MeasureLibObject.class).equalTo("id",measureOfDeviceLibObject.getLibId()).findFirst();
            String date = firstMeasureLib.getShortDate();
            String path = date + "/" + deviceName;
            String savePath = path + "/" + item.getImgName();
            realm.close();
            // contains rather than endsWith, so .jpg or .txt anywhere in the path, date and device
            // name included, decides the viewer; paths matching neither fall through to the
            // measurement screen.
            if (savePath.contains(".jpg")) {
                Intent result = new Intent(itemView.getContext(), PhotoView3Activity.class);
                result.putExtra("savePath", savePath);
                return result;
            } else if (savePath.contains(".txt")) {
                Intent result = new Intent(itemView.getContext(), ReadTxtFileActivity.class);
                result.putExtra("savePath", savePath);
                result.putExtra("title", item.getImgName());
                return result;
            }
        }
        // Measurement rows, and image rows matching neither extension, open MeasureActivity with
        // action _action_SHOW, the entry id as measure_id and getName() as filename.
        Intent result = new Intent(itemView.getContext(), MeasureActivity.class);
        result.setAction("_action_SHOW");
        result.putExtra("measure_id", item.getId());
        result.putExtra("filename", item.getName());

        return result;
    }

    public void setQuery(String query) {
        this.query = query;
    }

}
