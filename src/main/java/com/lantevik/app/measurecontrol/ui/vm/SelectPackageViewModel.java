/*
 * Runs a package purchase screen: it loads the packages of one PackageType into a three-column
 * grid, lets the user pick a package or switch to a custom quantity, shows the resulting price and
 * give value, and creates an order before opening PayActivity. The adapter's public mSelectedItem
 * is shared state, set by row checkbox clicks and cleared when custom mode is turned on. Custom
 * totals depend on priceOfOne, which onCreate derives from the loaded list, so the load must
 * finish before a custom total uses a real unit price. Any OK result from the payment screen
 * closes this screen with OK.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.component.AbstractBindingAdapter;
import com.lantevik.app.measurecontrol.databinding.ActivityBuyPackageItemBinding;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.request.OrderCreateRequest;
import com.lantevik.app.measurecontrol.network.response.OrderResponse;
import com.lantevik.app.measurecontrol.network.response.PackageListResponse;
import com.lantevik.app.measurecontrol.network.services.OrderService;
import com.lantevik.app.measurecontrol.network.services.PackageService;
import com.lantevik.app.measurecontrol.ui.m.PackageType;
import com.lantevik.app.measurecontrol.ui.v.PayActivity;
import com.lantevik.app.measurecontrol.util.PackageUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SelectPackageViewModel extends BaseViewModel implements AbstractAdapter.onItemActionListener {

    /**
     * Request code sent with the PayActivity launch; onActivityResult does not check it.
     */
    private static final int REQUEST_PAY = 0x1001;
    @Bindable
    private float giveValue;
    /**
     * Price of the package with the smallest value, used as the per-unit price for custom
     * quantities.
     */
    private float priceOfOne;
    @Bindable
    private float totalPrice;

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
        notifyPropertyChanged(53);
    }

    public void setGiveValue(float giveValue) {
        this.giveValue = giveValue;
        notifyPropertyChanged(31);
    }

    public float getGiveValue() {
        return giveValue;
    }

    /**
     * Quantity typed for custom mode, kept as text; updateTotalPrice and onClickPay parse it as an
     * integer, so it must hold an integer string.
     */
    private String customValue;

    public String getCustomValue() {
        return customValue;
    }

    public void setCustomValue(String customValue) {
        // Empty input falls back to one unit; while custom mode is on, the total is recomputed and
        // the give value is reset to 0.
        this.customValue = TextUtils.isEmpty(customValue) ? "1" : customValue;
        if (checkCustom) {
            updateTotalPrice();
            setGiveValue(0f);
        }

    }

    @Bindable
    private boolean checkCustom = false;

    private final PackageType packageType;

    private final PackageService service;
    private final PackageAdapter adapter;

    public boolean isCheckCustom() {
        return checkCustom;
    }

    /**
     * Turning custom mode on drops any package selection, rebinds every row to clear its check
     * mark, and recomputes the total; turning it off changes nothing else, because onClick then
     * sets the package's values itself.
     */
    public void setCheckCustom(boolean checkCustom) {
        this.checkCustom = checkCustom;
        notifyPropertyChanged(6);
        if (checkCustom) {
            setGiveValue(0f);
            adapter.mSelectedItem = -1;
            adapter.notifyDataSetChanged();
            updateTotalPrice();
        }
    }

    /**
     * Example: customValue 5 with priceOfOne 10 gives 50; if PackageUtils.find returns packages
     * priced 30 and 15 for that quantity, the total becomes their sum, 45, instead.
     */
    private void updateTotalPrice() {
        int custom = Integer.parseInt(customValue);
        float totalValue = custom * priceOfOne;
        // Passes a copy of the adapter's rows, so find gets a list separate from the adapter's
        // own.
        List<com.lantevik.app.measurecontrol.ui.m.Package> packageList = PackageUtils.find(new ArrayList<>(adapter.getDatas()), custom);
        if (packageList.size() > 0) {
            totalValue = 0;
        }
        for (com.lantevik.app.measurecontrol.ui.m.Package pack : packageList) {
            totalValue += pack.getPrice();
        }
        setTotalPrice(totalValue);
    }

    /**
     * Builds the order either from the custom quantity or from the selected package's id; with no
     * selection in package mode it only shows a toast and sends nothing.
     */
    public void onClickPay(View v) {
        OrderCreateRequest request = new OrderCreateRequest();
        request.setType(this.packageType);
        if (checkCustom) {
            request.setCustomValue(Integer.valueOf(customValue));
        } else {
            if (this.adapter.mSelectedItem < 0) {
                toast(R.string.choose_pkg);
                return;
            }
            request.setPackageId(adapter.getItem(adapter.mSelectedItem).getId());
        }
        Services.get(OrderService.class).create(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderResponse orderResponse) {
                        // The created order's id is what PayActivity receives.
                        mContext.startActivityForResult(new Intent(mContext, PayActivity.class)
                                .putExtra("orderId", orderResponse.getData().getId()), REQUEST_PAY);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is forwarded to the caller and this screen finishes.
        if (resultCode == Activity.RESULT_OK) {
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
        }
    }

    public SelectPackageViewModel(AbstractActivity activity, PackageType type) {
        super(activity);
        // Starts with one custom unit so the integer parse works before any input.
        this.customValue = "1";
        this.packageType = type;
        this.service = Services.get(PackageService.class);
        this.adapter = new PackageAdapter(activity, this);
    }

    public String getUnitText() {
        return unitText;
    }

    public void setUnitText(String unitText) {
        this.unitText = unitText;
        notifyPropertyChanged(54);
    }

    @Bindable
    private String unitText;

    /**
     * Loads the package list when the screen is created, then fills the grid, the unit text and
     * the unit price.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.service.list(this.packageType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PackageListResponse>() {
                    @Override
                    public void accept(PackageListResponse r) throws Throwable {
                        List<com.lantevik.app.measurecontrol.ui.m.Package> datas = r.getData().getList();
                        setUnitText(r.getData().getUnitText());
                        com.lantevik.app.measurecontrol.ui.m.Package min = null;
                        for (com.lantevik.app.measurecontrol.ui.m.Package pack : datas) {
                            // Picks the package with the smallest value; with >=, ties go to the
                            // later entry, so values 10, 5, 5 pick the third.
                            if (min == null || min.getValue() >= pack.getValue()) {
                                min = pack;
                            }
                        }
                        // priceOfOne stays 0 until this runs, so custom totals computed earlier
                        // are recomputed once the list is loaded.
                        priceOfOne = min.getPrice();
                        adapter.refresh(datas);
                        if (checkCustom) {
                            updateTotalPrice();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        Toast.makeText(mContext, String.valueOf(throwable.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Lays the packages out three per row.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 3);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }


    /**
     * Reached from a row checkbox after mSelectedItem is already set; custom mode is left first,
     * then the total and give value come from the clicked package.
     */
    @Override
    public void onClick(View view, Intent rowData, AbstractAdapter.BaseViewHolder holder) {
        setCheckCustom(false);
        int posi = holder.getLayoutPosition();
        com.lantevik.app.measurecontrol.ui.m.Package pack = adapter.getItem(posi);
        setTotalPrice(pack.getPrice());
        setGiveValue(pack.getGiveValue());
    }

    public static class PackageAdapter extends AbstractBindingAdapter<com.lantevik.app.measurecontrol.ui.m.Package, ViewHolder> {

        /**
         * Selected row index, or -1 for none; written directly by the row holders and by
         * setCheckCustom.
         */
        public int mSelectedItem = -1;

        public PackageAdapter(Context context, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(context, onItemActionListener);
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ActivityBuyPackageItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.activity_buy_package_item, parent, false);
            return new ViewHolder(binding, this, getOnItemActionListener());
        }

        @Override
        public void onBindViewHolder(@NonNull com.lantevik.app.measurecontrol.ui.vm.SelectPackageViewModel.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // The check state comes only from mSelectedItem, so every rebind reflects the current
            // selection.
            holder.binding.setChecked(mSelectedItem == position);
        }
    }

    public static class ViewHolder extends AbstractBindingAdapter.BindViewHolder<com.lantevik.app.measurecontrol.ui.m.Package, ActivityBuyPackageItemBinding> {
        public ViewHolder(ActivityBuyPackageItemBinding itemView, PackageAdapter adapter, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(itemView, onItemActionListener);
            // The checkbox selects a package: it stores the position, rebinds all rows so only one
            // stays checked, then calls the view model's onClick with null rowData.
            itemView.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.mSelectedItem = getLayoutPosition();
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    onItemActionListener.onClick(v, null, ViewHolder.this);
                }
            });
        }

        @Override
        public void bind(com.lantevik.app.measurecontrol.ui.m.Package model) {
            binding.setModel(model);
        }

        @Override
        protected Intent getItemClickIntent() {
            return null;
        }
    }

}
