/*
 * Lets the user choose an interface language, either from ten fixed buttons or from a
 * server-supplied list of downloadable language files, then starts the next screen. onCreate wires
 * the buttons and list adapter, then sync() fetches the list and refills the adapter on the main
 * thread. Each row checks whether its XML file already exists under the app's external files
 * directory. Tapping the download icon fetches the file through DownloadUtil and calls sync()
 * again so the row redraws. Choosing a language calls selectLanguage, then starts SplashActivity
 * if the "activity" extra names it, otherwise MainActivity.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.almighty.BaseAdapterHelper;
import com.lantevik.app.measurecontrol.almighty.QuickAdapter;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.response.LanguageResponse;
import com.lantevik.app.measurecontrol.network.services.LanguageService;
import com.lantevik.app.measurecontrol.ui.m.LanguageModel;
import com.lantevik.app.measurecontrol.util.DownloadUtil;
import com.lantevik.app.measurecontrol.view.NoScrollListView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;

public class LanguageSelectActivity extends AbstractActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_label_language);
        setContentView(R.layout.activity_language_select);
        // If the extra is absent this stores null, but every check uses
        // "SplashActivity".equals(mActivity), so null falls through to the MainActivity branch.
        mActivity = getIntent().getStringExtra("activity");
        findViewById(R.id.chineseTv).setOnClickListener(this);
        findViewById(R.id.englishTv).setOnClickListener(this);
        findViewById(R.id.frTv).setOnClickListener(this);
        findViewById(R.id.esTv).setOnClickListener(this);
        findViewById(R.id.koTv).setOnClickListener(this);
        findViewById(R.id.ruTv).setOnClickListener(this);
        findViewById(R.id.arTv).setOnClickListener(this);
        findViewById(R.id.deTv).setOnClickListener(this);
        findViewById(R.id.thTv).setOnClickListener(this);
        findViewById(R.id.trTv).setOnClickListener(this);
        listView = findViewById(R.id.listView);
        // mAdapter is created with the activity instance, so it already exists here even before
        // any data arrives.
        listView.setAdapter(mAdapter);
        sync();
    }
    private String mActivity="";
    /**
     * Collects every subscription made by sync(), including repeats after downloads, so onDestroy
     * can cancel them all at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private void sync() {
        // Each of onNext, onError and onComplete hides the progress shown here, so every path out
        // of the request clears it.
        showProgress();
        Services.get2(LanguageService.class)
                .listLanguage().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LanguageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroy cancel a pending request, so
                        // no callback runs against a destroyed activity.
                        mDisposables.add(d);

                    }

                    @Override
                    public void onNext(LanguageResponse value) {
                        hideProgress();
                        // Clearing before adding keeps a repeated sync() after a download from
                        // appending duplicate rows.
                        mAdapter.clear();
                        mAdapter.addAll(value.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the list keeps whatever rows it held before.
                        e.printStackTrace();
                        hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }
    @Override
    protected void onDestroy() {
        mDisposables.dispose();
        super.onDestroy();
    }
    NoScrollListView listView;
    private QuickAdapter mAdapter = new QuickAdapter<LanguageModel>(this, R.layout.item_language){

        @Override
        protected void convert(BaseAdapterHelper helper, LanguageModel item) {
            helper.setOnClickListener(R.id.downLoad, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadFile(item.getFileid(), item.getJianxie());
                }
            });
            helper.setText(R.id.lblTitle, item.getName());
            // The "not downloaded" image and checked state are set on every bind, and are
            // overridden only when the file exists, so each row always shows its file's current
            // state.
            helper.setImageResource(R.id.downLoad, R.drawable.download_a);
            helper.setChecked(R.id.downLoad, true);
            // For a jianxie of "fr" this gives <external files dir>/aidu_languages/fr.xml, the
            // same path downloadFile writes to.
            String filePath = getExternalFilesDir(null) + "/aidu_languages/" + item.getJianxie()+".xml";
            if(DownloadUtil.get().fileIsExists(filePath)) {
                helper.setImageResource(R.id.downLoad, R.drawable.download_c);
                helper.setChecked(R.id.downLoad, false);
            }
            // Unlike onClick, this path starts the next activity without calling finish().
            helper.setOnClickListener(R.id.bgview, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectLanguage(item.getJianxie());
                    if("SplashActivity".equals(mActivity)){
                        startActivity(new Intent(LanguageSelectActivity.this, SplashActivity.class).putExtra("close", true));
                    }else{
                        startActivity(new Intent(LanguageSelectActivity.this, MainActivity.class).putExtra("close", true));
                    }
                }
            });
        }
    };
    private void downloadFile(final String fid, final String fileName) {
        showProgress();
        // The file is saved under the external files directory as aidu_languages/<fileName>.xml,
        // matching the existence check in convert.
        DownloadUtil.get().download(fid, getExternalFilesDir(null).getAbsolutePath(),
                "aidu_languages/" + fileName + ".xml", new DownloadUtil.OnDownloadListener() {
                    /**
                     * 下载成功
                     */
                    @Override
                    public void onDownloadSuccess(File file) {
                        hideProgress();
                        // Re-fetching the list rebinds every row, which makes the downloaded row
                        // switch to the other icon.
                        sync();
                    }

                    /**
                     * @param progress 下载进度
                     */
                    @Override
                    public void onDownloading(int progress) {
                    }

                    /**
                     * 下载失败
                     */
                    @Override
                    public void onDownloadFailed(Exception e) {
                        // On failure nothing is written, so the row keeps offering the download.
                        hideProgress();
                    }
                });
    }
    @Override
    public void onClick(View v) {
        // Each fixed button maps to a two-letter code. An id with no case selects nothing, but
        // still finishes and navigates below.
        switch (v.getId()){
            case R.id.chineseTv:
                selectLanguage("zh");
                break;
            case R.id.englishTv:
                selectLanguage("en");
                break;
            case R.id.frTv:
                selectLanguage("fr");
                break;
            case R.id.esTv:
                selectLanguage("es");
                break;
            case R.id.koTv:
                selectLanguage("ko");
                break;
            case R.id.ruTv:
                selectLanguage("ru");
                break;
            case R.id.arTv:
                selectLanguage("ar");
                break;
            case R.id.deTv:
                selectLanguage("de");
                break;
            case R.id.thTv:
                selectLanguage("th");
                break;
            case R.id.trTv:
                selectLanguage("tr");
                break;
        }
        // Calling finish() before startActivity still launches the next screen. The "close" extra
        // is always true, whichever target is chosen.
        finish();
        if("SplashActivity".equals(mActivity)){
            startActivity(new Intent(LanguageSelectActivity.this, SplashActivity.class).putExtra("close", true));
        }else {
            startActivity(new Intent(LanguageSelectActivity.this, MainActivity.class).putExtra("close", true));
        }
    }
}
