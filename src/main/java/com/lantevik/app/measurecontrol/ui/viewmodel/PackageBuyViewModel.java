/*
 * Drives a package purchase screen: on create it fetches the packages for one PackageType, keeps
 * the price of the package with the smallest value as a per-unit price, and shows the packages in
 * a three-column grid that allows one selection. The user either picks a package, which copies
 * that package's price and give value into the bound properties, or switches to a custom quantity,
 * which clears the selection and recomputes the total through PackageSelection. onBuyClick sends
 * an order carrying either the custom quantity or the selected package id and opens PayActivity
 * with the new order id. When any child activity returns RESULT_OK, the hosting activity finishes
 * with RESULT_OK as well.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.adapter3.BindingListAdapter;
import com.lantevik.app.measurecontrol.calc.PackageSelection;
import com.lantevik.app.measurecontrol.databinding.AbstractPackageBinding;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.api.OrderService;
import com.lantevik.app.measurecontrol.api.PackageService;
import com.lantevik.app.measurecontrol.network.request.OrderCreateRequest;
import com.lantevik.app.measurecontrol.network.response.OrderResponse;
import com.lantevik.app.measurecontrol.network.response.PackageListResponse;
import com.lantevik.app.measurecontrol.ui.m.PackageType;
import com.lantevik.app.measurecontrol.ui.v.PayActivity;

import java.util.ArrayList;
import java.util.List;

public class PackageBuyViewModel extends BaseViewModel implements BaseListAdapter.ItemIntentListener {

    /**
     * Kept as the text typed by the user; setQuantity replaces an empty value with "1", so
     * updateTotalPrice and onBuyClick always parse at least that default.
     */
    private String quantity = "1";

    public String getQuantity() {
        return quantity;
    }

    public float getGiveValue() {
        return giveValue;
    }

    private float giveValue;

    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(activity, 3);
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getUnitText2() {
        return unitText;
    }

    public boolean isUseCustomValue() {
        return useCustomValue;
    }

    private float totalPrice;
    private String unitText;
    private boolean useCustomValue;
    /**
     * Fixed at construction; it is both the filter passed to listPackages and the type set on the
     * order request.
     */
    private final PackageType packageType;
    /**
     * The adapter's selectedIndex is the one shared selection for the screen, where -1 means no
     * package is chosen.
     */
    private final PackageAdapter packageAdapter;

    /**
     * Price of the package with the smallest value in the last list response; it stays 0 until
     * that response arrives.
     */
    private float unitPrice;

    public static class PackageViewHolder
            extends BindingListAdapter.BindingHolder<com.lantevik.app.measurecontrol.ui.m.Package, AbstractPackageBinding> {
        public PackageViewHolder(AbstractPackageBinding binding, PackageAdapter packageAdapter, BaseListAdapter.ItemIntentListener listener) {
            super(binding, listener);
            // A radio click stores this row as the selected index, rebinds every row so only one
            // shows as checked, then calls the listener, which is this view model's launch.
            binding.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    packageAdapter.selectedIndex = getAdapterPosition();
                    // Rebinding the full range makes onBindViewHolder uncheck the previously
                    // selected row as well.
                    packageAdapter.notifyItemRangeChanged(0, packageAdapter.getItemCount());
                    listener.launch(view, null, PackageViewHolder.this);
                }
            });
        }

        @Override
        protected Intent createIntent() {
            // No intent is built here because launch ignores its intent argument.
            return null;
        }

        @Override
        public void bindItem(com.lantevik.app.measurecontrol.ui.m.Package item) {
            binding.setPackageItem(item);
        }
    }

    private final PackageService packageService;

    /**
     * Starts from quantity times unitPrice, but if PackageSelection returns any packages for that
     * quantity the total is the sum of their prices instead. Example: quantity 5 and unitPrice 2.0
     * give 10.0; if the selection holds packages priced 6.0 and 3.0, the total becomes 9.0. The
     * adapter items are copied into a new list before they are handed over.
     */
    private void updateTotalPrice() {
        int unit = Integer.parseInt(quantity);
        float price = unit * unitPrice;
        //noinspection unchecked
        List<com.lantevik.app.measurecontrol.ui.m.Package> selection =
                PackageSelection.selectPackages(new ArrayList<>(packageAdapter.getItems()), unit);
        // The price is reset only when a selection exists, so an empty selection keeps the
        // quantity times unitPrice fallback.
        if (selection.size() > 0) {
            price = 0;
        }
        for (com.lantevik.app.measurecontrol.ui.m.Package aPackage : selection) {
            price += aPackage.getPrice();
        }
        setTotalPrice(price);
    }

    public PackageBuyViewModel(BaseActivity activity, PackageType packageType) {
        super(activity);
        this.packageType = packageType;
        packageService = ApiClient.createService(PackageService.class);
        packageAdapter = new PackageAdapter(activity, this);
    }

    public RecyclerView.Adapter getPackageAdapter() {
        return packageAdapter;
    }

    /**
     * In custom mode the parsed quantity is sent. In package mode a selected index is required;
     * without one a toast asks the user to choose, and no request is made.
     */
    public void onBuyClick(View view) {
        OrderCreateRequest request = new OrderCreateRequest();
        request.setType(packageType);
        if (useCustomValue) {
            request.setCustomValue(Integer.valueOf(quantity));
        } else {
            int index = packageAdapter.selectedIndex;
            if (index < 0) {
                showShortToastRes(R.string.choose_pkg);
                return;
            }
            request.setPackageId(packageAdapter.getItem(index).getId());
        }
        ApiClient.createService(OrderService.class)
                .createOrder(request)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.core.Observer<OrderResponse>() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                showShortToast(String.valueOf(throwable.getMessage()));
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(OrderResponse orderResponse) {
                // The order id from the response goes to PayActivity as "orderId";
                // onActivityResult acts on any RESULT_OK and does not check the 4097 request code.
                activity.startActivityForResult(new Intent(activity, PayActivity.class)
                        .putExtra("orderId", orderResponse.getData().getId()), 4097);
            }

            @Override
            public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable c) {
            }
        });
    }

    public static class PackageAdapter extends BindingListAdapter<com.lantevik.app.measurecontrol.ui.m.Package, PackageViewHolder> {
        public int selectedIndex = -1;

        public PackageAdapter(Context context, BaseListAdapter.ItemIntentListener itemIntentListener) {
            super(context, itemIntentListener);
        }

        @Override
        public PackageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            AbstractPackageBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(context),
                            R.layout.activity_buy_package_item, viewGroup, false);

            return new PackageViewHolder(binding, this, getListener());
        }

        @Override
        public void onBindViewHolder(PackageViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // The checked state is derived from selectedIndex on every bind, so recycled rows
            // never keep an old check mark.
            holder.binding.setChecked(selectedIndex == position);
        }
    }

    /**
     * Notifies before branching. Turning custom mode off stops there and leaves the totals for
     * launch to set. Turning it on clears the give value and the selection, then recomputes the
     * total from the current quantity.
     */
    public void setUseCustomValue(boolean useCustomValue) {
        this.useCustomValue = useCustomValue;
        notifyPropertyChanged(5);
        if (!useCustomValue) {
            return;
        }

        setGiveValue(0.0f);
        packageAdapter.selectedIndex = -1;
        packageAdapter.notifyDataSetChanged();
        updateTotalPrice();
    }

    public void setQuantity(String quantity) {
        if (TextUtils.isEmpty(quantity)) {
            this.quantity = "1";
        }else {
            this.quantity = quantity;
        }
        // In package mode a quantity change leaves the total alone, because the total follows the
        // chosen package.
        if (useCustomValue) {
            updateTotalPrice();
            setGiveValue(0.0f);
        }
    }

    public void setGiveValue(float giveValue) {
        this.giveValue = giveValue;
        notifyPropertyChanged(29);
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
        notifyPropertyChanged(50);
    }

    public void setUnitText(String unitText) {
        this.unitText = unitText;
        notifyPropertyChanged(51);
    }

    @Override
    public void launch(View view, Intent intent, BaseListAdapter.ClickHolder clickHolder) {
        // Leaves custom mode first, then takes the price and give value from the package at the
        // clicked holder's adapter position.
        setUseCustomValue(false);
        int pos = clickHolder.getAdapterPosition();
        com.lantevik.app.measurecontrol.ui.m.Package target = packageAdapter.getItem(pos);
        setTotalPrice(target.getPrice());
        setGiveValue(target.getGiveValue());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The response sets the unit label, picks the reference package for unitPrice, and fills
        // the adapter.
        packageService.listPackages(packageType).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<PackageListResponse>() {
                       @Override
                       public void accept(PackageListResponse response) throws Throwable {
                           List<com.lantevik.app.measurecontrol.ui.m.Package> list = response.getData().getList();
                           setUnitText(response.getData().getUnitText());
                           com.lantevik.app.measurecontrol.ui.m.Package least = null;
                           for (com.lantevik.app.measurecontrol.ui.m.Package aPackage : list) {
                               // With >=, a tie on value picks the later package. Example: values
                               // 10, 5, 5 select the third package.
                               if (least == null || least.getValue() >= aPackage.getValue()) {
                                   least = aPackage;
                               }
                           }
                           unitPrice = least.getPrice();
                           packageAdapter.setItems(list);
                           // If custom mode was switched on before the list arrived, the total is
                           // recomputed now that unitPrice and the items are known.
                           if (useCustomValue) {
                               updateTotalPrice();
                           }
                       }
                   },
                        new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                                showShortToast(String.valueOf(throwable.getMessage()));
                            }
                        });
    }
}
